package com.miralio.shopify.model

/** A country of assets/country_codes.json. */
data class PhoneCountryItems(var name: String?, var code: String?, var dial: String?)
