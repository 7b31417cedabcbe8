/*
 * Shows recently viewed products in the AdapterProductListBinding layout, with the same binding
 * steps as RecentViewAdapter. Each ProductDetailModel supplies a title, a price prefixed with the
 * currency symbol, an optional struck-through compare price and an image loaded through
 * MethodMaster. Taps are reported only as adapter positions, through an optional SetOnItemClick
 * listener set by setOnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductListBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol

class RecentViewProductAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<ProductDetailModel>?
) :
    RecyclerView.Adapter<RecentViewProductAdapter.ViewHolder>() {

    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterProductListBinding = AdapterProductListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: ProductDetailModel? = arrayList?.get(position)

        holder.binding?.name?.text = model?.title

        holder.binding?.price?.text =
            String.format("%s %s", model?.currencyCode?.getCurrencySymbol(), model?.price)

        // Struck-through compare price, hidden when missing or zero
        val comparePrice: String? = model?.comparePrice
        // Only the literal "0.0" is filtered out. For example, a comparePrice of "19.5" passes
        // through, while "0.0" becomes null and the view is hidden below.
        val cPrice = comparePrice?.takeIf {
            it != "0.0"
        }
        val priceInfo = cPrice?.let {
            holder.binding?.comparePrice
        }
        // The block's last statement is an assignment, so it yields Unit, never null. Null reaches
        // the also check only when there was no compare price to show.
        priceInfo?.let {
            it.text = String.format("%s%s", model?.currencyCode?.getCurrencySymbol(), cPrice?.decimal())
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            it.visibility = View.VISIBLE
        }.also {
            // Hiding the view here resets a recycled holder that showed a compare price for an
            // earlier item. The strikethrough flag is only ever added, and it matters only while
            // the view is visible.
            if (it == null) {
                holder.binding?.comparePrice?.visibility = View.GONE
            }
        }

        model?.image?.let {
            holder.binding?.image?.apply {
                MethodMaster.setThisGlideImage(context, it, this, MethodMaster.requestImage)
            }
        }

        // The position is fixed when the row is bound, but the listener is looked up at tap time,
        // so setting it later still takes effect.
        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    class ViewHolder(var binding: AdapterProductListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
