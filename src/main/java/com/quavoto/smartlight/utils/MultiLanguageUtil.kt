/*
 * Picks and applies the app's display language. A stored language type, or the system marker, is
 * checked against the list this build supports and turned into a Locale. That locale is written
 * into the resources of both the given context and the application context, and the choice is
 * saved in the application's preferences. init applies the stored choice at startup and again
 * after every configuration change, so a change that comes from the system is replaced by the
 * stored selection. resolveEffectiveLanguageType is where the system marker and unsupported values
 * fall back. getLanguageType and getCurrentLocalToServer turn a language type into a number code
 * or a short language code.
 */
package com.quavoto.smartlight.utils

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.bean.LanguageType.*
import com.quavoto.smartlight.constant.DeviceType
import java.util.Locale

object MultiLanguageUtil {

    const val FLAVOR_ZMJ = "china"
    /**
     * Preferences key for the last language type passed to changeLanguage. When nothing is stored
     * under it, getSavedLanguageType reads it as LANGUAGE_SYSTEM.
     */
    private const val SAVE_LANGUAGE = "save_language_new"
    private const val TAG = "MultiLanguageUtil"

    /**
     * Sets the locale on the context's existing Configuration object in place and builds a new
     * context from it. It also pushes the configuration into the context's Resources, so lookups
     * through the original Resources use the new locale too. It saves type rather than the
     * resolved locale, so a stored LANGUAGE_SYSTEM keeps following the device language.
     * SmartLightApplication.instance must already be set, or the !! throws.
     */
    private fun updateConfiguration(
        context: Context,
        locale: Locale,
        type: String
    ): Context {
        val resources = context.resources
        val configuration = resources.configuration
        val metrics = resources.displayMetrics
        configuration.setLocale(locale)
        val localizedContext = context.createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, metrics)
        SmartLightApplication.instance!!.preferences.putString(SAVE_LANGUAGE, type).flush()
        return localizedContext
    }

    /**
     * Applies the stored language to the application once, then registers a callback that applies
     * it again after each configuration change. Without the callback, a system locale change would
     * replace the app's chosen locale in the application resources. The returned context is
     * discarded here; only the in-place resource update and Locale.setDefault have an effect.
     */
    fun init(application: Application) {
        changeContextLocale(application)
        val localeCallbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                changeContextLocale(application)
            }
            override fun onLowMemory() {
            }
        }
        application.registerComponentCallbacks(localeCallbacks)
    }

    /**
     * Reads the stored choice on every call, so a choice saved by changeLanguage applies to every
     * context created after it.
     */
    fun changeContextLocale(context: Context) : Context {
        return changeLanguage(context, getSavedLanguageType())
    }

    /**
     * Takes the first, highest-priority entry of the configuration's locale list; the !! makes a
     * missing entry fail at once.
     */
    private fun getLocalWithVersion(configuration: Configuration): Locale {
        return configuration.locales[0]!!
    }

    /**
     * Reads Resources.getSystem() instead of the app's resources, because the app's configuration
     * has been overwritten with the chosen locale while the system one still shows the device
     * language. Only the language code is returned, for example "de" for German (Germany).
     */
    private fun getSysLocale(): String {
        return getLocalWithVersion(Resources.getSystem().configuration).language
    }

    /**
     * Fallback language type: Simplified Chinese when the literal "App" equals the type of
     * DeviceType.ONE or NINE, otherwise English. getSupportedLanguageTypes starts with the same
     * check, so for those builds the fallback is also the only supported entry.
     */
    fun getDefaultLanguageType(): String {
        return if ("App".equals(DeviceType.ONE.type) || "App".equals(DeviceType.NINE.type)) {
            LANGUAGE_SIMPLE_CHINESE
        } else {
            LANGUAGE_ENGLISH
        }
    }

    /**
     * Maps a language-code prefix to a language type, and the first matching branch wins. All
     * three Norwegian codes (nb, nn, no) fold into LANGUAGE_NORSK. For example "pt" gives
     * LANGUAGE_PORTUGUESE, while an unlisted code such as "ru" gives the default type. The result
     * is not checked against the supported list here.
     */
    private fun mapSystemLanguageToType(language: String): String {
        return when {
            language.startsWith("zh") -> LANGUAGE_SIMPLE_CHINESE
            language.startsWith("de") -> LANGUAGE_GERMAN
            language.startsWith("fr") -> LANGUAGE_FRENCH
            language.startsWith("nl") -> LANGUAGE_NEDERLANDS
            language.startsWith("nb") || language.startsWith("nn") || language.startsWith("no") -> LANGUAGE_NORSK
            language.startsWith("tr") -> LANGUAGE_TURKISH
            language.startsWith("es") -> LANGUAGE_SPANISH
            language.startsWith("sv") -> LANGUAGE_SWEDEN
            language.startsWith("da") -> LANGUAGE_DENMARK
            language.startsWith("fi") -> LANGUAGE_SOUMI
            language.startsWith("ja") -> LANGUAGE_JAPANESE
            language.startsWith("ko") -> LANGUAGE_KOREAN
            language.startsWith("it") -> LANGUAGE_ITALIAN
            language.startsWith("pt") -> LANGUAGE_PORTUGUESE
            language.startsWith("sl") -> LANGUAGE_SLOVENIAN
            language.startsWith("hr") -> LANGUAGE_CROATIAN
            language.startsWith("ro") -> LANGUAGE_ROMANIAN
            language.startsWith("en") -> LANGUAGE_ENGLISH
            language.startsWith("el") -> LANGUAGE_GREEK
            else -> getDefaultLanguageType()
        }
    }

    /**
     * With LANGUAGE_SYSTEM, the device language is mapped and kept only if this build supports it.
     * Any other value is kept only if it is supported, and everything else gets the default type.
     * Example: the device is in French and the build's list is English and Spanish. The device
     * language maps to LANGUAGE_FRENCH, which is not in the list, so the default, English, is
     * returned.
     */
    fun resolveEffectiveLanguageType(savedLanguageType: String = getSavedLanguageType()): String {
        val supportedTypes = getSupportedLanguageTypes()
        return if (savedLanguageType == LANGUAGE_SYSTEM) {
            val systemLanguageType = mapSystemLanguageToType(getSysLocale())
            if (supportedTypes.contains(systemLanguageType)) {
                systemLanguageType
            } else {
                getDefaultLanguageType()
            }
        } else if (savedLanguageType in supportedTypes) {
            savedLanguageType
        } else {
            getDefaultLanguageType()
        }
    }

    /**
     * Chooses the list from the first DeviceType whose type equals the literal "App", and no match
     * gives English only. The ONE/NINE branch comes first, so it wins when several types match.
     * Each list contains the type getDefaultLanguageType returns for the same build, so the
     * fallback in resolveEffectiveLanguageType is always supported.
     */
    fun getSupportedLanguageTypes(): List<String> {
        return when {
            "App".equals(DeviceType.ONE.type) || "App".equals(
                DeviceType.NINE.type) -> listOf(
                LANGUAGE_SIMPLE_CHINESE
            )
            "App".equals(DeviceType.TWO.type) -> listOf(
                LANGUAGE_SIMPLE_CHINESE,
                LANGUAGE_ENGLISH,
                LANGUAGE_SPANISH,
                LANGUAGE_NEDERLANDS,
                LANGUAGE_FRENCH,
                LANGUAGE_GERMAN,
                LANGUAGE_NORSK,
                LANGUAGE_TURKISH,
                LANGUAGE_SWEDEN,
                LANGUAGE_DENMARK,
                LANGUAGE_SOUMI,
                LANGUAGE_JAPANESE,
                LANGUAGE_KOREAN,
                LANGUAGE_ITALIAN,
                LANGUAGE_PORTUGUESE,
                LANGUAGE_SLOVENIAN,
                LANGUAGE_CROATIAN,
                LANGUAGE_ROMANIAN,
                LANGUAGE_GREEK
            )
            "App".equals(DeviceType.TEN.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_SPANISH,
                LANGUAGE_NEDERLANDS,
                LANGUAGE_FRENCH,
                LANGUAGE_GERMAN
            )
            "App".equals(DeviceType.FIVE.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_FRENCH,
                LANGUAGE_GERMAN,
                LANGUAGE_TURKISH
            )
            "App".equals(DeviceType.SIX.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_SPANISH,
                LANGUAGE_NEDERLANDS,
                LANGUAGE_FRENCH,
                LANGUAGE_GERMAN,
                LANGUAGE_SIMPLE_CHINESE
            )
            "App".equals(DeviceType.SEVEN.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_SWEDEN,
                LANGUAGE_DENMARK,
                LANGUAGE_SOUMI
            )
            "App".equals(DeviceType.EIGHT.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_GERMAN,
                LANGUAGE_FRENCH,
                LANGUAGE_ITALIAN
            )
            "App".equals(DeviceType.ELEVEN.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_SLOVENIAN,
                LANGUAGE_CROATIAN,
                LANGUAGE_ITALIAN,
                LANGUAGE_FRENCH,
                LANGUAGE_SPANISH,
                LANGUAGE_GERMAN,
                LANGUAGE_NEDERLANDS
            )
            "App".equals(DeviceType.TWELVE.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_PORTUGUESE,
                LANGUAGE_FRENCH,
                LANGUAGE_SPANISH
            )
            "App".equals(DeviceType.THIRTEEN.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_SPANISH
            )
            "App".equals(DeviceType.FOURTEEN.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_ROMANIAN,
                LANGUAGE_SIMPLE_CHINESE,
                LANGUAGE_SPANISH,
                LANGUAGE_NEDERLANDS,
                LANGUAGE_FRENCH,
                LANGUAGE_GERMAN,
                LANGUAGE_NORSK,
                LANGUAGE_TURKISH,
                LANGUAGE_SWEDEN,
                LANGUAGE_DENMARK,
                LANGUAGE_SOUMI,
                LANGUAGE_JAPANESE,
                LANGUAGE_KOREAN,
                LANGUAGE_ITALIAN,
                LANGUAGE_PORTUGUESE,
                LANGUAGE_SLOVENIAN,
                LANGUAGE_CROATIAN
            )
            "App".equals(DeviceType.FIFTEEN.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_NORSK,
                LANGUAGE_SWEDEN,
                LANGUAGE_SOUMI,
                LANGUAGE_DENMARK
            )
            "App".equals(DeviceType.FOUR.type) -> listOf(
                LANGUAGE_ENGLISH,
                LANGUAGE_NEDERLANDS,
                LANGUAGE_FRENCH,
                LANGUAGE_GERMAN
            )
            else -> listOf(LANGUAGE_ENGLISH)
        }
    }

    /**
     * Number code for the effective language: 1 to 18 in branch order, and 0 for English and any
     * unmatched type. It follows the stored preference, so it changes as soon as changeLanguage
     * saves a new choice.
     */
    fun getLanguageType(): Int {
        return when (getCurrentLanguage()) {
            LANGUAGE_SIMPLE_CHINESE -> 1
            LANGUAGE_GERMAN -> 2
            LANGUAGE_FRENCH -> 3
            LANGUAGE_NEDERLANDS -> 4
            LANGUAGE_NORSK -> 5
            LANGUAGE_TURKISH -> 6
            LANGUAGE_SPANISH -> 7
            LANGUAGE_SWEDEN -> 8
            LANGUAGE_DENMARK -> 9
            LANGUAGE_SOUMI -> 10
            LANGUAGE_JAPANESE -> 11
            LANGUAGE_KOREAN -> 12
            LANGUAGE_ITALIAN -> 13
            LANGUAGE_PORTUGUESE -> 14
            LANGUAGE_SLOVENIAN -> 15
            LANGUAGE_CROATIAN -> 16
            LANGUAGE_ROMANIAN -> 17
            LANGUAGE_GREEK -> 18
            else -> 0
        }
    }


    fun isNotChinaFlavor() = false

    private fun getAPILanguage(): String {
        return resolveEffectiveLanguageType()
    }


    /**
     * Returns LANGUAGE_SYSTEM when nothing is stored or the application instance is not yet set. A
     * stored value may name a type this build no longer supports.
     */
    fun getSavedLanguageType(): String {
        return SmartLightApplication.instance?.preferences?.getString(SAVE_LANGUAGE, LANGUAGE_SYSTEM)
            ?: LANGUAGE_SYSTEM
    }

    private var mSupportLocal: (String.() -> Locale)? = null

    /**
     * Only the system marker is resolved against the supported list. An explicit type is mapped as
     * given, so LANGUAGE_GREEK in a build that lists English only still gives a Greek locale. The
     * request and the device language are logged first.
     */
    private fun getLocale(mLanguageType: String): Locale {
        CHLogUtils.saveAPPLog(
            TAG,
            "getLanguageLocale,LanguageType=$mLanguageType,getSystemLanguage=${getSysLocale()}"
        )
        val effectiveLanguageType = if (mLanguageType == LANGUAGE_SYSTEM) {
            resolveEffectiveLanguageType(LANGUAGE_SYSTEM)
        } else {
            mLanguageType
        }
        return when (effectiveLanguageType) {
            LANGUAGE_SIMPLE_CHINESE -> java.util.Locale.SIMPLIFIED_CHINESE
            LANGUAGE_ENGLISH -> java.util.Locale.ENGLISH
            LANGUAGE_GERMAN -> Locale("de", "DE")
            LANGUAGE_FRENCH -> Locale("fr", "FR")
            LANGUAGE_NEDERLANDS -> Locale("nl", "NL")
            LANGUAGE_NORSK -> Locale("nb", "NB")
            LANGUAGE_TURKISH -> Locale("tr", "TR")
            LANGUAGE_SPANISH -> Locale("es", "ES")
            LANGUAGE_SWEDEN -> Locale("sv", "SV")
            LANGUAGE_DENMARK -> Locale("da", "DA")
            LANGUAGE_SOUMI -> Locale("fi", "FI")
            LANGUAGE_JAPANESE -> java.util.Locale.JAPANESE
            LANGUAGE_KOREAN -> java.util.Locale.KOREAN
            LANGUAGE_ITALIAN -> Locale("it", "IT")
            LANGUAGE_PORTUGUESE -> Locale("pt", "PT")
            LANGUAGE_SLOVENIAN -> Locale("sl", "SL")
            LANGUAGE_CROATIAN -> Locale("hr", "HR")
            LANGUAGE_GREEK -> Locale("el", "EL")
            LANGUAGE_ROMANIAN -> Locale("ro", "RO")
            else -> mSupportLocal?.invoke(mLanguageType)?.let {
                return if (it.language == LANGUAGE_SYSTEM) getLocale(
                    resolveEffectiveLanguageType(
                        LANGUAGE_SYSTEM
                    )
                ) else it
            } ?: getLocale(getDefaultLanguageType())
        }
    }

    /**
     * Sets the JVM default locale first. When the given context is not the Application itself, the
     * application context is updated before the given one, so lookups across the app follow the
     * new locale as well. Both updates save languageType.
     */
    fun changeLanguage(context: Context, languageType: String): Context {
        val locale = getLocale(languageType)
        Locale.setDefault(locale)


        if (context !is Application) {
            updateConfiguration(context.applicationContext!!, locale, languageType)
        }

        // The earlier update's returned context is not kept, because only its in-place change to
        // the application resources is needed.
        var language = updateConfiguration(context, locale, languageType)
        // Read after the update, so it already carries the new locale; the wrapper below copies it
        // into any override configuration.
        val contextConfiguration = context.resources.configuration

        // Keeps the caller's configuration when a theme override configuration is applied
        language = object : ContextThemeWrapper(language, R.style.Base_Theme_AppCompat_Empty) {
            // setTo overwrites every field of the incoming override with the captured
            // configuration. This stops the override from resetting the chosen locale, and it also
            // drops any other value the override set.
            override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                overrideConfiguration?.apply {
                    setTo(contextConfiguration)
                }
                super.applyOverrideConfiguration(overrideConfiguration)
            }
        }
        return language
    }


    fun getCurrentLanguage(): String {
        return resolveEffectiveLanguageType()
    }

    /**
     * Short language code for a language type, for example LANGUAGE_NORSK gives "nb". English and
     * any unmatched type, LANGUAGE_SYSTEM included, give "en", so only a resolved type yields the
     * device language.
     */
    fun getCurrentLocalToServer(languageType: String) = when (languageType) {
        LANGUAGE_SIMPLE_CHINESE -> "zh"
        LANGUAGE_GERMAN -> "de"
        LANGUAGE_FRENCH -> "fr"
        LANGUAGE_NEDERLANDS -> "nl"
        LANGUAGE_NORSK -> "nb"
        LANGUAGE_TURKISH -> "tr"
        LANGUAGE_SPANISH -> "es"
        LANGUAGE_SWEDEN -> "sv"
        LANGUAGE_DENMARK -> "da"
        LANGUAGE_SOUMI -> "fi"
        LANGUAGE_JAPANESE -> "ja"
        LANGUAGE_KOREAN -> "ko"
        LANGUAGE_ITALIAN -> "it"
        LANGUAGE_PORTUGUESE -> "pt"
        LANGUAGE_SLOVENIAN -> "sl"
        LANGUAGE_CROATIAN -> "hr"
        LANGUAGE_ROMANIAN -> "ro"
        LANGUAGE_GREEK -> "el"
        else -> "en"
    }

}
