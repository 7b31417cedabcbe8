/*
 * Lists currency codes as selectable rows and highlights one at a time through selectedPosition. A
 * tap stores the new position and refreshes all rows so that only that row shows as selected. It
 * then passes the code's string form and its position to the listener.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterCurrencyChangeBinding
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class CurrencyChangeAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<Storefront.CurrencyCode>
) : RecyclerView.Adapter<CurrencyChangeAdapter.ViewHolder>() {
    private var setOnItemClick: OnItemClickListener? = null
    /**
     * Starts at 0, so the first currency appears selected until a row is tapped; because it is
     * public, callers can set it to preselect another.
     */
    var selectedPosition = 0

    class ViewHolder(binding: AdapterCurrencyChangeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterCurrencyChangeBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCurrencyChangeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = arrayList[position]
        holder.binding?.let {
            it.symbol.text = item.name.getCurrencySymbol()
            // The symbol, currency name and check image all take their selected state from the
            // same comparison, so they switch together.
            it.symbol.isSelected = selectedPosition == position
            it.currency.text = item.name
            it.currency.isSelected = selectedPosition == position
            it.checkedImage.isSelected = selectedPosition == position
            it.root.setOnClickListener {
                selectedPosition = position
                // A full refresh is used because both the old and the new selected rows must be
                // redrawn.
                notifyDataSetChanged()
                setOnItemClick?.onItemClick(
                    item.toString(),
                    position
                )
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(currencyCode: String, position: Int = 0)
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }
}
