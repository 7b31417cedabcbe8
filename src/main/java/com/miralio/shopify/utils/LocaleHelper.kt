/*
 * Stores the user's chosen language code in default SharedPreferences and applies it to a
 * Context's locale and layout direction. setLocale(context, language) persists the code first and
 * then re-reads it, so what gets applied is always the stored value; onAttach applies whatever is
 * already stored. The getters map the stored code to a display name, an id from Language or a
 * code, and it reads as "en" when nothing is saved. Unknown values fall back to English, except in
 * getLanguageName, which returns an empty string. isLangSet reads with an empty default instead,
 * so it can tell whether a choice was ever saved.
 */
package com.miralio.shopify.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import com.miralio.shopify.R
import java.util.Locale

class LocaleHelper {

    companion object {
        private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
        const val ENGLISH = "en"
        const val ARABIC = "ar"

        fun onAttach(context: Context): Context {
            return setLocale(context)
        }
        fun getLanguage(context: Context): String? = getPersistedData(context)

        fun getLanguageName(context: Context): String{
            return when(getPersistedData(context)){
                ENGLISH -> context.resources.getString(R.string.english)
                ARABIC -> context.resources.getString(R.string.arabic)
                else -> ""
            }
        }

        fun getLanguageId(context: Context): String{
            return when(getPersistedData(context)){
                ENGLISH -> Language.ENGLISH
                ARABIC -> Language.ARABIC
                else -> Language.ENGLISH
            }
        }

        fun getLanguageCode(context: Context): String{
            return when(getPersistedData(context)){
                ENGLISH -> ENGLISH
                ARABIC -> ARABIC
                else -> ENGLISH
            }
        }

        fun isLangSet(context : Context?): Boolean?{
            val language = PreferenceManager.getDefaultSharedPreferences(context).getString(
                SELECTED_LANGUAGE, "")
            // Whitespace-only values and the literal text "null" also count as not set.
            return !isNullOrEmpty(language)
        }

        fun setLocale(context: Context, language: String): Context {
            persist(context, language)
            return setLocale(context)
        }

        fun setLocale(context: Context): Context {
            val language = getPersistedData(context)
            // From API 24 a newly configured Context is returned, and the caller has to use it.
            // Older versions update the existing resources in place and return the same context.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                updateResources(context, language)
            } else updateResourcesLegacy(context, language)
        }

        private fun getPersistedData(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(SELECTED_LANGUAGE, ENGLISH)
        }

        private fun persist(context: Context, language: String?) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            editor.putString(SELECTED_LANGUAGE, language)
            editor.apply()
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun updateResources(context: Context, language: String?): Context {
            // Keeps the current country and swaps only the language: with an en_US configuration
            // and "ar" stored, the new locale is ar_US. setLayoutDirection then gives Arabic a
            // right-to-left layout.
            val locale = Locale(language, context.resources.configuration.locale.country)
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        }

        @Suppress("DEPRECATION")
        private fun updateResourcesLegacy(context: Context, language: String?): Context {
            val locale = Locale(language, context.resources.configuration.locale.country)
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return context
        }

        private fun isNullOrEmpty(s: String?): Boolean {
            if (s == null) return true
            // Trims every character at or below a space, which removes control characters as well
            // as blanks.
            val t = s.trim { it <= ' ' }
            return (t.isEmpty() || t == "null")
        }

        object Language{

            var ENGLISH = "1"
            var ARABIC = "2"

        }

    }
}
