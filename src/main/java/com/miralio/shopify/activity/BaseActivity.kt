/*
 * Base for the app's activities: it wraps each activity's context with LocaleHelper's locale. For
 * Arabic it lays the window out right-to-left, and it keeps the current language in selectedLang.
 */
package com.miralio.shopify.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.miralio.shopify.utils.LocaleHelper

open class BaseActivity  : AppCompatActivity()  {

    var selectedLang: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (LocaleHelper.getLanguage(this) == LocaleHelper.ARABIC) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        selectedLang = LocaleHelper.getLanguage(this@BaseActivity)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
        // Android only allows this before the activity's resources are first used, hence its place
        // in attachBaseContext.
        applyOverrideConfiguration(newBase.resources.configuration)
    }
}
