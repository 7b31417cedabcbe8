package com.miralio.shopify.model

/** One tag of a filter group: its short name and the full tag ("Group_Value"). */
data class FilterModel(var name: String?, var originalName: String?) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var isSelected = false
}
