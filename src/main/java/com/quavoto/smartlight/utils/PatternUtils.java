/*
 * Checks e-mail addresses and phone numbers against fixed patterns after trimming outer spaces;
 * null never passes.
 */
package com.quavoto.smartlight.utils;

import java.util.regex.Pattern;

/**
 * Checks of the account fields typed by the user.
 */
public class PatternUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Only an optional leading plus and then 6 to 15 digits, so spaces or dashes inside make it
     * fail.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,15}$");

    public static boolean isLegalEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
