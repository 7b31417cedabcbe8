/*
 * Binds a list of Storefront collections to rows that each show the collection title and a nested
 * RecyclerView of that collection's product edges, driven by HomeProductListAdapter. Clicks travel
 * outward. A tap on the row reports its position through onViewAllClick. A tap inside the nested
 * list is mapped back through the collection's edges and reported as a Storefront.Product through
 * onItemClick. The one listener is optional, and the click lambdas read it only when a tap
 * happens, so it may be set after rows are bound.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductSectionBinding
import com.shopify.buy3.Storefront

class ProductSectionAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<Storefront.Collection>?
) :
    RecyclerView.Adapter<ProductSectionAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterProductSectionBinding = AdapterProductSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * A null collection list counts as empty, so no rows are created.
     */
    override fun getItemCount(): Int {
        arrayList?.let {
            return it.size
        } ?: return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val collection: Storefront.Collection? = arrayList?.get(position)

        holder.binding?.title?.text = collection?.title

        // This runs on every bind, so a recycled row gets an adapter built for this position's
        // collection instead of keeping the earlier one.
        setProductListAdapter(holder.binding, position)

        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onViewAllClick(position)
        }
    }

    private fun setProductListAdapter(binding: AdapterProductSectionBinding?, mainPosition: Int) {
        binding?.let {
            // No nested adapter when the collection has no product edges
            val adapter = arrayList?.get(mainPosition)?.products?.edges?.let {
                HomeProductListAdapter(
                    context,
                    it as ArrayList<Storefront.ProductEdge>
                )
            }
            // The adapter is assigned even when it is null, which clears any nested list left over
            // from the row's previous collection.
            binding.recyclerView.adapter = adapter
            adapter?.setOnItemClickListener(object : HomeProductListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The inner position is mapped back through the same collection's edges, using
                    // the mainPosition captured at bind time. For example, tapping product 2 in
                    // row 0 reports arrayList[0].products.edges[2].node.
                    arrayList?.get(mainPosition)?.products?.edges?.get(position)?.node?.let {
                        setOnItemClick?.onItemClick(it)
                    }
                }
            })
        }
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onViewAllClick(position: Int)
        fun onItemClick(product: Storefront.Product)
    }

    class ViewHolder(var binding: AdapterProductSectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
