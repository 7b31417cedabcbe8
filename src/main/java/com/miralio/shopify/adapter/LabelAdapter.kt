/*
 * Shows a list of strings as RecyclerView rows and reports taps. Each bound row shows its string
 * and gets a click handler that passes the string and its position to the listener registered
 * through setOnItemClickListener. A null list is treated as empty.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterLabelBinding
import java.util.ArrayList

class LabelAdapter : RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private var context: FragmentActivity
    private var arrayList: ArrayList<String>? = null

    private var setOnItemClick: OnItemClickListener? = null

    constructor(context: FragmentActivity, arrayList: ArrayList<String>?) {
        this.context = context
        this.arrayList = arrayList
    }

    class ViewHolder(var binding: AdapterLabelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterLabelBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from a missing
        // list.
        return if (arrayList == null) 0 else arrayList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: String? = arrayList?.get(position)

        holder.binding.name.text = model

        holder.binding.root.setOnClickListener {
            // The listener is read when the row is tapped, not when it is bound, so a listener
            // registered after binding still gets clicks; with none set, the tap does nothing.
            model?.let { setOnItemClick?.onItemClick(it, position) }
        }
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(option: String, position: Int = 0)
    }
}
