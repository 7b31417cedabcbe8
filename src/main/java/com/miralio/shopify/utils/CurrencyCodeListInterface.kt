/*
 * Delivers the shop's currency codes. onFail has an empty default, so implementers may leave
 * failures unhandled.
 */
package com.miralio.shopify.utils

import com.shopify.buy3.Storefront

interface CurrencyCodeListInterface {
    fun onSuccess(currencyCodeList: ArrayList<Storefront.CurrencyCode>)
    fun onFail(error: String?) {}
}
