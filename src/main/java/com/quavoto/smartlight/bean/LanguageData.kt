/*
 * Holds a language's display name and a mutable flag for whether it is selected.
 */
package com.quavoto.smartlight.bean

data class LanguageData(val languageName:String = "", var isChecked: Boolean = false)
