/*
 * Checks a password against length and character-class rules through a companion function, so
 * callers need no instance.
 */
package com.quavoto.smartlight.utils

class PasswordValidatorUtils {

    companion object {


    /**
     * Accepts lengths 8 to 20 inclusive and needs at least two of three classes: digit, uppercase
     * and lowercase. For example "abcdefg1" passes, while "abcdefgh" has one class and fails.
     * Symbols count only toward length. The checks are Unicode-aware, so non-ASCII letters and
     * digits count.
     */
    fun validate(password: String): Boolean {
        if (password.length !in 8..20) {
            return false
        }
        var passwordContainsDigit = false
        var passwordContainsUppercase = false
        var passwordContainsLowercase = false

        for (char in password) {
            if (char.isDigit()) {
                passwordContainsDigit = true
                break
            }
        }

        for (char in password) {
            if (char.isUpperCase()) {
                passwordContainsUppercase = true
                break
            }
        }

        for (char in password) {
            if (char.isLowerCase()) {
                passwordContainsLowercase = true
                break
            }
        }

        val conditions = listOf(
            passwordContainsDigit,
            passwordContainsUppercase,
            passwordContainsLowercase
        )
        val metConditionsCount = conditions.count { it }
        return metConditionsCount >= 2
    }
}
}
