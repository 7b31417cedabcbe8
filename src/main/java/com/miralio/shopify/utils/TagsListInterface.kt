package com.miralio.shopify.utils

import com.miralio.shopify.model.TagsModel

/**
 * onFail's text may be null.
 */
interface TagsListInterface {
    fun onSuccess(list: ArrayList<TagsModel>)
    fun onFail(t: String?)
}
