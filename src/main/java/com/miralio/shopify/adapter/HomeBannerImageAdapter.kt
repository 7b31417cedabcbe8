/*
 * Shows a list of drawable resource IDs, one image per item, in the order given. Each image is set
 * straight from its resource ID. A click listener can be registered and stored in setOnItemClick.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductImageBinding

class HomeBannerImageAdapter(private var context: FragmentActivity, private var arrayList: ArrayList<Int>?) :
    RecyclerView.Adapter<HomeBannerImageAdapter.ViewHolder>() {


    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(binding: AdapterProductImageBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductImageBinding? = binding
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)

    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflation uses the adapter's activity, not the parent's context.
        val listItemBinding =
            AdapterProductImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(listItemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myImage = arrayList?.get(position)
        holder.binding?.image?.let {
            // A null entry skips setImageResource, so a recycled view keeps its previous image.
            myImage?.let { it1 -> it.setImageResource(it1) }

        }
    }

    /**
     * A null list is treated as empty.
     */
    override fun getItemCount(): Int = arrayList?.size ?: 0


}
