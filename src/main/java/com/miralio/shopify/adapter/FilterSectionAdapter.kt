/*
 * Shows one section per TagsModel, each with a title and a nested FilterAdapter chip list over
 * that section's tags. Every bind builds a new inner adapter, sets a chips layout manager and
 * wires its click listener. A chip click arrives here with the chip's position. This adapter then
 * looks the tag up again in its own list by section and chip position and passes it to its own
 * listener with both positions.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.miralio.shopify.databinding.AdapterOptionSectionBinding
import com.miralio.shopify.model.FilterModel
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.getChipsLayoutManager

class FilterSectionAdapter(
    private var context: FragmentActivity, private var arrayList: ArrayList<TagsModel>?
) : RecyclerView.Adapter<FilterSectionAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    class ViewHolder(binding: AdapterOptionSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterOptionSectionBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItemBinding =
            AdapterOptionSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(listItemBinding)
    }

    override fun getItemCount(): Int = arrayList?.size ?: 0


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: TagsModel? = arrayList?.get(position)

        holder.binding?.title?.let {
            it.text = data?.title

        }
        // This runs on every bind because a recycled row may have held a different section's
        // chips.
        setOptionListAdapter(holder.binding, position)
    }

    private fun setOptionListAdapter(binding: AdapterOptionSectionBinding?, position: Int) {
        binding?.let {
            // This is null when the section or its tags are null, and then the nested list is left
            // with no adapter.
            val viewAdapter =
                arrayList?.get(position)?.tags?.let { tags ->
                    FilterAdapter(
                        context, tags
                    )
                }
            it.recyclerView.adapter = viewAdapter
            // The cast requires the RecyclerView to have been inflated with a FragmentActivity
            // context; here that context comes from the parent passed to onCreateViewHolder.
            it.recyclerView.layoutManager = getChipsLayoutManager(it.recyclerView.context as FragmentActivity)
            // Recycled rows keep their decorations, so the check stops a second set of 5 dp and 10
            // dp spacing from piling up on each rebind.
            if (it.recyclerView.itemDecorationCount == 0) {
                it.recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        MethodMaster().dpToPx(it.recyclerView.context, 5),
                        MethodMaster().dpToPx(it.recyclerView.context, 10)
                    )
                )
            }
            it.recyclerView.adapter = viewAdapter
            viewAdapter?.setOnItemClickListener(object : FilterAdapter.OnItemClickListener {
                override fun onItemClick(data: FilterModel, subPosition: Int) {
                    // The tag is read from this adapter's list instead of using the data argument.
                    // For example, section 2 and chip 3 resolve to arrayList[2].tags[3]. Nothing
                    // is forwarded when that lookup yields null.
                    val subModel = arrayList?.get(position)?.tags?.get(subPosition)

                    subModel?.let { subModel ->
                        setOnItemClick?.onItemClick(subModel, position, subPosition)
                    }
                }
            })
        }

    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(data: FilterModel, mainListPosition: Int = 0, position: Int = 0)
    }

}
