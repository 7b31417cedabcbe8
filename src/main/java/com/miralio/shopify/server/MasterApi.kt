/*
 * Runs a Storefront GraphQL query or mutation through the shared graph client and reports the
 * outcome to a listener. Both overloads handle a failed call and a successful call with no data
 * the same way: each sends onFail with "fail". Only non-null data reaches onSuccess, paired with
 * "success". If graphClient() returns null, nothing is sent and no callback fires.
 */
package com.miralio.shopify.server

import android.content.Context
import com.miralio.shopify.ShopifyApp
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

    fun MasterApi(context: Context, queryRoot: Storefront.QueryRootQuery, listener: MasterApiInterface) {

        // enqueue is asynchronous, so the listener is called after this function has already
        // returned.
        ShopifyApp.graphClient()?.queryGraph(queryRoot)?.enqueue {
            if (it is GraphCallResult.Success) {
                val queryRoot = it.response.data
                if (queryRoot == null) {
                    listener.onFail("fail")
                } else {
                    listener.onSuccess(queryRoot, "success")
                }
            } else {
                listener.onFail("fail")
            }
        }

    }

    fun MasterApi(context: Context, queryMutation: Storefront.MutationQuery, listener: MasterMutationApiInterface){

        ShopifyApp.graphClient()?.mutateGraph(queryMutation)?.enqueue {
            if (it is GraphCallResult.Success) {
                val queryRoot = it.response.data
                if (queryRoot == null) {
                    listener.onFail("fail")
                } else {
                    listener.onSuccess(queryRoot, "success")
                }
            } else {
                listener.onFail("fail")
            }
        }
    }
