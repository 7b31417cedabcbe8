/*
 * Shows a list of wish-list products, each row with a title, a price, an optional struck-through
 * compare price and an image. Each row reports delete, add-to-bag and row taps to one listener.
 * RecyclerView asks for rows through onCreateViewHolder, which inflates a row, and
 * onBindViewHolder, which fills it and sets its click handlers. The delete button is set up once
 * per holder. Fields are reset on every bind because row views are reused.
 */
package com.miralio.shopify.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miralio.shopify.databinding.AdapterWishlistBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster.Companion.requestImage
import com.miralio.shopify.utils.MethodMaster.Companion.setThisGlideImage
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol

class WishListAdapter(
    private var context: FragmentActivity,
    private val isFrom: String?,
    private var arrayList: ArrayList<ProductDetailModel>?
) :
    RecyclerView.Adapter<WishListAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and the safe calls in the click handlers
     * drop taps until then.
     */
    private var setOnItemClick: SetOnItemClick? = null

    inner class ViewHolder(binding: AdapterWishlistBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterWishlistBinding? = binding

        init {
            // The delete button is shown only when no source screen is given
            if (isFrom == null) {
                binding.delete.visibility = View.VISIBLE
            } else {
                binding.delete.visibility = View.GONE

            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterWishlistBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    }

    override fun getItemCount(): Int {
        // A null list counts as no rows, so onBindViewHolder is never called with a null list.
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
     @SuppressLint("RecyclerView") position: Int
    ) {
        val productDetailModel = arrayList?.get(position)
        holder.binding?.name?.text = productDetailModel?.title
        // Puts a space between the symbol and the price, while the compare price below uses none.
        holder.binding?.price?.text = String.format("%s %s",
            productDetailModel?.currencyCode?.getCurrencySymbol(),
            productDetailModel?.price?.decimal()
        )
        // Stays null when comparePrice is null or is exactly the string "0.0", and the compare
        // field is then hidden below.
        var priceCompare: TextView? = null
        productDetailModel?.comparePrice?.let { comparePrice ->
            priceCompare = if (comparePrice == "0.0") {
                null
            } else {
                holder.binding?.comparePrice?.apply {
                    text = String.format(
                        "%s%s",
                        productDetailModel.currencyCode?.getCurrencySymbol(),
                        comparePrice.decimal()
                    )
                    paintFlags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                    visibility = View.VISIBLE
                }
            }
        }
        // Hiding the field here is needed because a reused view may still show another product's
        // compare price.
        if (priceCompare == null) {
            holder.binding?.comparePrice?.visibility = View.GONE
        }
        productDetailModel?.image?.let {
            holder.binding?.image?.let { it1 ->
                setThisGlideImage(
                    context,
                    it,
                    it1,
                    requestImage
                )
            }
        } ?: holder.binding?.image?.let { Glide.with(context).clear(it) }
        // Each handler passes the position captured when this row was bound.
        holder.binding?.delete?.setOnClickListener {
            setOnItemClick?.onDeleteClick(
                position
            )
        }
        holder.binding?.addToBag?.setOnClickListener {
            setOnItemClick?.onAddToBagClick(position)
        }
        holder.binding?.root?.setOnClickListener { setOnItemClick?.onItemClick(position) }
    }

    /**
     * Each callback receives the adapter position of the tapped row.
     */
    interface SetOnItemClick {
        fun onDeleteClick(position: Int)
        fun onAddToBagClick(position: Int)
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

}
