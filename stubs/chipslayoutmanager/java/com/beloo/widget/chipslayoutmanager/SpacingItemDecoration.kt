// Stands in for com.beloo.widget.chipslayoutmanager.SpacingItemDecoration (not served): a horizontal and a
// vertical gap, in pixels, between the items of a ChipsLayoutManager.
package com.beloo.widget.chipslayoutmanager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2)
    }
}
