/*
 * Binds Shopify Storefront product edges to product cards, each showing a title, a price, an
 * optional struck-through compare price and the first image. Both prices come from the first
 * variant's first presentment price. Both prices use the currency symbol derived from that price's
 * currency code. On recycled rows, absent data clears the old view state: the compare price is
 * hidden and the Glide image is cleared. Each card click reports the position it was bound at to
 * the registered listener.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miralio.shopify.databinding.AdapterHomeProductListBinding
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class HomeProductListAdapter(
    private var context: FragmentActivity, private var arrayList: ArrayList<Storefront.ProductEdge>?
) : RecyclerView.Adapter<HomeProductListAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    class ViewHolder(binding: AdapterHomeProductListBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterHomeProductListBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItemBinding =
            AdapterHomeProductListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(listItemBinding)
    }

    override fun getItemCount(): Int = arrayList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null edge yields null data, which sets the title to null and skips the image block.
        val data: Storefront.Product? =
            arrayList?.get(position)?.let {
                it.node
            }
        // This reads index 0 at both levels. Any null link along the chain makes pricePair null,
        // and then neither price view is touched.
        val pricePair = data?.variants?.edges?.get(0)?.node?.presentmentPrices?.edges?.get(0)?.node

        holder.binding?.name?.let {
            it.text = data?.title

        }

        pricePair?.let { pricePair ->
            val priceSymbol = pricePair.price?.currencyCode?.toString()?.getCurrencySymbol()
            holder.binding?.price?.let {
                it.text = String.format("%s%s", priceSymbol, pricePair.price?.amount?.decimal())

            }
            // The view that ends up showing the old price, or null when none is shown
            val shownComparePrice = pricePair.compareAtPrice?.let {
                it.amount?.let { compareAtPrice ->
                    val comparePrice = if (compareAtPrice == "0.0") null else compareAtPrice
                    holder.binding?.comparePrice?.let { oldPrice ->
                        comparePrice?.let { compareAtPrice ->
                            oldPrice.text = String.format("%s%s", priceSymbol, compareAtPrice.decimal())
                            // The OR keeps the view's existing paint flags and adds
                            // strike-through.
                            oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            oldPrice.visibility = View.VISIBLE
                            oldPrice
                        }
                    }
                }
            }
            // The result is null for a missing compareAtPrice, a missing amount, "0.0" or a
            // missing view. In each case the view is set to GONE so a recycled card does not keep
            // the previous product's old price.
            if (shownComparePrice == null) {
                holder.binding?.comparePrice?.visibility = View.GONE
            }
        }
        data?.let { product ->

            val url = product.images?.edges?.let {
                // With no images the Glide load is skipped and the view is cleared of whatever it
                // last showed.
                if (it.isNotEmpty()) {
                    it[0].node.transformedSrc
                } else {
                    null
                }
            }
            // A null images list also leads to the clear branch.
            url?.let {
                holder.binding?.image?.let { image ->
                    MethodMaster.setThisGlideImage(context, url, image, MethodMaster.requestImage)
                }
            } ?: holder.binding?.image?.let { Glide.with(context).clear(it) }
        }
        // The click reports the position captured at bind time.
        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }


    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
