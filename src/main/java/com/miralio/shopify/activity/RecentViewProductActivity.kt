/*
 * Shows up to 15 recently viewed products, read from a local database, in a list and opens the
 * product detail screen when one is tapped. onCreate inflates the layout, builds the database
 * helper and then calls initData, which creates the shared list, binds the adapter to it and
 * starts the first load. Pull-to-refresh repeats that load. getRecentViewApi refills the same list
 * in place, toggles the empty-state view and then notifies the adapter.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.adapter.RecentViewProductAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.ActivityRecentViewProductBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.TinyDB

class RecentViewProductActivity : BaseActivity() {
    private var binding: ActivityRecentViewProductBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var databaseHelper: DatabaseHelper? = null
    /**
     * This is the single list shared with the adapter. It is cleared and refilled rather than
     * replaced, so the adapter always displays its current rows.
     */
    private var arrayList: ArrayList<ProductDetailModel>? = null
    private var recentViewAdapter: RecentViewProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentViewProductBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        if (context != null) {
            databaseHelper = DatabaseHelper(context!!)
        }
        initData()
    }


    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                arrayList = ArrayList()
                recentViewAdapter = RecentViewProductAdapter(context, arrayList!!)
                binding.recyclerView.adapter = recentViewAdapter
                recentViewAdapter?.setOnItemClickListener(object : RecentViewProductAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The tapped position indexes the same list the adapter shows, and that
                        // row is passed as the "model" extra.
                        startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("model", arrayList?.get(position)))
                    }

                })
                binding.backImage.setOnClickListener {
                    onBackPressed()
                }
                binding.swipeToRefresh.setOnRefreshListener {
                    getRecentViewApi()
                }
                getRecentViewApi()
            }
        }

    }

    private fun getRecentViewApi() {
        binding?.let { binding ->
            context?.let { context ->
                binding.swipeToRefresh.isRefreshing = true;
                arrayList?.clear()
                // A new DatabaseHelper is built for each load here, rather than reusing the
                // databaseHelper field.
                arrayList?.addAll(DatabaseHelper(context).getRecentView(null, 15))
                // The read is synchronous on this thread, so the refresh indicator set just above
                // is cleared straight after it.
                binding.swipeToRefresh.isRefreshing = false;
                refreshEmptyView()
                recentViewAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun refreshEmptyView() {
        binding?.let { binding ->
            context?.let { context ->
                val arrayList = arrayList?.takeIf { it.size > 0 }
                arrayList?.let {
                    MethodMaster.hide(binding.noDataFound)
                } ?: kotlin.run {
                    MethodMaster.show(binding.noDataFound)
                }
            }
        }
    }

}
