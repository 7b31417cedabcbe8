/*
 * Same shape as the query callback, but success carries a Storefront mutation result.
 */
package com.miralio.shopify.server;

import com.shopify.buy3.Storefront;

public interface MasterMutationApiInterface {
    void onSuccess(Storefront.Mutation response, String message);

    void onFail(String t);
}
