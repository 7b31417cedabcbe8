package com.miralio.shopify.server

/**
 * The shop screen's settings, copied from the host's screen model by ShopifyFragment.
 */
object PredefinedUrl {
    /**
     * Process-wide and mutable, so a later write changes the value for every screen that reads it
     * after.
     */
    var API_KEY = ""
    var SHOP_DOMAIN = ""
    var ADDRESS = ""
    var PHONE_NUMBER = ""
    var EMAIL = ""
    var COMPANY_NAME = ""
}
