/*
 * Shows the line items of an order, with title, quantity, price, variant image and a divider line.
 * The price is built from the variant's first presentment price, as a currency symbol followed by
 * the formatted amount. Tapping a row passes only its position to the listener, and the listener
 * has to look up the item itself.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miralio.shopify.databinding.AdapterOrderBinding
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class OrderAdapter: RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private var context: FragmentActivity
    /**
     * The empty list is replaced in the constructor by the caller's list reference. The adapter
     * therefore reads the same list the caller holds, and the caller's later edits show up once
     * the adapter is notified.
     */
    private var arrayList: ArrayList<Storefront.OrderLineItemEdge> = ArrayList()

    private var setOnItemClick: OnItemClickListener? = null

    constructor(context: FragmentActivity, arrayList: ArrayList<Storefront.OrderLineItemEdge>) {
        this.context = context
        this.arrayList = arrayList
    }

    class ViewHolder(var binding: AdapterOrderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterOrderBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val node = arrayList[position]?.node
        // Only the first entry of the variant's presentment price list is read; any other prices
        // are ignored.
        val priceNode = node?.variant?.presentmentPrices?.edges?.get(0)?.node

        with(holder.binding) {
            name.text = node?.title
            quantity.text = node?.quantity?.toString()

            val currency = priceNode?.price?.currencyCode?.toString()?.getCurrencySymbol()

            val price = priceNode?.price?.amount?.decimal()
            // Both parts are joined with no separator. For example, a symbol "$" and an amount of
            // "12.50" show as "$12.50"; without a price nothing is shown.
            this.price.text = price?.let { String.format("%s%s", currency, it) }

            // The row's earlier picture goes first, so a line item without an image shows none.
            Glide.with(context).clear(this.image)
            node?.variant?.image?.transformedSrc?.let {
                // An empty image source is skipped, so the image stays cleared by the call above
                // instead of loading nothing.
                if (it.isNotEmpty()) {
                    MethodMaster.setThisGlideImage(
                        context,
                        it,
                        this.image,
                        MethodMaster.requestImage
                    )
                }
            }

            // The divider depends only on the total count: with a single item it is hidden, and
            // with two or more it is shown on every row, including the last.
            if (arrayList.size == 1) {
                viewLine.visibility = View.GONE
            } else {
                viewLine.visibility = View.VISIBLE
            }

            root.setOnClickListener {
                // The position is captured when the row is bound, so the listener gets the index
                // that was bound rather than a value looked up at tap time.
                setOnItemClick?.onItemClick(position)
            }
        }
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(subPosition: Int)
    }
}
