package com.miralio.shopify.model

/** A filter group: the part of the tags before "_" and the tags that share it. */
data class TagsModel(var title: String?, var tags: ArrayList<FilterModel>?)
