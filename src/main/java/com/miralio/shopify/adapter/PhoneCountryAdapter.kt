/*
 * Binds a country list, which may be null, to rows. Each flag is drawn from the country code
 * through getFlagImage. Taps go to one optional listener, and a null list shows no rows.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterPhoneCountryBinding
import com.miralio.shopify.model.PhoneCountryItems
import com.miralio.shopify.utils.getFlagImage

/**
 * Shows each country's flag and name; a tap reports the row's position in the given list.
 */
class PhoneCountryAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<PhoneCountryItems>?,
) : RecyclerView.Adapter<PhoneCountryAdapter.ViewHolder>() {
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterPhoneCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList?.get(position)
        holder.binding.countryName.text = item?.name
        // The flag is set only when the item has a code.
        item?.code?.let { holder.binding.image.setImageDrawable(context.getFlagImage(it)) }
        holder.binding.root.setOnClickListener {
            // Reports the position captured at bind time; taps made before setOnItemClickListener
            // is called do nothing.
            setOnItemClick?.onItemClick(position)
        }
    }

    class ViewHolder(val binding: AdapterPhoneCountryBinding) : RecyclerView.ViewHolder(binding.root)

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
