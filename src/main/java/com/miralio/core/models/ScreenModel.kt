package com.miralio.core.models

/**
 * One screen of the host app's settings (assets/screens.json), looked up by its screenId.
 */
data class ScreenModel(
    var screenId: String? = null,
    var apiKey: String? = null,
    var shopDomain: String? = null,
    var address: String? = null,
    var phoneNumber: String? = null,
    var email: String? = null,
    var companyName: String? = null
)
