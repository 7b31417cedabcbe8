/*
 * A RecyclerView adapter that binds a nullable list of Storefront mailing addresses to rows. Each
 * row shows the name, an optional company, the merged address and a default label when the address
 * id equals defaultId. Taps on the row, its edit button and its delete button are passed as
 * positions to one SetOnItemClick listener, set through setOnItemClickListener. If no listener is
 * set, taps do nothing.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterAddressBinding
import com.miralio.shopify.utils.mergeAddress
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class AddressAdapter(private var context: FragmentActivity, private var arrayList: ArrayList<Storefront.MailingAddress>?) :
    RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
    private var setOnItemClick: SetOnItemClick? = null
    /**
     * Compared for equality with each address id, and read only in onBindViewHolder. After
     * changing it, the rows must be bound again before the label updates. When it is null, every
     * label is hidden.
     */
    var defaultId: ID? = null

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }


    class ViewHolder(var binding: AdapterAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int = arrayList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mailingAddress = arrayList?.get(position)
        holder.binding?.apply {
            // Joins first and last name with one space, for example "First Last".
            name.text = String.format("%s %s", mailingAddress?.firstName, mailingAddress?.lastName)
            mailingAddress?.company?.let {
                company.visibility = View.VISIBLE
                company.text = it
            } ?: run {
                company.visibility = View.GONE
            }
            address.text = mailingAddress?.mergeAddress()
            mailingAddress?.id?.let {
                if (defaultId != null && it == defaultId) {
                    defaultLabel.visibility = View.VISIBLE
                } else {
                    defaultLabel.visibility = View.GONE
                }
            }

            // Each listener passes the position captured when the row was bound. Callers use it to
            // index the same list they gave the adapter.
            edit.setOnClickListener {
                setOnItemClick?.onEdit(position)
            }

            delete.setOnClickListener {
                setOnItemClick?.onRemove(position)
            }
            root.setOnClickListener {
                setOnItemClick?.onItemClick(position)
            }

        }
    }

    /**
     * Callback contract: each method receives the position of the tapped row.
     */
    interface SetOnItemClick {
        fun onItemClick(index: Int)
        fun onEdit(index: Int)
        fun onRemove(index: Int)
    }
}
