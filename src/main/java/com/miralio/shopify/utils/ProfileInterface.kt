/*
 * Reports only whether a profile call ended. Success carries no data, and failure carries an
 * optional message.
 */
package com.miralio.shopify.utils

interface ProfileInterface {
    fun onSuccess()
    fun onFail(t: String?)
}
