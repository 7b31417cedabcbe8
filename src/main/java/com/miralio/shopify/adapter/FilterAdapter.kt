/*
 * Shows a list of FilterModel options as selectable chips, one row per entry, with its name as the
 * label and the view marked selected to match the model's flag. A click on a row first redraws
 * every row with notifyDataSetChanged and then hands the clicked model and its position to the one
 * registered listener. A null list shows no rows.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOptionsBinding
import com.miralio.shopify.model.FilterModel

class FilterAdapter(private var context: FragmentActivity, private var arrayList: ArrayList<FilterModel>?) :
    RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    class ViewHolder(binding: AdapterOptionsBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterOptionsBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItemBinding = AdapterOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(listItemBinding)
    }

    override fun getItemCount(): Int = arrayList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is the one passed at bind time and is captured by the click lambda below,
        // so it stays fixed until the row is bound again.
        val subModel = arrayList?.get(position)
        subModel?.let { data ->
            holder.binding?.name?.let {
                it.text = data.name
                it.isSelected = data.isSelected
                // The click handler is attached only when the name view exists, so a row without a
                // label does not react to clicks.
                holder.binding?.root?.setOnClickListener { view ->
                    notifyDataSetChanged()
                    data?.let {
                        setOnItemClick?.onItemClick(it, position)
                    }
                }
            }
        }

    }

    interface OnItemClickListener {
        /**
         * subPosition defaults to 0, but this adapter always passes the bound position.
         */
        fun onItemClick(data: FilterModel, subPosition: Int = 0)
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }
}
