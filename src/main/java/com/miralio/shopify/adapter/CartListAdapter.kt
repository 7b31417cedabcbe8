/*
 * Shows cart lines as RecyclerView rows, each with a title, a price, an optional struck-through
 * compare-at price, a quantity, an image and a nested chip list of option labels. onBindViewHolder
 * fills a row from the list entry at its position, then calls setLabelOptionAdapter to rebuild the
 * labels, so a recycled row is reset on each bind. Add, minus and row taps are passed as positions
 * to the one SetOnItemClick listener. That listener must be registered through
 * setOnItemClickListener before taps have any effect.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.miralio.shopify.databinding.AdapterCartListBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getChipsLayoutManager
import com.miralio.shopify.utils.getCurrencySymbol

class CartListAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<ProductDetailModel>?
) : RecyclerView.Adapter<CartListAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; until then every tap is dropped by the
     * safe calls below.
     */
    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(binding: AdapterCartListBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterCartListBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCartListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * A null list shows an empty cart rather than failing.
     */
    override fun getItemCount() = arrayList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList?.get(position)
        holder.binding?.name?.text = item?.title

        // The price has a space between symbol and amount, unlike the compare-at price below,
        // which uses "%s%s".
        holder.binding?.price?.text = String.format(
            "%s %s",
            item?.currencyCode?.getCurrencySymbol(),
            item?.price?.decimal()
        )
        // Stays null unless a real compare-at price was written to the row, and that decides
        // whether the view is hidden afterward.
        var shownComparePrice: TextView? = null
        val compareAtPriceStr = item?.comparePrice

        if (compareAtPriceStr != null) {
            // "0.0" means there is no compare-at price to show
            val compareAtPriceStr = if (compareAtPriceStr == "0.0") null else compareAtPriceStr
            val comparePriceView = holder.binding?.comparePrice
            // For example, "25.0" reaches this branch and shows the symbol followed by the
            // decimal-formatted amount, while "0.0" or a null compare price leaves
            // shownComparePrice null.
            if (compareAtPriceStr != null && comparePriceView != null) {
                shownComparePrice = comparePriceView
                shownComparePrice.text =
                    String.format(
                        "%s%s",
                        item?.currencyCode?.getCurrencySymbol(),
                        compareAtPriceStr.decimal()
                    )
                // The strike-through flag is OR-ed into the existing flags, so other paint flags
                // on the view are kept.
                shownComparePrice.paintFlags = shownComparePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                shownComparePrice.visibility = View.VISIBLE
            }
        }

        // Views are recycled, so without this a row could still show the previous item's compare
        // price.
        if (shownComparePrice == null) {
            holder.binding?.comparePrice?.visibility = View.GONE
        }
        holder.binding?.quantity?.text = item?.quantity?.decimal()
        // With no image URL the Glide request is cleared, so the recycled view does not keep the
        // previous item's picture.
        item?.image?.let { imageUrl ->
            holder.binding?.image?.let { image ->
                MethodMaster.setThisGlideImage(context, imageUrl, image, MethodMaster.requestImage)
            }
        } ?: holder.binding?.image?.let { Glide.with(context).clear(it) }

        setLabelOptionAdapter(holder.binding, position)

        // Each listener captures the position at bind time and reports it unchanged to the
        // registered callback.
        holder.binding?.add?.setOnClickListener {
            setOnItemClick?.onAddClick(position)
        }
        holder.binding?.minus?.setOnClickListener {
            setOnItemClick?.onMinusClick(position)
        }
        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }

    }

    /**
     * When optionsString is null, the label list is emptied, so a recycled row keeps no labels
     * from its previous item.
     */
    private fun setLabelOptionAdapter(binding: AdapterCartListBinding?, position: Int) {
        binding?.let {
            arrayList?.let {
                val item = it[position]
                item.optionsString?.let {
                    // Each comma-separated option is trimmed and then capitalized, so a value like
                    // "red, large" gives "Red" and "Large".
                    val options = it.split(',').map { it.trim().capitalize() }
                    val labels: ArrayList<String> = ArrayList(options)
                    val labelAdapter = LabelAdapter(context, labels)
                    val rv = binding.recyclerView

                    // A new chips layout manager is set on every bind, replacing whatever the
                    // recycled view had.
                    rv.layoutManager =
                        getChipsLayoutManager(rv.context as FragmentActivity)
                    // Decorations pile up on a RecyclerView, so the 5 dp spacing is added only on
                    // this view's first bind; adding it again would widen the gaps with each
                    // rebind.
                    if (rv.itemDecorationCount == 0) {
                        rv.addItemDecoration(
                            SpacingItemDecoration(
                                MethodMaster().dpToPx(rv.context, 5),
                                MethodMaster().dpToPx(rv.context, 5)
                            )
                        )
                    }
                    // A fresh LabelAdapter holding only this item's options is attached on each
                    // bind.
                    rv.adapter = labelAdapter
                    labelAdapter.setOnItemClickListener(object : LabelAdapter.OnItemClickListener {
                        override fun onItemClick(option: String, position: Int) {
                        }
                    })

                } ?: run { binding.recyclerView.adapter = null }
            }

        }
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)

        fun onAddClick(position: Int)

        fun onMinusClick(position: Int)

    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick

    }
}
