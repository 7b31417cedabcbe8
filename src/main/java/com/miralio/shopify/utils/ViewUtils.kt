package com.miralio.shopify.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {

    /** Calls [onNextPage] when the list is scrolled to within [threshold] rows of its end. */
    fun setOnNextPageListener(recyclerView: RecyclerView, threshold: Int, onNextPage: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (dx == 0 && dy == 0) return
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - threshold) onNextPage()
            }
        })
    }
}
