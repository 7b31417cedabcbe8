/*
 * Shows Storefront collections as RecyclerView rows, each with a title, an optional image and a
 * two-tone background picked from the row position. onBindViewHolder sets the text and image, then
 * setBackground chooses one of several color resource sets. It tests the position against divisors
 * in a fixed order, so neighboring rows get different colors. Row taps are passed as positions to
 * the listener set through setOnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miralio.shopify.R
import com.miralio.shopify.databinding.AdapterCategoryListBinding
import com.miralio.shopify.utils.MethodMaster
import com.shopify.buy3.Storefront

class CategoryListAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<Storefront.Collection>?
) : RecyclerView.Adapter<CategoryListAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener runs; taps before that do nothing.
     */
    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(binding: AdapterCategoryListBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterCategoryListBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCategoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * A null list yields no rows.
     */
    override fun getItemCount() = arrayList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList?.get(position)

        holder.binding?.title?.text = item?.title
        // An image is loaded only when the collection has a transformed source; rows without one
        // are cleared of whatever the recycled view last showed.
        item?.image?.transformedSrc?.let { img ->
            holder.binding?.image?.let { image ->
                MethodMaster.setThisGlideImage(context, img, image, MethodMaster.requestImage)
            }
        } ?: holder.binding?.image?.let { Glide.with(context).clear(it) }
        // The background is worked out again on every bind, so a recycled view takes the colors
        // for its new position, not its old one.
        setBackground(holder.binding, position)
        holder.binding?.root?.setOnClickListener {
            // The position is captured when the row is bound and passed as is to the callback.
            setOnItemClick?.onItemClick(position)
        }

    }

    private fun setMargin(binding: AdapterCategoryListBinding?, dpToPx: Int) {
        val params: RelativeLayout.LayoutParams =
            binding?.frameLayout?.layoutParams as RelativeLayout.LayoutParams

        params.topMargin = dpToPx
        binding.frameLayout.layoutParams = params
    }

    /**
     * Builds a right-to-left gradient from the chosen pair of colors for the row backdrop, and
     * paints the image area with the matching box color.
     */
    private fun setBackground(binding: AdapterCategoryListBinding?, position: Int) {
        binding?.let {
            val colorId: IntArray
            val bgId: Int
            // The checks run from 6 down to 1 and the first match wins. So position 12 gets
            // category1, 10 gets category6, 8 gets category5, 9 gets category4, 2 gets category3,
            // and 1 or 7 get category2.
            if (position == 0 || position % 6 == 0) {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.category1_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category1_g2_color
                    )
                )
                // The box color is kept as a resource id and resolved only when it is applied to
                // the image below. The gradient colors are resolved now because GradientDrawable
                // takes color values.
                bgId = R.color.category1_box_color
            } else if (position % 5 == 0) {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context, R.color.category6_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category6_g2_color
                    )
                )
                bgId = R.color.category6_box_color
            } else if (position % 4 == 0) {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.category5_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category5_g2_color
                    )
                )
                bgId = R.color.category5_box_color
            } else if (position % 3 == 0) {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.category4_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category4_g2_color
                    )
                )
                bgId = R.color.category4_box_color
            } else if (position % 2 == 0) {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.category3_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category3_g2_color
                    )
                )
                bgId = R.color.category3_box_color
            } else if (position % 1 == 0) {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.category2_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category2_g2_color
                    )
                )
                bgId = R.color.category2_box_color
            } else {
                colorId = intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.category1_g1_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.category1_g2_color
                    )
                )
                bgId = R.color.category1_box_color
            }

            // RIGHT_LEFT puts the first color, the g1 entry, on the right edge and the second on
            // the left.
            val gd = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, colorId
            )
            // Zero radius keeps square corners.
            gd.cornerRadius = 0f
            // A new drawable is created on each bind, so rows never share one drawable instance or
            // its state.
            binding.background.background = gd
            // The box color fills the image view's background, behind whatever Glide loads into
            // it.
            binding.image.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bgId
                )
            )
        }
    }

    /**
     * Receives the adapter position captured at bind time.
     */
    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
