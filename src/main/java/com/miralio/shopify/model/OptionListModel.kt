package com.miralio.shopify.model

/** One option row of a product: its values, the picked value and the value it started with. */
data class OptionListModel(
    var title: String?,
    var optionArrayList: ArrayList<String>?,
    var selectedItem: String?,
    var selectedPosition: Int?,
    var defaultSelectedItem: String? = null,
    var defaultSelectedPosition: Int? = null
)
