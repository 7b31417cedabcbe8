/*
 * Shows a list of Storefront orders, one row per OrderEdge, and nests a RecyclerView of that
 * order's line items built with OrderAdapter. onBindViewHolder fills the order number, financial
 * status, processed date and a computed total, then hands the same binding to
 * setLineItemListAdapter for the nested list. Clicks on the row or on any nested line item go to
 * the single listener stored by setOnItemClickListener, always with the outer order position. A
 * null list gives zero rows.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.databinding.AdapterOrderSectionBinding
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.formatOrderDate
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class OrderSectionAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<Storefront.OrderEdge>?,
) : RecyclerView.Adapter<OrderSectionAdapter.ViewHolder>() {
    /**
     * Clicks that happen before a listener is set are ignored because of the safe call.
     */
    private var setOnItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterOrderSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = arrayList?.get(position)?.node

        holder.binding?.orderNumber?.text =
            "%s%s".format(context.resources.getString(R.string.order_hash), item?.orderNumber)

        holder.binding?.status?.text = item?.financialStatus?.name
        holder.binding?.date?.text = item?.processedAt?.toString()?.formatOrderDate()

        // Adds subtotal, tax and shipping as Float and skips any missing amount, so 10.00 + 0.80 +
        // 5.00 gives 15.8, which is then passed to decimal().
        var total = 0.0f
        item?.let {
            it.currentSubtotalPrice?.amount?.let { amount ->
                total += amount.toFloat()
            }
            it.totalTaxV2?.amount?.let { amount ->
                total += amount.toFloat()
            }
            it.totalShippingPriceV2?.amount?.let { amount ->
                total += amount.toFloat()
            }
        }
        // The currency symbol comes only from the subtotal's currency code, even though tax and
        // shipping are also added in.
        holder.binding?.total?.text =
            "%s%s".format(
                item?.currentSubtotalPrice?.currencyCode?.toString()?.getCurrencySymbol(),
                total.toString().decimal()
            )

        // Hides the total block when the order has exactly one line item and shows it for zero or
        // for two or more.
        if ((item?.lineItems?.edges?.size ?: 0) == 1) {
            holder.binding?.totalLayout?.visibility = View.GONE
        } else {
            holder.binding?.totalLayout?.visibility = View.VISIBLE
        }
        setLineItemListAdapter(holder.binding, position)
        holder.binding?.root?.setOnClickListener {
            // The position is captured when the row is bound, not read when the click happens.
            setOnItemClick?.onItemClick(position)
        }
    }

    private fun setLineItemListAdapter(
        binding: AdapterOrderSectionBinding?,
        position: Int,
    ) {
        // Builds a new OrderAdapter on every bind, so a recycled row never keeps the line items of
        // a different order.
        binding?.let {
            val adapter =
                arrayList?.get(position)?.node?.lineItems?.edges?.let { edges ->
                    OrderAdapter(
                        context,
                        edges as ArrayList<Storefront.OrderLineItemEdge>
                    )
                }
            it.recyclerView.adapter = adapter
            // A click on any line item opens the whole order
            adapter?.setOnItemClickListener(object : OrderAdapter.OnItemClickListener {
                override fun onItemClick(subPosition: Int) {
                    // subPosition is dropped on purpose and the captured outer position is
                    // forwarded instead.
                    setOnItemClick?.onItemClick(position)
                }
            })
        }
    }

    class ViewHolder(binding: AdapterOrderSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterOrderSectionBinding? = null

        init {
            this.binding = binding
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }
}
