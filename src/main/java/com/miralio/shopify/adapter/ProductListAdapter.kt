/*
 * Shows Storefront products, one row per product, with its title, a price, an optional
 * struck-through compare-at price and the first image. Prices come from the first presentment
 * price of the first variant, formatted with getCurrencySymbol and decimal(). A tap on a row
 * reports its bound position to the listener stored by setOnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductListBinding
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class ProductListAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<Storefront.Product>?,
) : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterProductListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = arrayList?.get(position)
        // Takes index 0 at both levels, so each product must have at least one variant and that
        // variant at least one presentment price. Only that first price is shown.
        val pricePair = item?.variants?.edges?.get(0)?.node?.presentmentPrices?.edges?.get(0)?.node
        holder.binding?.name?.text = item?.title
        // When no price node is found, neither price view is touched for this row.
        pricePair?.let {
            holder.binding?.price?.text =
                "%s%s".format(it.price?.currencyCode?.toString()?.getCurrencySymbol(), it.price?.amount?.decimal())

            // The check compares strings, so only a null amount or the exact text "0.0" hides the
            // compare-at price. For example, "0.00" would still be shown.
            if (it.compareAtPrice?.amount != null && it.compareAtPrice?.amount != "0.0") {
                holder.binding?.comparePrice?.let { comparePriceView ->
                    comparePriceView.text =
                        "%s%s".format(it.price?.currencyCode?.toString()?.getCurrencySymbol(), it.compareAtPrice?.amount?.decimal())
                    // ORs the flag into the existing flags, so other paint settings on the view
                    // stay as they are.
                    comparePriceView.paintFlags = comparePriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    comparePriceView.visibility = View.VISIBLE
                }
            } else {
                holder.binding?.comparePrice?.visibility = View.GONE
            }
        }

        // An image load starts only when at least one image edge exists and the first one has a
        // transformedSrc.
        if (!item?.images?.edges.isNullOrEmpty()) {
            item?.images?.edges?.let { edges ->
                edges[0].node.transformedSrc?.let {
                    holder.binding?.let { binding ->
                        MethodMaster.setThisGlideImage(context, it, binding.image, MethodMaster.requestImage)
                    }
                }
            }
        }
        holder.binding?.root?.setOnClickListener {
            // The position is fixed at bind time and forwarded unchanged to the listener.
            setOnItemClick?.onItemClick(position)
        }
    }

    class ViewHolder(binding: AdapterProductListBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductListBinding? = null

        init {
            this.binding = binding
        }
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
