/*
 * Shows the shopping bag as a list of cart rows read from DatabaseHelper, and lets the user open a
 * product, change quantities, open the wishlist sheet and go to checkout. On each resume the list
 * is reloaded from the database, the adapter is refreshed, and the item count, empty view,
 * wishlist badge and total are recomputed. Plus and minus clicks write to the database first and
 * then change the same model object held in the list, so the row and the total agree without a
 * reload. The adapter and getCartListApi share one ArrayList that is cleared and refilled in
 * place.
 */
package com.miralio.shopify.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.activity.CheckoutActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.adapter.CartListAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.FragmentMyBagBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.TinyDB

class MyBagFragment : Fragment() {
    private var binding: FragmentMyBagBinding? = null
    /**
     * Created once in initData and handed to the adapter; later loads clear and refill this same
     * instance instead of assigning a new one, so the adapter keeps seeing the current rows.
     */
    private var arrayList: ArrayList<ProductDetailModel>? = null
    private var cartAdapter: CartListAdapter? = null
    private var databaseHelper: DatabaseHelper? = null
    private var tinyDB: TinyDB? = null
    private var fragmentActivity: FragmentActivity? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): MyBagFragment = MyBagFragment().apply {
            val args = Bundle()
            args.putBundle("bundle", bundle)
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = requireArguments().getBundle("bundle")
            when {
                bundle?.containsKey("model") == true -> {
                    bundle?.getString("model")
                }
                else -> null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyBagBinding.inflate(layoutInflater, container, false)
        // initData, getCartListApi and refreshEmptyView all return early while this is null.
        fragmentActivity = activity
        tinyDB = TinyDB(fragmentActivity)
        fragmentActivity?.let {
            databaseHelper = DatabaseHelper(it)
        }

        // Runs before onResume, so the adapter and listeners exist when getCartListApi first fills
        // the list.
        initData()
        return binding?.root
    }

    private fun initData() {
        val binding = binding ?: return
        val context = fragmentActivity ?: return
        arrayList = ArrayList()

        cartAdapter = CartListAdapter(context, arrayList)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = cartAdapter
        }

        cartAdapter?.setOnItemClickListener(object : CartListAdapter.SetOnItemClick {
            override fun onItemClick(position: Int) {
                startActivity(Intent(context, ProductDetailActivity::class.java).putExtra(
                        "model",
                        arrayList?.get(position)
                    )
                )
            }


            override fun onAddClick(position: Int) {
                val productDetailModel = arrayList?.get(position)
                productDetailModel?.let { model ->
                    databaseHelper?.apply {
                        // The database is updated before the model, so getTotalBagPrice in
                        // setBagPriceAndCount already sees the new quantity.
                        updateQuantity(model, true)
                    }
                    // Quantity is held as a string: "2" is parsed, incremented and stored back as
                    // "3".
                    model.quantity = (model.quantity?.toInt()?.plus(1)).toString()
                }
                cartAdapter?.notifyItemChanged(position)
                setBagPriceAndCount()
            }

            override fun onMinusClick(position: Int) {
                val productDetailModel = arrayList?.get(position)
                productDetailModel?.let { model ->
                    if (model.quantity == "1") {
                        // Remove the item from the bag
                        model.variantId?.let { variantId ->
                            databaseHelper?.apply {
                                deleteCart(variantId)
                            }
                        }
                        arrayList?.removeAt(position)
                        cartAdapter?.notifyItemRemoved(position)
                        // Rows from the removed position onward are rebound so their click
                        // callbacks report the shifted positions; removing row 1 of 4 leaves 3
                        // rows and passes 1 and 3.
                        arrayList?.size?.let { size ->
                            cartAdapter?.notifyItemRangeChanged(position,
                                size
                            )
                        }
                        // Updates the count text and, once the last row is gone, shows the no-data
                        // view and hides the bottom bar.
                        refreshEmptyView()
                    } else {
                        // Decrement the quantity
                        databaseHelper?.apply {
                            updateQuantity(model, false)
                        }
                        model.quantity = (model.quantity?.toInt()?.minus(1)).toString()
                        cartAdapter?.notifyItemChanged(position)
                    }
                }
                // When the list has just become empty, setBagPriceAndCount changes nothing and the
                // total keeps its old text behind the hidden bottom bar.
                setBagPriceAndCount()
            }
        })
        binding.wishListLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("isFrom", "myBag")
            val wishListFragment: WishListFragment = WishListFragment.newInstance(bundle)
            wishListFragment.setOnItemClickListener(object : WishListFragment.OnWishListDialogListener {
                override fun onWishListDialogClose() {
                    // The sheet may have moved items to the bag or off the wishlist, so both are
                    // reloaded when it closes.
                    getCartListApi()
                    setWishListCount()
                    setBagPriceAndCount()
                }
            })
            // Shown through the host activity's fragment manager with no tag.
            wishListFragment.show(context.supportFragmentManager, null)
        }
        binding.checkout.setOnClickListener {
            // The total sent is the text last written by setBagPriceAndCount, not a fresh sum.
            startActivity(
                Intent(context, CheckoutActivity::class.java)
                    .putExtra("model", arrayList)
                    .putExtra("itemCount", arrayList?.size.toString())
                    .putExtra("totalPrice", binding.total.text.toString())
            )
        }
        binding.swipeToRefresh.setOnRefreshListener {
            getCartListApi()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every helper returns early on a null binding, so callbacks that arrive after the view is
        // gone change nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        getCartListApi()
        // The list is loaded before the total is set, because setBagPriceAndCount takes its
        // currency from the first row.
        setWishListCount()
        setBagPriceAndCount()
    }

    private fun setWishListCount() {
        val binding = binding ?: return
        // A count of zero hides the wishlist entry; otherwise the count is read again and joined
        // with the plural string, for example "3" and the items text.
        if (databaseHelper?.getWishListCount() == 0L) {
            binding.wishListLayout.visibility = View.GONE
        } else {
            binding.wishListLayout.visibility = View.VISIBLE
            binding.wishListCount.text = String.format("%s %s",
                databaseHelper?.getWishListCount().toString(),
                resources.getString(R.string.items)
            )
        }
    }

    private fun setBagPriceAndCount() {
        val binding = binding ?: return
        arrayList?.let { list ->
            if (list.isNotEmpty()) {
                list
            } else {
                null
            }?.let {
                // The whole total uses the currency of the first row only.
                val model = it[0]
                val symbol = model.currencyCode?.let { code ->
                    code.getCurrencySymbol()
                }
                // The amount comes from the database total rather than from summing the list,
                // formatted by decimal() after the symbol.
                binding.total.text = String.format(
                    "%s%s",
                    symbol,
                    databaseHelper?.getTotalBagPrice().toString().decimal()
                )
            }
        }
    }

    private fun getCartListApi() {
        val binding = binding ?: return
        val context = fragmentActivity ?: return
        arrayList?.clear()
        // Rows are read through a new DatabaseHelper built on the activity, not through the
        // databaseHelper field.
        arrayList?.addAll(DatabaseHelper(context).getCartList())
        // Stops the refresh spinner on every load, whether or not a swipe started it.
        binding.swipeToRefresh.isRefreshing = false
        cartAdapter?.notifyDataSetChanged()
        refreshEmptyView()
    }

    /**
     * Shows the row count; a null or empty list both show the no-data view and hide the checkout bar.
     */
    private fun refreshEmptyView() {
        val binding = binding ?: return
        val context = fragmentActivity ?: return
        binding.bagCount.text = String.format("%s %s",
            arrayList?.size.toString(),
            resources.getString(R.string.item)
        )
        // A non-empty list yields itself; an empty list yields null, so both empty and missing
        // lists reach the run branch.
        arrayList?.let { list ->
            if (list.size > 0) {
                MethodMaster.hide(binding.noDataFound)
                binding.bottomLayout.visibility = View.VISIBLE
                list
            } else {
                null
            }
        } ?: run {
            MethodMaster.show(binding.noDataFound)
            binding.bottomLayout.visibility = View.GONE
        }
    }
}
