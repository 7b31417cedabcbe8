package com.miralio.shopify

import android.content.Context
import android.graphics.drawable.Drawable
import com.miralio.shopify.server.PredefinedUrl
import com.shopify.buy3.GraphClient

/**
 * Keeps what the Storefront client needs; the client uses the shop settings as they are when asked.
 */
class ShopifyApp {

    fun setup(context: Context) {
        // Keeps the application context, so this static field holds on to no Activity.
        appContext = context.applicationContext
    }

    companion object {
        private var appContext: Context? = null
        private var image: Drawable? = null

        /**
         * Gives null until setup has run. Otherwise each call builds a new client from the current
         * shop domain and key.
         */
        fun graphClient(): GraphClient? = appContext?.let {
            GraphClient.build(it, PredefinedUrl.SHOP_DOMAIN, PredefinedUrl.API_KEY)
        }

        fun setImage(drawable: Drawable?) {
            image = drawable
        }

        fun getImage(): Drawable? = image
    }
}
