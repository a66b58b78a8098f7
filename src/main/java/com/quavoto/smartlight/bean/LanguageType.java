/*
 * Lists the interface language choices as String constants. One of them stands for following the
 * system language, and each value equals its constant's name.
 */
package com.quavoto.smartlight.bean;

/**
 * The values are plain Strings rather than an enum, so nothing limits a variable to these twenty.
 * Comparisons against them need equals, and any other string matches none of them.
 */
public class LanguageType {
    //系统自带语言类型
    public static final String LANGUAGE_SYSTEM = "LANGUAGE_SYSTEM";
    //英文类型
    public static final String LANGUAGE_ENGLISH = "LANGUAGE_ENGLISH";
    //简体中文
    public static final String LANGUAGE_SIMPLE_CHINESE = "LANGUAGE_SIMPLE_CHINESE";
    //法文
    public static final String LANGUAGE_FRENCH = "LANGUAGE_FRENCH";
    //德文
    public static final String LANGUAGE_GERMAN = "LANGUAGE_GERMAN";
    //西班牙语
    public static final String LANGUAGE_SPANISH = "LANGUAGE_SPANISH";
    //葡萄牙语
    public static final String LANGUAGE_PORTUGUESE = "LANGUAGE_PORTUGUESE";
    //意大利语
    public static final String LANGUAGE_ITALIAN = "LANGUAGE_ITALIAN";
    //日语
    public static final String LANGUAGE_JAPANESE = "LANGUAGE_JAPANESE";
    //韩语
    public static final String LANGUAGE_KOREAN = "LANGUAGE_KOREAN";
    //荷兰语
    public static final String LANGUAGE_NEDERLANDS = "LANGUAGE_NEDERLANDS";
    //土耳其语
    public static final String LANGUAGE_TURKISH = "LANGUAGE_TURKISH";
    //丹麦语
    public static final String LANGUAGE_DENMARK = "LANGUAGE_DENMARK";
    //瑞典语
    public static final String LANGUAGE_SWEDEN = "LANGUAGE_SWEDEN";
    //芬兰语
    public static final String LANGUAGE_SOUMI = "LANGUAGE_SOUMI";
    //挪威语
    public static final String LANGUAGE_NORSK = "LANGUAGE_NORSK";
    //罗马尼亚语
    public static final String LANGUAGE_ROMANIAN = "LANGUAGE_ROMANIAN";
    //希腊语
    public static final String LANGUAGE_GREEK = "LANGUAGE_GREEK";
    //斯洛文尼亚
    public static final String LANGUAGE_SLOVENIAN = "LANGUAGE_SLOVENIAN";
    //克罗地亚
    public static final String LANGUAGE_CROATIAN = "LANGUAGE_CROATIAN";
}
