/*
 * Builds a five-tab shop screen whose tabs swap child fragments into one container, with a login
 * gate in front of the fifth tab. onCreateView reads the screen model named by the "screenId"
 * argument and copies its shop settings into PredefinedUrl's shared fields. It then calls
 * initData, which builds the tabs, shows Home, starts the tag and currency requests, and attaches
 * the tab listener. TinyDB holds the login token and the cached tag and currency lists that these
 * paths read and write. Results from the login screen and from permission requests return through
 * the deprecated activity-result callbacks, which move the selection with switchTab.
 */
package com.miralio.shopify.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout
import com.miralio.core.models.ScreenModel
import com.miralio.core.util.JSONStorageCore
import com.miralio.shopify.R
import com.miralio.shopify.ShopifyApp
import com.miralio.shopify.activity.LoginActivity
import com.miralio.shopify.activity.NotificationActivity
import com.miralio.shopify.databinding.ActivityMainShopifyBinding
import com.miralio.shopify.databinding.HomeTabItemBinding
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.PredefinedUrl
import com.miralio.shopify.utils.CurrencyCodeListInterface
import com.miralio.shopify.utils.TagsListInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.getCurrencyListApi
import com.miralio.shopify.utils.getProductTagListApi
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.requestAndroid11Permission
import com.shopify.buy3.Storefront
import timber.log.Timber

class ShopifyFragment : Fragment() {
    private var binding: ActivityMainShopifyBinding? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Created anew on each onCreateView from the host activity, so it is null until the view has
     * been created.
     */
    var tinyDB: TinyDB? = null
    /**
     * Parallel to tabTitle: index i of each list describes tab position i, and the tab listener's
     * position checks rely on that order.
     */
    private val tabDrawables = ArrayList<Int>()
    private val tabTitle = ArrayList<Int>()
    /**
     * Passed to startActivityForResult when the login screen opens, and matched again in
     * onActivityResult to route the result.
     */
    val MORE_REQUEST_CODE = 101

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a nullable field, and every later use goes through ?. so calls
        // made without a view do nothing.
        binding = ActivityMainShopifyBinding.inflate(layoutInflater, container, false)
            fragmentActivity = activity
        tinyDB = TinyDB(fragmentActivity)
        fragmentActivity?.let {
            // Runs before any TinyDB-backed request starts, and only when the fragment is attached
            // to an activity.
            ShopifyApp().setup(it)
        }

        // A missing arguments bundle or "screenId" key passes null to the lookup, which may yield
        // a null model.
        val screenModel: ScreenModel? = JSONStorageCore.getScreenModel(arguments?.getString("screenId"))

        // These shared fields are assigned before initData() starts the tag and currency requests,
        // so that order must stay.
        PredefinedUrl.API_KEY = screenModel?.apiKey.toString()
        PredefinedUrl.SHOP_DOMAIN = screenModel?.shopDomain.toString()
        PredefinedUrl.ADDRESS = screenModel?.address.toString()
        PredefinedUrl.PHONE_NUMBER = screenModel?.phoneNumber.toString()
        PredefinedUrl.EMAIL = screenModel?.email.toString()
        PredefinedUrl.COMPANY_NAME = screenModel?.companyName.toString()

        initData()
        return binding?.root
    }

    private fun initData() {
        binding?.let { binding ->
            fragmentActivity?.let { fragmentActivity ->
                setTabMenu()
                // setTabMenu adds the first tab to an empty TabLayout, which selects it without
                // firing a listener, because the listener is only attached below; Home is
                // therefore loaded here directly.
                replaceFragment(HomeFragment())
                // Both requests run in the background and report through callbacks; neither blocks
                // the tab setup that follows.
                getTagData()
                getCurrencyCodeData()

                binding.tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Rebinds the custom view inflated in setTabMenu, so it finds the same
                        // title and image views.
                        val tabBinding: HomeTabItemBinding? =
                            tab.customView?.let { view -> HomeTabItemBinding.bind(view) }
                        tabBinding?.title?.setTextColor(
                            ContextCompat.getColor(
                                fragmentActivity,
                                R.color.black
                            )
                        )
                        tabBinding?.image?.setColorFilter(
                            ContextCompat.getColor(
                                fragmentActivity,
                                R.color.orange
                            )
                        )
                        // Positions follow the order of the lists in setTabMenu; each selection
                        // builds a new fragment instance, so a tab's earlier child state is not
                        // kept.
                        if (tab.position == 0) {
                            replaceFragment(HomeFragment())
                        }
                        if (tab.position == 1) {
                            replaceFragment(CategoryFragment())
                        }
                        if (tab.position == 2) {
                            replaceFragment(WishListFragment())
                        }
                        if (tab.position == 3) {
                            replaceFragment(MyBagFragment())
                        }
                        if (tab.position == 4) {
                            // A missing or blank token ("" or spaces) becomes null through
                            // ifBlank, which starts the login screen. With a non-blank token, let
                            // shows MoreFragment and returns the token, so the comparison is false
                            // and login is skipped.
                            if (tinyDB?.getString("token")
                                    ?.ifBlank { null }?.let { replaceFragment(MoreFragment()); it } == null
                            ) {
                                startActivityForResult(
                                    Intent(fragmentActivity, LoginActivity::class.java),
                                    MORE_REQUEST_CODE
                                )
                                // Passing 0 for both animations opens the login screen without a
                                // transition.
                                activity?.overridePendingTransition(0, 0)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        val tabBinding: HomeTabItemBinding? =
                            tab.customView?.let { view -> HomeTabItemBinding.bind(view) }
                        tabBinding?.title?.setTextColor(
                            ContextCompat.getColor(
                                fragmentActivity,
                                R.color.color_adbddd
                            )
                        )
                        tabBinding?.image?.setColorFilter(
                            ContextCompat.getColor(
                                fragmentActivity,
                                R.color.color_adbddd
                            )
                        )
                    }

                    // Selecting an already-selected tab reports here rather than to onTabSelected,
                    // so tab 4 repeats the token check; the other tabs ignore reselection.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        if (tab.position == 4) {
                            if (tinyDB?.getString("token")
                                    ?.ifBlank { null }?.let { replaceFragment(MoreFragment()); it } == null
                            ) {
                                startActivityForResult(
                                    Intent(fragmentActivity, LoginActivity::class.java),
                                    MORE_REQUEST_CODE
                                )
                                activity?.overridePendingTransition(0, 0)
                            }
                        }
                    }
                })
            }

            // This click listener is set whenever the binding exists, even if the activity was
            // null and the tab setup above was skipped.
            binding.notification.setOnClickListener {
                startActivity(Intent(fragmentActivity, NotificationActivity::class.java))
            }
        }
    }

    private fun getTagData() {
        fragmentActivity?.let {
            it.getProductTagListApi(object : TagsListInterface {
                override fun onSuccess(tagsList: ArrayList<TagsModel>) {
                    // Only a successful response writes the cached list; onFail just prints the
                    // error and leaves any earlier list in place.
                    tinyDB?.putTagList("tagList", tagsList)
                }

                override fun onFail(error: String?) {
                    print(error)
                }
            })
        }
    }

    private fun getCurrencyCodeData() {
        fragmentActivity?.let {
            it.getCurrencyListApi(object : CurrencyCodeListInterface {
                override fun onSuccess(currencyCodeList: ArrayList<Storefront.CurrencyCode>) {
                    // The currency list is cached for other screens; failures leave the previous
                    // cached list untouched. Home waits for a currency, so on a fresh install it
                    // loads once the first list has arrived.
                    val currencyKnown = tinyDB?.currencyCode?.isNotEmpty() == true
                    // currencyKnown was read before this write, so it reflects the state before
                    // this response arrived.
                    tinyDB?.putCurrencyCodeList(currencyCodeList)
                    // The reload happens only when Home is the visible tab, so a user already on
                    // another tab is not pulled back.
                    if (!currencyKnown && binding?.tabLayout?.selectedTabPosition == 0) replaceFragment(HomeFragment())
                }

                override fun onFail(error: String?) {
                    print(error)
                }
            })
        }
    }

    /**
     * A null fragment or a missing view makes the call a no-op. replace removes whatever child the
     * container holds, and commit schedules the change rather than applying it immediately.
     */
    fun replaceFragment(fragment: Fragment?) {
        fragment?.let { fragment ->
            binding?.frameLayout?.let { frameLayout ->
                val transaction: FragmentTransaction =
                    childFragmentManager.beginTransaction()
                transaction.replace(frameLayout.id, fragment).commit()
            }
        }
    }
    private fun switchTab(position: Int) {
        // Selecting a different tab fires onTabSelected. Selecting the current one fires
        // onTabReselected, so switchTab(4) while tab 4 is selected reruns the token check.
        binding?.tabLayout?.getTabAt(position)?.select()
    }

    private fun setTabMenu() {
        // These five entries must stay in step with tabTitle, since both lists are read by the
        // same index. Both start empty, so a view created again gets five tabs, not ten.
        tabDrawables.clear()
        tabTitle.clear()
        tabDrawables.add(R.drawable.ic_home)
        tabDrawables.add(R.drawable.ic_category)
        tabDrawables.add(R.drawable.ic_wishlist)
        tabDrawables.add(R.drawable.ic_my_bag)
        tabDrawables.add(R.drawable.ic_more)

        tabTitle.add(R.string.home)
        tabTitle.add(R.string.categories)
        tabTitle.add(R.string.wishlist)
        tabTitle.add(R.string.my_bag)
        tabTitle.add(R.string.more)

        for (i in tabDrawables.indices) {

            val tabBinding = HomeTabItemBinding.inflate(layoutInflater)

            tabBinding.image.setImageResource(tabDrawables[i])
            tabBinding.title.text = resources.getString(tabTitle[i])
            // Only the title of the first tab is colored here, because the listener that colors
            // selected tabs is not attached yet when the first tab becomes selected.
            if (i == 0) {
                fragmentActivity?.let {
                    tabBinding.title.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.black
                        )
                    )
                }
            }
            // The custom view is set before addTab, so the listener's HomeTabItemBinding.bind
            // calls find it on every tab.
            binding?.tabLayout?.newTab()?.let { binding?.tabLayout?.addTab(it.setCustomView(tabBinding.root)) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // The login attempt started from tab 4 ends here. On RESULT_OK, tab 4 is still
            // selected, so switchTab(4) reaches onTabReselected, which finds the token and shows
            // MoreFragment. On any other result, tab 0 is selected and Home is shown.
            MORE_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    switchTab(4)
                } else {
                    switchTab(0)
                }
            }
            // Moves to tab 4 only on API level R or later, and only when all-files storage access
            // is now granted; otherwise nothing happens.
            76 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        switchTab(4)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Handles the same request code 76 as onActivityResult, but for the runtime-permission
            // dialog rather than a returned activity.
            76 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    // permission was granted,
                    storagePermission()
                } else {
                    // permission denied,
                    Timber.e("Permission has been denied by user")
                }
            }
        }
    }

    /**
     * Requires an attached activity. On newer releases, access that is already enabled goes
     * straight to tab 4, and access that is not yet enabled triggers a new request instead. On
     * older releases, the granted permission alone is enough to move to tab 4.
     */
    private fun storagePermission() {
        fragmentActivity?.let { activity ->
            if (isAndroid11()) {
                if (isAndroid11PermissionEnable()) {
                    switchTab(4)
                } else {
                    requestAndroid11Permission(fragmentActivity)
                }
            } else {
                switchTab(4)
            }
        }
    }

    /**
     * Forwards the drawable to ShopifyApp's shared setter and keeps no state in this fragment.
     */
    fun setAppImage(image: Drawable) {
        ShopifyApp.setImage(image)
    }
}
