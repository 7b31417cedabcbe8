/*
 * Shows a list of image URL strings, one image view per entry, each loaded through
 * MethodMaster.setThisGlideImage with the shared MethodMaster.requestImage options. A null list
 * gives zero rows. A click listener can be stored through setOnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductImageBinding
import com.miralio.shopify.utils.MethodMaster

class ProductImageAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<String>?,
) : RecyclerView.Adapter<ProductImageAdapter.ViewHolder>() {
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // Inflates with the activity passed to the constructor rather than the parent's context.
        val binding = AdapterProductImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = arrayList?.get(position)
        holder.binding?.image?.let {
            // When an entry is null, no load is started and the view is left as it was before.
            if (item != null) {
                MethodMaster.setThisGlideImage(
                    context,
                    item,
                    it,
                    MethodMaster.requestImage
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    class ViewHolder(binding: AdapterProductImageBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductImageBinding? = null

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
