/*
 * Shows the choices of one OptionListModel as rows, with one row marked selected. The row whose
 * index equals the model's selectedPosition is marked. A tap asks for every row to be redrawn and
 * then passes the tapped value and index to the listener. The adapter never writes
 * selectedPosition itself, so the highlight moves only if the listener updates the model.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOptionsBinding
import com.miralio.shopify.model.OptionListModel

class OptionAdapter: RecyclerView.Adapter<OptionAdapter.ViewHolder> {
    private var context: FragmentActivity
    private var option: OptionListModel

    private var setOnItemClick: OnItemClickListener? = null

    constructor(context: FragmentActivity, option: OptionListModel) {
        this.context = context
        this.option = option
    }

    class ViewHolder(var binding: AdapterOptionsBinding) :RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterOptionsBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return option.optionArrayList?.let { it.size } ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: String? = option.optionArrayList?.get(position)

        holder.binding.name.text = model

        // A null selectedPosition counts as 0, so the first option appears selected before any
        // choice is made; for example, with three options and selectedPosition 2, only the third
        // row is marked.
        holder.binding.name.isSelected = (option.selectedPosition ?: 0) == position

        holder.binding.root.setOnClickListener {
            // The refresh is only scheduled here, and rows are rebound on a later layout pass,
            // after the listener below has run synchronously, so a selectedPosition written by the
            // listener is what gets drawn.
            notifyDataSetChanged()

            model?.let { setOnItemClick?.onItemClick(it, position) }
        }
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(data: String, subPosition: Int = 0)
    }
}
