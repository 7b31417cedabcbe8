/*
 * Gathers UI and utility helpers used across the app: Glide image loading, loading and alert
 * dialogs, price and date formatting, input validation, keyboard handling, permission handling and
 * several Storefront requests sent through MasterApi. The companion object holds the shared
 * RequestOptions and the dialog listener interfaces, while most helpers are top-level functions or
 * extensions that act on a given FragmentActivity. The request helpers build a query with Query,
 * pass it to MasterApi, reshape the returned QueryRoot and hand the result to a listener. The
 * storage-permission requests share request code 76, so one result handler for that code receives
 * all of them.
 */
package com.miralio.shopify.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.miralio.shopify.R
import kotlin.math.roundToInt
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Patterns
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.miralio.shopify.activity.SelectPhoneCountryActivity
import com.miralio.shopify.model.FilterModel
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.shopify.buy3.Storefront
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import java.io.InputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class MethodMaster{

    companion object {

        @JvmField
        val requestImage = RequestOptions()
            .placeholder(R.drawable.ic_product_image_place_holder)
            .error(R.drawable.ic_product_image_place_holder)

        fun getRequestImage() : RequestOptions{
            return requestImage
        }


        fun setThisGlideImage(context: Context, imageUrl: String, imageView: ImageView, requestOptions: RequestOptions? = null) = with(context) {
            if (requestOptions != null){
                Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(imageUrl)
                    .into(imageView)
            }
            Glide.with(this)
                .load(imageUrl)
                .into(imageView)
        }

        fun setThisGlideImageNoCache(context: FragmentActivity, imageUrl: String, imageView: ImageView) = with(context) {

            // Skipping both the disk cache and the memory cache forces a fresh download on every
            // call, so a changed image behind an unchanged URL is shown.
            Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView)
        }

        /**
         * The dialog cannot be closed by back press or by an outside touch, so the caller must
         * keep the returned Dialog and dismiss it when the work ends.
         */
        fun showLoading(context: Context) : Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.layout_dialog_loading)

            // The transparent window background leaves only the loading layout visible.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.show()
            return dialog
        }

        /**
         * Declared as a fun interface so that Kotlin callers can pass a lambda.
         */
        fun interface ListenerAlertDialog{
            fun onOkClick()
        }

        /**
         * The title view is touched only when title is non-null; otherwise it keeps the visibility
         * set in dialog_layoutsingle. With shouldClose false, the OK button runs the listener but
         * leaves the dialog open.
         */
        fun showAlert(context: Context, title : String? = null, message : String, shouldClose : Boolean = true, listener: ListenerAlertDialog){
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_layoutsingle)
            // Stretches the window to full width, while its height follows the content.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val titleTxtView = dialog.findViewById(R.id.titleTxtView) as TextView
            val messageTxtView = dialog.findViewById(R.id.messageTxtView) as TextView
            val okButton = dialog.findViewById(R.id.okButton) as TextView

            if (title != null){
                titleTxtView.visibility = View.VISIBLE
                titleTxtView.text = title
            }

            messageTxtView.text = message

            okButton.setOnClickListener {
                //When okButton clicked, action complete.
                listener.onOkClick()

                if (shouldClose)
                    dialog.cancel()
            }

            dialog.show()

        }

        interface ListenerAlertDialog2Btn{
            fun onNegativeClick()
            fun onPositiveClick()
        }

        /**
         * Follows the same layout rules as showAlert, with a second button. shouldClose applies to
         * both buttons alike, and each listener call happens before the dialog closes.
         */
        fun showAlertTwoButton(context: Context, title : String? = null, message : String, shouldClose : Boolean = true, listener: ListenerAlertDialog2Btn){
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_twobutton)
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val titleTxtView = dialog.findViewById(R.id.titleTxtView) as TextView
            val messageTxtView = dialog.findViewById(R.id.messageTxtView) as TextView
            val cancelButton = dialog.findViewById(R.id.cancelBtn) as TextView
            val okButton = dialog.findViewById(R.id.okButton) as TextView

            if (title != null){
                titleTxtView.visibility = View.VISIBLE
                titleTxtView.text = title
            }
            messageTxtView.text = message

            okButton.setOnClickListener {
                //When okButton clicked, action complete.
                listener.onPositiveClick()

                if (shouldClose)
                    dialog.cancel()
            }

            cancelButton.setOnClickListener {
                //When cancelButton clicked, action complete.
                listener.onNegativeClick()

                if (shouldClose)
                    dialog.cancel()
            }

            dialog.show()

        }

        @JvmStatic
        fun print(message: String?){
            println(message)
        }

        @JvmStatic
        fun log(s: String){
            Log.e("Log===>", s)
        }

        fun show(view: View) {
            view.visibility = View.VISIBLE
        }
        fun hide(view: View) {
            view.visibility = View.GONE
        }

        /**
         * Clears both isClickable and isEnabled. enableClick sets both back, so the two are used
         * as a pair to restore a view.
         */
        fun View.disableClick(){
            this.isClickable = false
            this.isEnabled = false
        }

        fun View.enableClick(){
            this.isClickable = true
            this.isEnabled = true
        }


    }


    /**
     * Scales by the screen's horizontal dpi over DENSITY_DEFAULT (160): with xdpi 320, 10 dp gives
     * 10 * 2 = 20 px. Unlike the companion helpers, these are instance methods, so callers need a
     * MethodMaster object.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }



    /**
     * Inverse of dpToPx using the same factor: with xdpi 320, 20 px gives 10 dp.
     */
    fun pxToDp(context: Context, px: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

}

/**
 * Requested as a pair with request code 76 by requestStoragePermission and
 * requestStoragePermissionFragment.
 */
var storagePermissionList: Array<out String> = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * JvmName gives Java callers the name storagePermissions instead of getStoragePermissionList.
 */
@JvmName("storagePermissions")
fun getStoragePermissionList(): Array<out String> = storagePermissionList

fun FragmentActivity.showToast(text: String?) {
    text?.let { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
}

/**
 * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If no app
 * handles it, the exception is caught and a toast is shown instead. A null number does nothing.
 */
fun phoneCall(activity: FragmentActivity, number: String?) = with(activity) {
    number?.let {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            startActivity(intent)
        } catch (exceptCall: Exception) {
            showToast(resources.getString(R.string.no_phone_call_app_installed))
        }
    }
}

/**
 * SENDTO with a mailto URI offers only apps that handle mailto, and the subject is fixed to
 * "Help". A null email does nothing, and a failure to start shows a toast.
 */
fun openEmail(activity: FragmentActivity, email: String?) = with(activity) {
    email?.let {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$email")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Help")
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (exceptEmail: Exception) {
            showToast(resources.getString(R.string.no_email_app_installed))
        }
    }
}

/**
 * Empty, "0" and "0.0" become "0.00". Any other value is parsed as a Float and formatted with two
 * decimals, so "12.5" gives "12.50", and "0.5" gives ".50" because # drops a leading zero. Text
 * that does not parse keeps its original value. DecimalFormat uses the default locale, so the
 * separator can be something other than a dot.
 */
fun String.decimal(): String {
    var decimalPrice = this
    try {
        decimalPrice = if (decimalPrice != "" && decimalPrice != "0" && decimalPrice != "0.0")
            DecimalFormat("#.00").format(decimalPrice.toFloat()).toString()
        else
            "0.00"
    } catch (e: Exception) {

    }
    return decimalPrice
}

/**
 * Maps an ISO 4217 code to its symbol as written in Locale.US, so "USD" gives "$". An unknown code
 * makes Currency.getInstance throw, and then the code itself is returned.
 */
fun String.getCurrencySymbol(): String {
    var currency = ""
    try {
        currency = Currency.getInstance(this).getSymbol(Locale.US)
    } catch (e: Exception) {
        currency = this
    }
    return currency
}

fun FragmentActivity.getScreenSize() : Pair<Int, Int> {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

/**
 * The ratio is percentage / 10, so 5 gives 0.5 and a 1080 x 2340 display returns (540, 1170); 10
 * returns the full size.
 */
fun getScreenHeightWidth(activity: FragmentActivity, percentage: Int) : Pair<Int,Int> = with(activity) {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val ratio = percentage / 10f
     Pair((displayMetrics.widthPixels * ratio).roundToInt(),(displayMetrics.heightPixels * ratio).roundToInt())
}

/**
 * Formats in the device's default time zone. The fallback path formats a new Date with the same
 * pattern.
 */
fun getCurrentDate(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        val calendar = Calendar.getInstance()
        simpleDateFormat.format(calendar.time)
    } catch (e: Exception) {
        e.printStackTrace()
        simpleDateFormat.format(Date())
    }
}

fun getCurrentDate_dd_MM_yyyy(): String {
    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    return simpleDateFormat.format(Date())
}


/**
 * Moves back the given number of days from now and keeps the time of day, so 7 gives one week ago
 * and a negative value gives a future date. Any exception yields an empty string.
 */
fun getPreviousDate(day: Int): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DAY_OF_YEAR, -(day))
        simpleDateFormat.format(cal.time)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * The quoted 'Z' in the read pattern is matched as plain text and not read as a zone, so the
 * parsed instant is taken in the default time zone. The output joins the date and the time with
 * "at". Input that does not parse is returned unchanged.
 */
@RequiresApi(Build.VERSION_CODES.GINGERBREAD)
fun String.formatOrderDate() : String {
    return try {
        val readFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("H:mm a", Locale.getDefault())

        val date = readFormat.parse(this) ?: return this

        val formattedDate = dateFormat.format(date)
        val formattedTime = timeFormat.format(date)

        String.format("%s %s %s", formattedDate, "at", formattedTime)
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }

}

/**
 * Uses the same parsing as formatOrderDate but keeps only the "MMM dd, yyyy" part. Input that does
 * not parse comes back unchanged.
 */
@RequiresApi(Build.VERSION_CODES.GINGERBREAD)
fun String.formatStatusDate() : String {
    return try {
        val readFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

        val date = readFormat.parse(this) ?: return this
        val formattedDate = dateFormat.format(date)
        formattedDate
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }

}

/**
 * Builds a horizontal, scrollable chip layout whose rows wrap using the default row strategy.
 */
fun getChipsLayoutManager(activity: FragmentActivity) : ChipsLayoutManager = with(activity) {
    ChipsLayoutManager.newBuilder(this)
        //set vertical gravity for all items in a row
        .setChildGravity(Gravity.TOP)
        //whether RecyclerView can scroll
        .setScrollingEnabled(true)
        .setGravityResolver { Gravity.NO_GRAVITY }
        //set row strategy for views in completed row, could be STRATEGY_DEFAULT, STRATEGY_FILL_VIEW,
        //STRATEGY_FILL_SPACE or STRATEGY_CENTER
        .setOrientation(ChipsLayoutManager.HORIZONTAL)
        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
        .build()
}

/**
 * Null or empty input returns false without running the pattern. Otherwise the whole text must
 * match Patterns.EMAIL_ADDRESS.
 */
fun isValidEmail(email: CharSequence?): Boolean {
    return !(email == null || email.isEmpty()) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Makes only two checks: text made entirely of letters is rejected, and anything else must be 7 to
 * 13 characters long inclusive. "+123456789" (10 chars) passes and "12345" fails on length. Mixed
 * text such as "12ab345" passes because it is not all letters.
 */
fun CharSequence?.isValidMobile(): Boolean {
    return if (this == null || Pattern.matches("[a-zA-Z]+", this)) false else this.length in 7..13
}

/**
 * Missing or blank parts are left out. Example output: "A1, A2, City, 12345, Country".
 */
fun Storefront.MailingAddress?.mergeAddress():String {
    // A null receiver yields an empty string.
    return listOf(this?.address1, this?.address2, this?.city, this?.zip, this?.country).filterNot { it.isNullOrBlank() }.joinToString(", ")
}

/**
 * Groups product tags written as "group_value" by the part before the first underscore. For
 * example, tags "Color_Red", "Color_Blue" and "Size_M" give the groups Color: Red, Blue and Size:
 * M. Tags with no underscore are skipped, and only the second segment is kept, so "A_B_C" files B
 * under A. Each FilterModel also carries the full tag text, and the list reaches the listener on
 * the UI thread.
 */
fun FragmentActivity.getProductTagListApi(listener : TagsListInterface){
    val tagsList = arrayListOf<TagsModel>()
    var title = ""
    var after: String? = null
    MasterApi(this, Query.productTagListQuery(), object : MasterApiInterface {
        @RequiresApi(Build.VERSION_CODES.N)
        override fun onSuccess(response: Storefront.QueryRoot, token: String?) {
            response.productTags?.apply {
                edges?.apply {
                    forEach {
                        after = it?.cursor
                        it?.node?.apply {
                            var isTagContains = false
                            var tagModel : TagsModel? = null
                            if(contains("_")){
                                title = split("_")[0]
                                val tagName = split("_")[1]
                                if(tagsList.isNotEmpty()){
                                    // Visits every existing group. A matching group is rebuilt
                                    // with the new value appended and written back at its index.
                                    // Each non-matching group rebuilds tagModel as a fresh
                                    // one-item group, which is added after the loop only if no
                                    // group matched.
                                    tagsList.forEachIndexed { index, tagsModel ->
                                        val filteredTagList = arrayListOf<FilterModel>()
                                        if ( title.equals(tagsModel.title)){

                                            filteredTagList.addAll(tagsModel.tags ?: arrayListOf())
                                            filteredTagList.add(FilterModel(tagName,this))

                                            if(!isTagContains){
                                                isTagContains = true
                                            }
                                            tagsList[index] = TagsModel(title,filteredTagList)
                                        }else{
                                            filteredTagList.add(FilterModel(tagName,this))
                                            tagModel = TagsModel(title,filteredTagList)
                                        }
                                    }
                                    if(!isTagContains){
                                        tagModel?.let { tagsList.add(it) }
                                    }
                                }else{
                                    val filteredTagList = arrayListOf<FilterModel>()
                                    filteredTagList.add(FilterModel(tagName,this))
                                    tagsList.add(TagsModel(title,filteredTagList))
                                }
                            }
                        }
                    }
                }
            }

            runOnUiThread { listener.onSuccess(tagsList) }
        }

        override fun onFail(t: String?) {
            runOnUiThread { listener.onFail(t) }
        }
    })
}

/**
 * Hands the shop's enabled presentment currencies to the listener on the UI thread, cast to
 * ArrayList.
 */
fun FragmentActivity.getCurrencyListApi(listener : CurrencyCodeListInterface){
    MasterApi(this,Query.currentCurrencyQuery(), object : MasterApiInterface {
        override fun onSuccess(response: Storefront.QueryRoot, token: String?) {
            runOnUiThread {
                response.shop?.paymentSettings?.apply { runOnUiThread { listener.onSuccess(this.enabledPresentmentCurrencies as ArrayList<Storefront.CurrencyCode>) } }

            }
        }

        override fun onFail(t: String?) {
            runOnUiThread { listener.onFail(t) }
        }
    })
}

/**
 * Needs a saved "token" in TinyDB; without one, no request is made and neither callback runs. On
 * success, each non-null customer field is saved in TinyDB under its own key (id, firstName,
 * lastName, email, phone) before onSuccess is called. Unlike the tag and currency helpers, these
 * callbacks are not posted to the UI thread.
 */
fun callProfileApi(activity: FragmentActivity, profileInterface:ProfileInterface) = with(activity) {
    this.let {
        val tinyDB = TinyDB(this)
        val token = tinyDB.getString("token")
        token?.let {
            MasterApi(this, Query.profileQuery(token), object : MasterApiInterface {
                override fun onSuccess(response: Storefront.QueryRoot, token: String?) {
                    response.customer?.apply {
                        id?.apply { tinyDB.putString("id",id.toString()) }
                        firstName?.apply { tinyDB.putString("firstName",firstName) }
                        lastName?.apply { tinyDB.putString("lastName",lastName) }
                        email?.apply { tinyDB.putString("email",email) }
                        phone?.apply { tinyDB.putString("phone",phone) }
                    }

                    profileInterface.onSuccess()


                }

                override fun onFail(t: String?) {
                    profileInterface.onFail(t)

                }
            })
        }
    }
}

/**
 * Builds the path <external storage root>/<app_name>/ and creates any directories that are
 * missing.
 */
fun getFolderPath(activity: FragmentActivity) : File = with(activity) {
    val root = android.os.Environment.getExternalStorageDirectory().path
    val newDir = File("$root${File.separator}${resources.getString(R.string.app_name)}${File.separator}")
    if (!newDir.exists()) {
        newDir.mkdirs()
    }
    newDir
}

////Country Code Actions
fun openCountryPicker(activity: FragmentActivity, requestCode: Int = 58) = with(activity) {
    // The caller's onActivityResult must check for requestCode, which is 58 unless another value
    // is passed.
    val intent = Intent(this, SelectPhoneCountryActivity::class.java)
    startActivityForResult(intent, requestCode)
}

/**
 * Reads flag_images/<countryCode>.png from assets. A missing file makes assets.open throw, and !!
 * throws if the stream cannot be decoded.
 */
fun FragmentActivity.getFlagImage(countryCode: String) : Drawable{
        val inputStream = assets.open("flag_images/${countryCode}.png")
        return Drawable.createFromStream(inputStream, null)!!
}

/**
 * Returns the whole country_codes.json asset as one string. use closes the reader, and any read
 * failure returns null.
 */
fun getCountryDataFromAsset(activity: FragmentActivity) : String? = with(activity) {
    try {
        val inputStream: InputStream = assets.open("country_codes.json")
        inputStream.bufferedReader().use { it.readText() }
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}



/**
 * Returns a dialing prefix such as "+44" for input that starts with 44. A leading + is added first
 * because parsing with a null region only accepts numbers in international form. Text that cannot
 * be parsed falls back to "+91".
 */
fun getCountryIsoCode(activity: FragmentActivity, number: String) : String = with(activity) {
    var str = number
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(this)
    if (!str.startsWith("+")) {
        str = "+$str"
    }
    val phoneNumber = try {
        phoneUtil.parse(str, null)
    } catch (e: NumberParseException) {
        MethodMaster.log("error during parsing a number")
        null
    }
    phoneNumber?.countryCode?.let { "+${phoneNumber.countryCode}" }
        ?: "+91" // Return a default country code if no country code

}

/**
 * Uses the view's window token, so the view must be attached to a window.
 */
fun hideKeyboard(activity: FragmentActivity, view: View) = with(activity) {
    val imm = getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * toggleSoftInput shows the keyboard when it is hidden but hides it when it is already shown.
 */
fun FragmentActivity.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
}

///Permission
fun hasStoragePermissions(context: Context, vararg permissions: String) : Boolean{
    // Returns true only if every listed permission is granted; when no permissions are passed,
    // all() returns true.
    return permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Uses request code 76, which requestStoragePermissionFragment and requestAndroid11Permission also
 * use, so a handler for 76 receives the results of all of them.
 */
fun requestStoragePermission(activity: FragmentActivity) = with(activity) {
    ActivityCompat.requestPermissions(
        this,
        storagePermissionList,76
    )
}

fun requestStoragePermissionFragment(activity: FragmentActivity) = with(activity) {
    // Below API 23 no request is made, since permissions there are granted at install time.
    if (Build.VERSION.SDK_INT >= 23) {
        requestPermissions(
            storagePermissionList, 76
        )
    }
}

fun isAndroid11(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun isAndroid11PermissionEnable(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && android.os.Environment.isExternalStorageManager()) {
        return true
    }
    return false
}

/**
 * Whenever this returns true (API 30+ without all-files access), it has also shown the permission
 * dialog from requestAndroid11Permission.
 */
fun isAndroid11PermissionDisable(activity: Activity?): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !android.os.Environment.isExternalStorageManager()) {
        requestAndroid11Permission(
            activity
        )
        return true
    }
    return false
}

/**
 * On API 30+ a denial shows a toast. Below API 30 it returns false with no toast.
 */
fun isAndroid11PermissionEnableOnResult(activity: Activity?): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (android.os.Environment.isExternalStorageManager()) {
            return true
        } else {
            if (activity != null) {
                Toast.makeText(
                    activity,
                    "Allow permission for storage access!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    return false
}

/**
 * Shows a two-button dialog whose positive button opens this app's all-files access screen. If
 * that screen cannot be started, it opens the general all-files list instead, and both use request
 * code 76. The dialog is shown with shouldClose false.
 */
fun requestAndroid11Permission(activity: Activity?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity != null) {
        MethodMaster.showAlertTwoButton(
            activity,
            activity.getString(R.string.permission_necessary),
            activity.getString(R.string.external_storage_permission_is_necessary),
            false,
            object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                override fun onPositiveClick() {
                    try {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory("android.intent.category.DEFAULT")
                        // Produces "package:<packageName>" so that settings opens on this app.
                        intent.data = Uri.parse("package:%s".format(activity.applicationContext?.packageName))
                        activity.startActivityForResult(intent, 76)
                    } catch (e: Exception) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        activity.startActivityForResult(intent, 76)
                    }
                }

                override fun onNegativeClick() {}
            })
    }
}

/**
 * Yes opens this app's details page in system settings. No dismisses the dialog and calls
 * onBackPressed, which leaves the current screen. The dialog cannot be cancelled, so one of the
 * two buttons must be chosen.
 */
fun storagePermissionDialog(activity: FragmentActivity) = with(activity) {
    val builder = AlertDialog.Builder(this,)
    builder.setTitle(R.string.storage_permission)
    builder.setMessage(R.string.storage_permission_message)
    builder.setCancelable(false)
    builder.setPositiveButton(R.string.yes){ _, _ ->
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        startActivity(intent)
    }
    builder.setNegativeButton(R.string.no){ dialog, _ ->
        dialog.dismiss()
        onBackPressed()
    }
    val alertDialog = builder.create()
    alertDialog?.show()

}

/**
 * Opens the device's image picker; the result comes back with request code 77.
 */
fun openImagePicker(activity: FragmentActivity) = with(activity) {
    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 77)
}
