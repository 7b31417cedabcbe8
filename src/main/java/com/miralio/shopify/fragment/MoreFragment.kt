/*
 * Builds the account menu screen: a greeting with the stored name and optional profile photo, up
 * to ten recently viewed products from the local database, and rows that open orders, profile,
 * addresses, contact, privacy policy, and the currency and language pickers. onCreateView sets up
 * the binding, activity, TinyDB and DatabaseHelper, then initData registers listeners and loads
 * currency, recent items and the profile. TinyDB is the shared store: setData reads the name and
 * id from it, and changeCurrencyData writes the currency code and symbol into it. A confirmed
 * currency change deletes the local database and reloads the recent list. A language change stores
 * the new locale and restarts the app from the splash screen.
 */
package com.miralio.shopify.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miralio.shopify.R
import com.miralio.shopify.activity.AddressActivity
import com.miralio.shopify.activity.ContactUsActivity
import com.miralio.shopify.activity.OrderActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.activity.ProfileActivity
import com.miralio.shopify.activity.RecentViewProductActivity
import com.miralio.shopify.activity.SplashActivity
import com.miralio.shopify.activity.WebViewActivity
import com.miralio.shopify.adapter.CurrencyChangeAdapter
import com.miralio.shopify.adapter.RecentViewAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.DialogCurrencyChangeBinding
import com.miralio.shopify.databinding.DialogLanguageChangeBinding
import com.miralio.shopify.databinding.FragmentMoreBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.CurrencyCodeListInterface
import com.miralio.shopify.utils.LocaleHelper
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.callProfileApi
import com.miralio.shopify.utils.getCurrencyListApi
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.getFolderPath
import com.miralio.shopify.utils.getStoragePermissionList
import com.miralio.shopify.utils.hasStoragePermissions
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.requestStoragePermissionFragment
import com.shopify.buy3.Storefront
import java.io.File

class MoreFragment : Fragment() {

    private var tinyDB: TinyDB? = null
    private var recentViewAdapter: RecentViewAdapter? = null
    /**
     * Backing list for the recent-items section. getRecentViewApi clears and refills it in place,
     * and the item click listener reads from it by position.
     */
    private var arrayList: ArrayList<ProductDetailModel>? = null
    /**
     * Request code passed to startActivityForResult for ProfileActivity; onActivityResult matches
     * it to refresh the header.
     */
    private var PROFILE_REQUEST_CODE = 78
    private var currencyChangeAdapter: CurrencyChangeAdapter? = null
    /**
     * Currencies offered in the currency sheet. getCurrentCurrencyApi fills it from the TinyDB
     * cache or the API; while it is null or empty, the sheet shows no list.
     */
    var arrayListCurrencyCode: ArrayList<Storefront.CurrencyCode>? = null
    private var databaseHelper: DatabaseHelper? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Nullable view binding; every method that touches views checks it first.
     */
    private var binding: FragmentMoreBinding? = null

    companion object {
        /**
         * Wraps the caller's bundle under the key "bundle". For example, a bundle holding "model"
         * becomes arguments {"bundle": {"model": ...}}, which onCreate unwraps.
         */
        @JvmStatic
        fun newInstance(model:Bundle) =
                MoreFragment().apply {
                    val bundle=Bundle()
                    bundle.putBundle("bundle",model)
                    arguments=bundle
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Unwraps the nested bundle from newInstance; only the "model" string key is read.
            val bundle= arguments?.getBundle("bundle")
            bundle?.takeIf { it.containsKey("model") }?.apply {
                 val modelPck = bundle.getString("model")

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = FragmentMoreBinding.inflate(layoutInflater, container, false)
        fragmentActivity = activity
        tinyDB = TinyDB(fragmentActivity)
        fragmentActivity?.let {
            databaseHelper = DatabaseHelper(it)
            // Reads the language before initData runs, because initData uses selectedLang to label
            // the language row.
            selectedLang = LocaleHelper.getLanguage(it)
        }
        // initData needs binding and fragmentActivity, so it must run after both are assigned.
        initData()
        return binding?.root
    }

    private fun initData() {
        binding?.let { fragmentMoreBinding ->
            fragmentActivity?.let { context ->
                storagePermission()
                setData()
                // The list is created before the adapter so the adapter is built from this same
                // instance.
                arrayList = ArrayList<ProductDetailModel>()
                recentViewAdapter = RecentViewAdapter(context, arrayList)
                fragmentMoreBinding.recyclerView.adapter = recentViewAdapter
                recentViewAdapter?.setOnItemClickListener(object : RecentViewAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The clicked position indexes arrayList, and that product is sent to
                        // ProductDetailActivity as the "model" extra.
                        startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("model", arrayList?.get(position)))
                    }
                })
                fragmentMoreBinding.viewAll.setOnClickListener {
                    startActivity(Intent(context, RecentViewProductActivity::class.java))
                }
                fragmentMoreBinding.myOrder.setOnClickListener {
                    startActivity(Intent(context, OrderActivity::class.java))
                }
                fragmentMoreBinding.myProfile.setOnClickListener {
                    startActivityForResult(Intent(context, ProfileActivity::class.java), PROFILE_REQUEST_CODE)
                }
                fragmentMoreBinding.manageAddress.setOnClickListener {
                    startActivity(Intent(context, AddressActivity::class.java))
                }

                fragmentMoreBinding.contactUS.setOnClickListener {
                    startActivity(Intent(context, ContactUsActivity::class.java))
                }

                fragmentMoreBinding.privacyPolicy.setOnClickListener {
                    startActivity(Intent(context, WebViewActivity::class.java).putExtra("isFrom", "privacyPolicy"))
                }

                fragmentMoreBinding.currencyChange.setOnClickListener {
                    showCurrencyChangeDialog()
                }
                fragmentMoreBinding.languageChange.setOnClickListener {
                    showLanguageChangeDialog()
                }

                // Only English and Arabic set a label; any other stored code leaves the text as
                // laid out.
                selectedLang?.let{
                    if(selectedLang == LocaleHelper.ENGLISH){
                        fragmentMoreBinding.language.text=resources.getString(R.string.english)
                    }else if(selectedLang == LocaleHelper.ARABIC){
                        fragmentMoreBinding.language.text=resources.getString(R.string.arabic)
                    }
                }

                // Currency and recent items come from local storage first. The profile call then
                // refreshes the header when it succeeds.
                getCurrentCurrencyApi()
                getRecentViewApi()
                callProfileApi(context, object : ProfileInterface {
                    // Posts setData to the UI thread because it touches views. A failure is
                    // ignored, so the header keeps its cached values.
                    override fun onSuccess() = context.runOnUiThread { setData() }
                    override fun onFail(t: String?) = Unit
                })
            }
        }
    }


    /**
     * Fills the header from TinyDB. For example, firstName "anna" and lastName "lee" give the
     * initial "A" and the text "Hi, Anna Lee".
     */
    private fun setData() {
        binding?.let { fragmentMoreBinding ->
            fragmentActivity?.let { context ->
                tinyDB?.let { tinyDB ->
                    fragmentMoreBinding.nameFirstDigit.text = tinyDB.getString("firstName")?.take(1)?.capitalize()
                    fragmentMoreBinding.name.text = String.format("%s %s %s", "Hi,", tinyDB.getString("firstName")?.capitalize(), tinyDB.getString("lastName")?.capitalize())

                    // The photo path is built from the stored id; for example, id "42" gives
                    // Profile_Image_42.jpg inside the folder from getFolderPath.
                    val profileImageFile = File(getFolderPath(context), "Profile_Image_${tinyDB.getString("id")}.jpg")
                    // The photo loads only when the file exists and storage permissions are
                    // granted. On Android 11 and above, the extra permission check must also pass.
                    val hasStoragePermissions = profileImageFile.exists() && hasStoragePermissions(context, *getStoragePermissionList())
                    val imagePath = profileImageFile.takeIf { hasStoragePermissions }
                    imagePath?.let {
                        if (!isAndroid11() || isAndroid11PermissionEnable()) {
                            val imageFilePath = it.toString()
                            MethodMaster.setThisGlideImageNoCache(context, imageFilePath, fragmentMoreBinding.profileImage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads up to ten entries from the local database, not the network, so it can run again right
     * after the database is deleted.
     */
    private fun getRecentViewApi() {
        if (binding != null) {
            fragmentActivity?.let { context ->
                arrayList?.clear()
                arrayList?.addAll(DatabaseHelper(context).getRecentView(10))
                binding?.let { binding ->
                    binding.progressBar.visibility = View.GONE
                    if (!arrayList.isNullOrEmpty()) {
                        binding.recentViewLayout.visibility = View.VISIBLE
                        recentViewAdapter?.notifyDataSetChanged()
                    } else {
                        binding.recentViewLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Cache first: uses the currency list stored in TinyDB and calls getCurrencyListApi only when
     * that list is empty. Either way, the stored code is then applied to the labels.
     */
    private fun getCurrentCurrencyApi() {
        if (binding != null)
            fragmentActivity?.let { context ->
                tinyDB?.let { tinyDB ->

                    val arrayListCurrencyCode = tinyDB.getCurrencyCodeList(Storefront.CurrencyCode::class.java)
                    if (arrayListCurrencyCode.isEmpty()) {
                        // No cached currencies yet, fetch them from the store
                        context.getCurrencyListApi(object : CurrencyCodeListInterface {
                            override fun onSuccess(currencyCodeList: ArrayList<Storefront.CurrencyCode>) {
                                // Qualified so it assigns the fragment field. The fetched list is
                                // kept only in that field; it is not written to TinyDB here.
                                this@MoreFragment.arrayListCurrencyCode = currencyCodeList
                                tinyDB.getCurrencyCode()?.let { currencyCode ->
                                    changeCurrencyData(currencyCode)
                                }
                            }
                        })
                    } else {
                        // Here `this` is still the fragment, because let does not rebind it. The
                        // assignment copies the cached list into the field that the local val
                        // shadows.
                        this.arrayListCurrencyCode = arrayListCurrencyCode
                        tinyDB.getCurrencyCode()?.let { currencyCode ->
                            changeCurrencyData(currencyCode)
                        }
                    }
                }
            }
    }

    /**
     * Saves the code and the symbol derived by getCurrencySymbol into TinyDB, then shows both on
     * screen. This runs both on load and after a confirmed change.
     */
    fun changeCurrencyData(currencyCode: String) {
        binding?.let {
            if (tinyDB != null) {
                tinyDB?.putCurrencyCode(currencyCode)
                tinyDB?.putString("currencySymbol", currencyCode.getCurrencySymbol())
                it.currentCurrency.text = currencyCode
                it.currencySymbol.text = currencyCode.getCurrencySymbol()
            }
        }
    }


    private fun showCurrencyChangeDialog() {
        fragmentActivity?.let { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_currency_change, null)
            val dialogBinding = DialogCurrencyChangeBinding.bind(view)
            val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            dialog.setContentView(view)

            (tinyDB?.getCurrencyCode()?.takeIf { it.isNotEmpty() }?.let { storedCurrencyCode ->
                arrayListCurrencyCode?.takeIf { list -> !list.isNullOrEmpty() }?.let { list ->
                    if (currencyChangeAdapter == null) {
                    }

                    // A new adapter is built each time the sheet opens, so the selection always
                    // reflects the stored code.
                    currencyChangeAdapter = CurrencyChangeAdapter(context, list)
                    dialogBinding.recyclerView.adapter = currencyChangeAdapter

                    // Matching uses toString(). For example, list [EUR, USD] with stored "USD"
                    // gives selectedPosition 1; if there is no match, nothing is preselected.
                    list.any { it.toString() == storedCurrencyCode }.let { found ->
                        if (found) {

                            currencyChangeAdapter?.selectedPosition = list.withIndex().first { it.value.toString() == storedCurrencyCode }.index

                            currencyChangeAdapter?.notifyDataSetChanged()
                        }
                    }

                    currencyChangeAdapter?.setOnItemClickListener(object : CurrencyChangeAdapter.OnItemClickListener {
                        override fun onItemClick(currencyCode: String, position: Int) {
                            // Tapping a currency does not apply it; the user must confirm first,
                            // because confirming clears local data.
                            confirmCurrencyChange(dialog, dialogBinding, currencyCode)
                        }
                    })

                }
            })
            dialogBinding.closeArrow.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Set in onCreateView from LocaleHelper. It labels the main screen and picks which row the
     * language sheet highlights.
     */
    var selectedLang: String? = null
    private fun confirmCurrencyChange(dialog: Dialog, dialogBinding:DialogCurrencyChangeBinding, currencyCode: String) {
        fragmentActivity?.let { context ->
            // Changing the currency clears the local data after confirmation
            MethodMaster.showAlertTwoButton(context, resources.getString(R.string.data_clear_title), resources.getString(R.string.data_clear_message), listener = object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                // Order matters: the new currency is saved, then the database is deleted, then the
                // recent list is reloaded, so the section reflects the emptied data.
                override fun onPositiveClick() {
                    changeCurrencyData(currencyCode)
                    databaseHelper?.deleteDatabase()
                    getRecentViewApi()
                    dialog.dismiss()
                }

                // Cancelling only closes the currency sheet; the stored currency is unchanged.
                override fun onNegativeClick() {
                    dialog.dismiss()
                }

            })
        }
    }

    private fun showLanguageChangeDialog() {
        if (binding != null) {
            fragmentActivity?.let { context ->
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_language_change, null)
                val dialogBinding = DialogLanguageChangeBinding.bind(view)
                val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
                dialog.setContentView(view)
                selectedLang?.let {
                    // Both branches call the same method, and setSelectedLanguage decides the
                    // highlight itself. Codes other than these two highlight nothing.
                    when (it) {
                        LocaleHelper.ENGLISH -> {
                            setSelectedLanguage(dialogBinding)
                        }
                        LocaleHelper.ARABIC -> {
                            setSelectedLanguage(dialogBinding)
                        }
                    }
                }
                dialogBinding.englistLayout.setOnClickListener {
                    dialog.dismiss()
                    // The sheet closes first. The locale then changes and may restart the app.
                    setThisLanguageToSystem(LocaleHelper.ENGLISH)

                }
                dialogBinding.arabicLayout.setOnClickListener {
                    dialog.dismiss()
                    setThisLanguageToSystem(LocaleHelper.ARABIC)
                }
                dialogBinding.closeArrow.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Does nothing when the language is already active. Otherwise it stores the locale, starts
     * SplashActivity, and finishAffinity closes this task's activities so the screens are rebuilt.
     */
    private fun setThisLanguageToSystem(languageCode: String) {
        fragmentActivity?.let { context ->
            if (LocaleHelper.getLanguage(context) != languageCode) {
                LocaleHelper.setLocale(context, languageCode)
                context.startActivity(Intent(context, SplashActivity::class.java))
                context.finishAffinity()
            }
        }

    }

    private fun getCurrentLanguage(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Resources.getSystem().configuration.locales.size() > 0) {
                Resources.getSystem().configuration.locales[0].language
            } else null
        } else {
            Resources.getSystem().configuration.locale.language
        }
    }


    /**
     * Highlights the Arabic row only for ARABIC and the English row for any other code. It also
     * refreshes the language label on the main screen.
     */
    private fun setSelectedLanguage(dialogBinding: DialogLanguageChangeBinding) {
        binding?.let { fragmentMoreBinding ->
            fragmentActivity?.let { context ->
                selectedLang?.let {
                    if (it == LocaleHelper.ARABIC) {
                        dialogBinding.arabic.isSelected = true
                        dialogBinding.arabicImage.isSelected = true
                        fragmentMoreBinding.language.text=context.resources.getString(R.string.arabic)
                    } else {
                        dialogBinding.english.isSelected = true
                        dialogBinding.englishImage.isSelected = true
                        fragmentMoreBinding.language.text=context.resources.getString(R.string.english)
                    }
                }
            }
        }
    }


    /**
     * Requests storage permissions if any are missing; otherwise it fills the header, including
     * the photo, right away.
     */
    private fun storagePermission() {
        fragmentActivity?.let {
            if (!hasStoragePermissions(it, *getStoragePermissionList()))
                requestStoragePermissionFragment(it)
            else
                setData()
        }
    }

    /**
     * Only the profile request code is handled. resultCode is not checked, so the header refreshes
     * whenever ProfileActivity returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PROFILE_REQUEST_CODE -> {
                setData()
            }
        }
    }

}
