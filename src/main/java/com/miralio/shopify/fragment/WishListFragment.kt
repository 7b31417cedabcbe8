/*
 * Shows the saved wish-list products in a bottom sheet and lets the user open a product's details,
 * remove it after a confirmation dialog, or open ProductDetailFragment to add it to the bag. The
 * caller's bundle is wrapped by newInstance, and onCreate unwraps it to read isFrom. onCreateView
 * then sets up the binding, context and helper before calling initData, which wires the adapter
 * and performs the first load. Loading, deleting and refreshing all change one shared ArrayList in
 * place and then notify the adapter and refreshEmptyView.
 */
package com.miralio.shopify.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miralio.shopify.R
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.adapter.WishListAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.FragmentWishListBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.getScreenHeightWidth
import kotlin.jvm.JvmStatic

class WishListFragment : BottomSheetDialogFragment() {

    private var binding: FragmentWishListBinding? = null

    private var tinyDB: TinyDB? = null
    /**
     * Holds the hosting activity, set in onCreateView; every use is null-checked, so nothing runs
     * before it is assigned.
     */
    private var context: FragmentActivity? = null
    /**
     * Null means the normal toolbar is shown and any value means the bag toolbar is shown; it is
     * also passed to the adapter.
     */
    private var isFrom: String? = null

    var wishListAdapter: WishListAdapter? = null
    var databaseHelper: DatabaseHelper? = null
    /**
     * This is the same list object the adapter holds, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    var arrayList: ArrayList<ProductDetailModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = arguments?.getBundle("bundle")
            // isFrom stays null when the nested bundle or its "isFrom" key is missing.
            bundle?.takeIf { it.containsKey("isFrom") }?.let {
                isFrom = it.getString("isFrom")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWishListBinding.inflate(layoutInflater, container, false)
        context = activity
        tinyDB = TinyDB(context)

        // No helper is created when the fragment has no activity, and later database calls through
        // this field are then skipped.
        context?.let {
            databaseHelper = DatabaseHelper(it)
        }
        // Must come after binding and context are assigned, because initData does nothing while
        // either is null.
        initData()
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container only exists once the dialog is showing, so its peek height is set
        // here using the second value of the pair that getScreenHeightWidth returns.
        dialog.setOnShowListener {
            val bottomSheetInternal =
                (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)

            if (bottomSheetInternal != null) {
                val bottomSheetInternalBehavior = BottomSheetBehavior.from(bottomSheetInternal)

                context?.let { mContext ->
                    val height =
                        getScreenHeightWidth(mContext, 9)

                    bottomSheetInternalBehavior.peekHeight = height.second
                }
                // With dragging off, the sheet cannot be swiped away and is closed through
                // downArrow instead.
                bottomSheetInternalBehavior.isDraggable = false
            }


        }


        return dialog
    }

    private var setOnItemClick: OnWishListDialogListener? = null

    interface OnWishListDialogListener {
        fun onWishListDialogClose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires on every destruction of this fragment, not only when it is dismissed by the user.
        setOnItemClick?.onWishListDialogClose()
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(setOnItemClick: OnWishListDialogListener) {
        this.setOnItemClick = setOnItemClick
    }

    private fun initData() {
        binding?.let { currentBinding ->
            context?.let { activity ->
                if (isFrom == null) {
                    currentBinding.wishListToolBar.visibility = View.VISIBLE
                    currentBinding.wishListBagToolBar.visibility = View.GONE
                } else {
                    currentBinding.wishListBagToolBar.visibility = View.VISIBLE
                    currentBinding.wishListToolBar.visibility = View.GONE
                }


                val list = arrayListOf<ProductDetailModel>()
                arrayList = list

                wishListAdapter = WishListAdapter(activity, isFrom, list)
                binding?.recyclerView?.adapter = wishListAdapter

                wishListAdapter?.setOnItemClickListener(object :
                    WishListAdapter.SetOnItemClick {
                    // The product at the clicked position is passed as the "model" extra.
                    override fun onItemClick(position: Int) {
                        startActivity(
                            Intent(
                                activity,
                                ProductDetailActivity::class.java
                            ).putExtra("model", arrayList?.get(position))
                        )
                    }

                    override fun onDeleteClick(position: Int) {
                        arrayList?.let { tmpArrayList ->
                            MethodMaster.showAlertTwoButton(
                                activity,
                                resources.getString(R.string.remove),
                                resources.getString(R.string.are_you_sure_you_want_to_remove_this_product_from_wishLists),
                                listener = object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                                    // Removes the confirmed item and refreshes the list state
                                    override fun onPositiveClick() {
                                        // The database row is removed first, then the list entry
                                        // at the same position, so the list and the stored data
                                        // stay in step. If you delete the only item, the list size
                                        // becomes 0 and refreshEmptyView shows noDataFound.
                                        databaseHelper?.deleteWishList(tmpArrayList[position].productId.toString())
                                        tmpArrayList.removeAt(position)
                                        wishListAdapter?.notifyDataSetChanged()
                                        this@WishListFragment.refreshEmptyView()
                                    }

                                    override fun onNegativeClick() {
                                    }
                                }
                            )
                        }
                    }

                    override fun onAddToBagClick(position: Int) {
                        val bundle = Bundle().apply {
                            // Only the productId is handed over, and ProductDetailFragment opens
                            // as a separate sheet on top of this one.
                            putString("productId", arrayList?.get(position)?.productId)
                        }
                        ProductDetailFragment.newInstance(bundle)
                            .show(activity.supportFragmentManager, null)
                    }

                })

                currentBinding.downArrow.setOnClickListener {
                    dismiss()
                }

                // A pull-to-refresh reloads the list through the same path as the first load.
                currentBinding.swipeToRefresh.setOnRefreshListener {
                    getWishListApi()
                }

                getWishListApi()
            }
        }

    }

    private fun getWishListApi() {
        binding?.let { currentBinding ->
            context?.let { activity ->
                arrayList?.clear()
                // Clearing first stops entries from repeating across reloads, and a fresh
                // DatabaseHelper reads the current wish list each time.
                arrayList?.addAll(DatabaseHelper(activity).getWishList())
                // Stops the refresh spinner after the synchronous reload; this also runs
                // harmlessly on the first load.
                currentBinding.swipeToRefresh.isRefreshing = false
                wishListAdapter?.notifyDataSetChanged()
                refreshEmptyView()
            }
        }
    }

    /**
     * noDataFound shows when the list is null or empty, and mainTitle shows otherwise. It returns
     * early if the view or activity is gone.
     */
    fun refreshEmptyView() {
        val currentBinding = binding ?: return
        if (context == null) return
        val arrayList = arrayList?.takeIf { it.isNotEmpty() }
        if (arrayList != null) {
            MethodMaster.hide(currentBinding.noDataFound)
            MethodMaster.show(currentBinding.mainTitle)
        } else {
            MethodMaster.show(currentBinding.noDataFound)
            MethodMaster.hide(currentBinding.mainTitle)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment WishListFragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) = WishListFragment().apply {
            // The caller's bundle is nested under the "bundle" key, which is the only key onCreate
            // reads.
            arguments = Bundle().apply {
                putBundle("bundle", bundle)
            }
        }
    }
}
