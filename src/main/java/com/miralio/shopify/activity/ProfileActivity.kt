/*
 * Shows the signed-in customer's profile from values saved in TinyDB, checks the edited form and
 * sends an update mutation through MasterApi. Control runs from onCreate through initData and
 * setData to fill the form. The update button then leads to callUpdateProfileApi, then
 * callProfileApi, then either storeImageInStorage or updateSuccessDialog, with one loading dialog
 * handed down that chain. The picked image in fileImage and the dial prefix in selectedCountryDial
 * are set by the pickers in onActivityResult and read later by the update path. Storage permission
 * gates both showing the saved picture and opening the picker.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityProfileBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.callProfileApi
import com.miralio.shopify.utils.getCountryIsoCode
import com.miralio.shopify.utils.getFolderPath
import com.miralio.shopify.utils.getStoragePermissionList
import com.miralio.shopify.utils.hasStoragePermissions
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.isValidEmail
import com.miralio.shopify.utils.isValidMobile
import com.miralio.shopify.utils.openCountryPicker
import com.miralio.shopify.utils.openImagePicker
import com.miralio.shopify.utils.requestAndroid11Permission
import com.miralio.shopify.utils.requestStoragePermission
import com.miralio.shopify.utils.storagePermissionDialog
import com.shopify.buy3.Storefront

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel

import timber.log.Timber

class ProfileActivity: BaseActivity() {

    /**
     * Not read anywhere in this class.
     */
    private var TAG = "ProfileActivity"
    private var binding: ActivityProfileBinding? = null
    private var context: FragmentActivity? = null
    /**
     * Default country used until setData or the country picker replaces it.
     */
    private var selectedCountryCode:String? = "IN"
    /**
     * Dial prefix that is put in front of the typed mobile number when the update request is
     * built.
     */
    private var selectedCountryDial:String? = "+91"
    /**
     * Cache copy of a newly picked picture; it stays null until the picker returns a result.
     */
    private var fileImage:File? = null

    var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Kept as a nullable reference so later callbacks can guard on it before touching the
        // activity.
        context = this@ProfileActivity
        tinyDB = TinyDB(context)
        initData()
    }

    private fun initData() {
        // Nothing is wired if binding or context is missing, so the form stays empty and inert.
        if (binding == null || context == null) return
        setData()
        binding?.update?.setOnClickListener {
            // Checks run in order and stop at the first failing field, so only that field shows an
            // error; the mobile number is optional and is only checked when it is not blank.
            if (binding?.firstName?.text.isNullOrBlank()) {
                binding?.firstName?.error = resources?.getString(R.string.please_enter_first_name)
            } else if (binding?.lastName?.text.isNullOrBlank()) {
                binding?.lastName?.error = resources?.getString(R.string.please_enter_last_name)
            } else if (binding?.email?.text.isNullOrBlank()) {
                binding?.email?.error = resources?.getString(R.string.please_enter_email_Address)
            } else if (!isValidEmail(binding?.email?.text)) {
                binding?.email?.error = resources?.getString(R.string.please_enter_proper_email_address)
            } else if (!binding?.mobileNumber?.text.isNullOrBlank() && !binding?.mobileNumber?.text.isValidMobile()) {
                binding?.mobileNumber?.error = resources?.getString(R.string.please_enter_proper_mobile_number)
            } else {
                // A blank mobile sends null; otherwise the prefix is joined to the trimmed digits,
                // so "+91" and " 98765 " give "+9198765".
                val phone:String? = if (binding?.mobileNumber?.text.isNullOrBlank()) {
                    null
                } else {
                    "$selectedCountryDial${binding?.mobileNumber?.text?.toString()?.trim()}"
                }
                callUpdateProfileApi(binding?.firstName?.text?.toString()?.trim() ?: "", binding?.lastName?.text?.toString()?.trim() ?: "", binding?.email?.text?.toString()?.trim() ?: "", phone)
            }
        }
        binding?.countryCode?.setOnClickListener {
            openCountryPicker(this@ProfileActivity)
        }
        binding?.profileImage?.setOnClickListener {
            onProfileImageClick()
        }
        binding?.backImage?.setOnClickListener {
            onBackPressed()
        }
        // Confirming logout erases every TinyDB entry, including the token, and closes this
        // screen.
        binding?.logout?.setOnClickListener {
            context?.let { activity ->
                MethodMaster.showAlertTwoButton(activity, resources.getString(R.string.logout), resources.getString(R.string.are_you_sure_you_want_to_logout), listener = object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                    override fun onPositiveClick() {
                        tinyDB?.clear()
                        activity.finish()
                    }

                    override fun onNegativeClick() {
                    }
                })
            }
        }
    }

    private fun setData() {
        if (binding == null || context == null || tinyDB == null) return

        // Each field is filled only when TinyDB returns a non-null value, so missing keys leave
        // the layout defaults.
        tinyDB?.getString("firstName")?.let {
            binding?.firstName?.setText(it)
        }
        tinyDB?.getString("lastName")?.let {
            binding?.lastName?.setText(it)
        }
        tinyDB?.getString("email")?.let {
            binding?.email?.setText(it)
        }
        // The result of getCountryIsoCode is used as the dial prefix and stripped from the saved
        // number. If it returns "+91" for "+919876543210", the number field shows "9876543210".
        tinyDB?.getString("phone")?.let {phone ->
            selectedCountryDial = getCountryIsoCode(this, phone)
            binding?.countryCode?.setText(selectedCountryDial)
            binding?.mobileNumber?.setText(phone.replace(selectedCountryDial ?: "", "", false))
        }
        // The file name is tied to the saved customer id, the same name storeImageInStorage writes
        // to.
        var storedImage: File? = File(getFolderPath(this@ProfileActivity), "Profile_Image_${tinyDB?.getString("id")}.jpg")
        var exist = storedImage?.exists() == true
        // A stored image is only shown when storage access is granted
        if (!exist || !hasStoragePermissions(context!!, *getStoragePermissionList())) {
            storedImage = null
        }
        if (storedImage == null) {
            binding?.cameraImage?.visibility = View.VISIBLE
        } else {
            // On Android 11 and later the saved picture is loaded only when the all-files
            // permission is on; otherwise the view is left unchanged.
            if (!isAndroid11() || isAndroid11PermissionEnable()) {
                MethodMaster.setThisGlideImageNoCache(this, storedImage.toString(), binding!!.profileImage)
                binding?.cameraImage?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the update mutation from the trimmed fields and posts it. With no saved token it
     * returns before any dialog or request.
     */
    private fun callUpdateProfileApi(firstName: String, lastName: String, email: String, mobileNumber: String?) {
        if (binding == null) return
        context?.let { activity ->
            var token = tinyDB?.getString("token")
            if (token == null || token.isEmpty())
                return
            val query = Query.updateProfileQuery(token, firstName, lastName, email, mobileNumber)
            MasterApi(activity, query, object : MasterMutationApiInterface {
                // Created when the callback object is built, so the loading dialog shows before
                // the request is sent.
                val dialog = MethodMaster.showLoading(activity)
                override fun onSuccess(response: Storefront.Mutation, message: String?) {
                    // The work is posted to the UI thread so that the dialog and alert calls run
                    // there.
                    runOnUiThread {
                        response.customerUpdate?.let {
                            // A null customer means the update was rejected; the dialog is closed
                            // and the user errors are shown instead.
                            if (it.customer == null) {
                                dialog.dismiss()
                                // Only the first error is reported
                                for (error in it.customerUserErrors ?: listOf()) {
                                    error.message?.let { errorMessage ->
                                        MethodMaster.print("UpdateProfile Error==>a==>$errorMessage")
                                        MethodMaster.showAlert(activity, resources.getString(R.string.update_error), errorMessage, listener = object: MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {
                                            }
                                        })
                                    }
                                    break
                                }
                                // When the server sends no error list at all, a generic failure
                                // alert is shown.
                                if (it.customerUserErrors == null) {
                                    MethodMaster.showAlert(activity, resources.getString(R.string.update_error), resources.getString(R.string.fail_to_update_check_all_details), listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                        override fun onOkClick() {
                                        }
                                    })
                                }
                            } else {
                                response.responseData?.let {
                                    MethodMaster.print("UpdateProfile responseData==>$it")
                                }
                                // After a successful update the profile is fetched again, and the
                                // same dialog stays open for that step.
                                callProfileApi(dialog)
                            }
                        } ?: dialog.dismiss()
                    }
                }

                override fun onFail(t: String?) {
                    runOnUiThread {
                        dialog.dismiss()
                    }
                }
            })
        }
    }

    /**
     * Calls the shared callProfileApi helper to reload the profile. Either way, a newly picked
     * picture is still copied, but only a successful reload passes true so that the success alert
     * follows the copy. With no new picture, a failed reload just closes the dialog.
     */
    fun callProfileApi(dialog: Dialog) {
        if (binding == null || context == null) return
        callProfileApi(this, object : ProfileInterface {
            override fun onSuccess() {
                runOnUiThread {
                    // fileImage is only set once a new picture has been picked.
                    if (fileImage != null) {
                        storeImageInStorage(fileImage!!, dialog, true)
                    } else {
                        updateSuccessDialog()
                    }
                }
            }
            override fun onFail(t: String?) {
                runOnUiThread {
                    if (fileImage != null) {
                        storeImageInStorage(fileImage!!, dialog, false)
                    } else {
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Pressing OK closes the activity, which ends the edit flow.
     */
    private fun updateSuccessDialog() {
        context?.let { activity ->
            MethodMaster.showAlert(activity, activity.resources.getString(R.string.update), activity.resources.getString(R.string.update_successfully), listener = object : MethodMaster.Companion.ListenerAlertDialog {
                override fun onOkClick() {
                    activity.finish()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Country picker result: the extras update both the code and the prefix, and the
            // button shows the new prefix.
            58 -> {
                if (resultCode == RESULT_OK) {
                    data?.getStringExtra("countryCode")?.let {
                        selectedCountryCode = it
                    }
                    data?.getStringExtra("countryDial")?.let {
                        selectedCountryDial = it
                    }
                    binding?.countryCode?.setText(selectedCountryDial)
                }
            }
            76 -> {
                // Opens the picker only if the device reports all-files access after the user
                // comes back, on Android 11 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    openImagePicker(this)
                }
            }
            // Result of the image picker: the picked image is copied to a file that Update
            // stores under the user's id, and shown at once.
            77 -> {
                // Ignored unless the result is OK and carries a uri.
                data?.data?.takeIf { resultCode == RESULT_OK }?.let { uri ->
                    val file = File(cacheDir, "picked_profile_image.jpg")
                    contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                    fileImage = file
                    MethodMaster.setThisGlideImageNoCache(this, file.toString(), binding!!.profileImage)
                    binding?.cameraImage?.visibility = View.GONE
                }
            }
        }
        // Called after the local handling so that other request codes still reach the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On Android 11 and later the all-files permission is checked; on older versions the runtime
     * storage permissions are checked. In both cases the picker opens only once access exists, and
     * otherwise a request is made first.
     */
    private fun onProfileImageClick() {
        context?.let{ context ->
            if (isAndroid11()) {
                if (isAndroid11PermissionEnable()) {
                    openImagePicker(context)
                } else {
                    requestAndroid11Permission(context)
                }
            } else {
                if (!hasStoragePermissions(context, *getStoragePermissionList())) {
                    requestStoragePermission(context)
                } else {
                    openImagePicker(context)
                }
            }
        }
    }

    /**
     * Replaces any earlier picture for this customer id with a fresh copy of the given file. The
     * isSuccess flag only decides whether the success alert follows.
     */
    private fun storeImageInStorage(file: File, dialog: Dialog, isSuccess: Boolean) {
        context?.let {
            val outputFile = File(getFolderPath(it), "Profile_Image_${tinyDB?.getString("id")}.jpg")
            // Deleting first and then creating the file means a shorter new image never keeps the
            // tail bytes of an older, larger one.
            if (outputFile.exists()){
                outputFile.delete()
            }
            try{
                outputFile.createNewFile()
                // Copies the whole source file from position 0 in one transfer; both channels are
                // closed also when it fails.
                FileInputStream(file).channel.use { src: FileChannel ->
                    FileOutputStream(outputFile).channel.use { dst: FileChannel -> dst.transferFrom(src, 0, src.size()) }
                }
                // Logs the target folder to stdout.
                println("ewd:" + getFolderPath(it).path)
                // The loading dialog is closed before any success alert so that the two do not
                // stack.
                dialog.dismiss()
                if (isSuccess) {
                    updateSuccessDialog()
                }
            }catch (e:Exception)
            {
                println("ewd:" +e.message)
                // A failed copy closes the dialog and says so.
                dialog.dismiss()
                // Shows the exception message, or a generic failure text when the message is null.
                MethodMaster.showAlert(it, resources.getString(R.string.update_error), e.message ?: resources.getString(R.string.fail), listener = {})
            }
        }
    }

    /**
     * Handles the runtime storage request used on older Android versions; only the first grant
     * result is checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            76 -> {

                // Check if the storage permission has been granted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission is granted, open the image picker
                    openImagePicker(this)
                } else {
                    Timber.e("Permission has been denied by user")
                    // A denial routes to storagePermissionDialog, and the picker is not opened.
                    storagePermissionDialog(this)
                }
            }
        }
    }

}
