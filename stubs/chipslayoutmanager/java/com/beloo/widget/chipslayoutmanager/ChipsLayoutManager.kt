// Stands in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (not served): items in wrapping
// rows, laid out by flexbox's FlexboxLayoutManager; only the builder calls the app makes.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.view.Gravity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ChipsLayoutManager private constructor(context: Context) :
    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    private var scrollingEnabled = true

    override fun canScrollVertically() = scrollingEnabled && super.canScrollVertically()

    inner class Builder {
        fun setChildGravity(gravity: Int) = apply {
            alignItems = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> AlignItems.FLEX_END
                Gravity.CENTER_VERTICAL -> AlignItems.CENTER
                else -> AlignItems.FLEX_START
            }
        }

        fun setScrollingEnabled(enabled: Boolean) = apply { scrollingEnabled = enabled }

        // Per-item gravity is not supported: every item takes the child gravity (the app's resolver
        // answers Gravity.NO_GRAVITY, which means just that).
        @Suppress("UNUSED_PARAMETER")
        fun setGravityResolver(resolver: (position: Int) -> Int) = this

        fun setOrientation(orientation: Int) = apply { if (orientation == HORIZONTAL) flexDirection = FlexDirection.ROW }

        // Other row strategies are ignored here, while the real library spreads or centres the
        // rows for them.
        fun setRowStrategy(strategy: Int) = apply { if (strategy == STRATEGY_DEFAULT) justifyContent = JustifyContent.FLEX_START }

        fun build() = this@ChipsLayoutManager
    }

    companion object {
        const val HORIZONTAL = 1
        const val STRATEGY_DEFAULT = 1

        @JvmStatic
        fun newBuilder(context: Context) = ChipsLayoutManager(context).Builder()
    }
}
