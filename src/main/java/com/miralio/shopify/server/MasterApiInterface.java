/*
 * Callback pair for a Storefront query: the parsed query root with a message, or an error text.
 */
package com.miralio.shopify.server;

import com.shopify.buy3.Storefront;

public interface MasterApiInterface {
    void onSuccess(Storefront.QueryRoot response, String message);

    void onFail(String t);
}
