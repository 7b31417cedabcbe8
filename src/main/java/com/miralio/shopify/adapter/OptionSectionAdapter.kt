/*
 * Shows a list of option groups, where each row has a title and a nested list. The nested list is
 * run by its own OptionAdapter over that group's OptionListModel. When an option inside a group is
 * tapped, the choice is stored on that group's model and then passed up to this adapter's
 * listener. Because the nested adapter reads selectedPosition when it rebinds, storing the choice
 * here is what moves its highlight.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOptionSectionBinding
import com.miralio.shopify.model.OptionListModel

class OptionSectionAdapter: RecyclerView.Adapter<OptionSectionAdapter.ViewHolder> {

    private var context: FragmentActivity
    private var arrayList: ArrayList<OptionListModel>? = null

    private var setOnItemClick: OnItemClickListener? = null

    constructor(context: FragmentActivity, arrayList: ArrayList<OptionListModel>?) {
        this.context = context
        this.arrayList = arrayList
    }

    class ViewHolder(var binding: AdapterOptionSectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterOptionSectionBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList?.let { it.size } ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: OptionListModel? = arrayList?.get(position)

        holder.binding.title.text = model?.title

        // A fresh OptionAdapter and listener are attached on every bind, so a recycled row never
        // keeps the adapter of the group it showed before.
        setOptionListAdapter(holder.binding, position)
    }

    private fun setOptionListAdapter(binding: AdapterOptionSectionBinding, position: Int) {
        // If the list or the entry is null, a null adapter is set, which leaves the nested list
        // empty.
        val optionAdapter = arrayList?.get(position)?.let { OptionAdapter(context, it) }
        binding.recyclerView.adapter = optionAdapter

        optionAdapter?.setOnItemClickListener(object : OptionAdapter.OnItemClickListener {
            override fun onItemClick(data: String, subPosition: Int) {
                // The tapped value and index are written into the shared model before the outer
                // listener runs. For example, tapping the third option in group 1 sets
                // selectedPosition to 2, and the listener then gets that model with 1 and 2.
                arrayList?.get(position)?.selectedItem = data
                arrayList?.get(position)?.selectedPosition = subPosition

                arrayList?.get(position)?.let { setOnItemClick?.onItemClick(it, position, subPosition) }
            }
        })
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(data: OptionListModel, mainListPosition: Int = 0, position: Int = 0)
    }
}
