package com.miralio.shopify.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {

    /**
     * Calls [onNextPage] when the list is scrolled to within [threshold] rows of its end, once until the adapter
     * (set before) reports a change, so the scroll steps of one fling do not ask for the same page again.
     */
    fun setOnNextPageListener(recyclerView: RecyclerView, threshold: Int, onNextPage: () -> Unit) {
        // Only onChanged, from notifyDataSetChanged, clears this. Range notifications such as
        // notifyItemRangeInserted do not re-arm the listener.
        var asked = false
        // With no adapter set yet, no observer is registered, and the listener never fires again
        // after its first call.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                asked = false
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any manager other than a LinearLayoutManager or its subclasses ends the call
                // here.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // RecyclerView also calls onScrolled with 0, 0 after a layout. Skipping that keeps
                // a short first page from asking for the next by itself.
                if (asked || dx == 0 && dy == 0) return
                // With 10 items and threshold 2, this fires once the last visible row is 7 or
                // later.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - threshold) {
                    asked = true
                    onNextPage()
                }
            }
        })
    }
}
