/*
 * Loads the screen settings and hands the first screen's id to a new shop fragment that fills the
 * whole content area.
 */
package com.miralio.shopify.activity

import android.os.Bundle
import com.miralio.core.util.JSONStorageCore
import com.miralio.shopify.fragment.ShopifyFragment

/**
 * The host screen: shows the shop screen of the settings' first screen.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The settings are read on every creation, and first() throws on an empty list.
        val screenId = JSONStorageCore.load(this).first().screenId
        if (savedInstanceState == null) {
            val fragment = ShopifyFragment()
            fragment.arguments = Bundle().apply { putString("screenId", screenId) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
