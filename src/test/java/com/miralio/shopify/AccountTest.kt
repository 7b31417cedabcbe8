/*
 * Robolectric tests that drive the account screens through their real views. They cover login from
 * the More tab, from a bare LoginFragment and after Checkout asks for it, registration with and
 * without a phone, password reset, profile edits with a picked photo and logout, and the phone
 * country picker. Screens are chained by reading the next started intent from the caller's shadow.
 * They are opened with Robolectric.buildActivity, and results go back with receiveResult, so class
 * names, request codes and extras are checked on the way. Asynchronous answers are awaited with
 * waitUntil conditions, and dialogs are read through ShadowDialog.
 */
package com.miralio.shopify

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.activity.CheckoutActivity
import com.miralio.shopify.activity.ContactUsActivity
import com.miralio.shopify.activity.ForgotPasswordActivity
import com.miralio.shopify.activity.LoginActivity
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.ProfileActivity
import com.miralio.shopify.activity.RegisterActivity
import com.miralio.shopify.activity.SelectPhoneCountryActivity
import com.miralio.shopify.activity.WebViewActivity
import com.miralio.shopify.fragment.LoginFragment
import com.miralio.shopify.fragment.MoreFragment
import com.miralio.shopify.fragment.ShopifyFragment
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.callProfileApi
import com.miralio.shopify.utils.getFolderPath
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Each view helper throws if the id is absent, because the call is made on the null that
     * findViewById returns.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Null when the field has no error set, which lets assertRules compare against the expected
     * message.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()
    /**
     * Gives the texts of the latest dialog only while it is showing. A dismissed dialog, or none
     * at all, gives an empty list.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()
    /**
     * Throws if no dialog exists yet or if the latest one has no okButton.
     */
    private fun tapOk() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
    /**
     * Waits until the showing dialog contains every given text, in any order. The joined texts
     * label the wait.
     */
    private fun waitForDialog(vararg shown: String) = waitUntil(shown.joinToString()) { dialogTexts().containsAll(shown.toList()) }
    /**
     * Checks that the intent targets cls before building. A screen that starts the wrong activity
     * then fails on this assertion, and setup drives the new activity to resumed.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
    /**
     * Builds a ten-digit number from "7" and the last nine digits of nanoTime, for example
     * 7123456789. It changes between runs, so registrations do not reuse one phone.
     */
    private fun mobile() = "7" + System.nanoTime().toString().takeLast(9)

    /** Taps [button] and checks that each (field, message) shows before the field gets its next value; nothing is sent. */
    private fun Activity.assertRules(button: Int, vararg steps: Triple<Int, String, String>) = steps.forEach { (field, message, next) ->
        tap(button)
        // The tap must leave exactly this message on the field.
        assertEquals(message, error(field))
        // getLatestDialog stays null only while no dialog has been created, so any dialog opened
        // by a send fails here.
        assertNull(ShadowDialog.getLatestDialog())
        // The next value settles this field so the following tap reaches the next rule. "" clears
        // an optional field again.
        type(field, next)
    }

    /**
     * single fails if the activity holds more than one fragment, which keeps the cast unambiguous.
     */
    private fun shop(main: MainActivity) = main.supportFragmentManager.fragments.single() as ShopifyFragment
    private fun moreTab(main: MainActivity): MoreFragment {
        // Records the current child so the wait below accepts only a newly created MoreFragment,
        // not one already shown.
        val before = shop(main).childFragmentManager.fragments.singleOrNull()
        shop(main).requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        waitUntil("More tab") { shop(main).childFragmentManager.fragments.singleOrNull().let { it is MoreFragment && it !== before } }
        return shop(main).childFragmentManager.fragments.single() as MoreFragment
    }

    /**
     * Idles the main looper so filter updates land, then measures and lays out 100000 px tall so
     * every row gets a holder. single asserts each row shows exactly one text.
     */
    private fun rows(picker: Activity): List<String> {
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 100000)
        return (0 until list.adapter!!.itemCount).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).single() }
    }

    /** Opens the country picker from [caller], filters by [filter], picks the row [name] and hands the result back. */
    private fun pickCountry(caller: Activity, filter: String, name: String) {
        caller.tap(R.id.countryCode)
        val started = shadowOf(caller).nextStartedActivityForResult
        // The screen must start the picker with request code 58, which the result is matched
        // against.
        assertEquals(58, started.requestCode)
        val picker = open(SelectPhoneCountryActivity::class.java, started.intent)
        picker.type(R.id.searchEditText, filter)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // If name is not listed, indexOf gives -1, the holder lookup gives null, and the double
        // bang fails the test.
        list.findViewHolderForAdapterPosition(rows(picker).indexOf(name))!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and intent back to the caller, as the framework would
        // when the picker finishes.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun logIn(login: LoginActivity, email: String, password: String) {
        login.type(R.id.email, email)
        login.type(R.id.password, password)
        login.tap(R.id.login)
        // A finished login screen marks success. A failed login leaves it open instead.
        waitUntil("login finished") { login.isFinishing }
    }

    /**
     * Flow of this test: with the token cleared, Checkout and the More tab both ask for login.
     * Then input rules, a wrong password, a correct login and the More header are checked in turn.
     */
    @Test
    fun loginFromMoreTabKeepsTokenAndShowsMoreTab() {
        val main = openShop()
        val email = signIn(main)
        // An empty token makes the screens treat the user as logged out while the account still
        // exists.
        TinyDB(main).putString("token", "")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        checkout.tap(R.id.addAddress)
        assertEquals(LoginActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component?.className)

        // With no token, selecting More starts LoginActivity for a result instead of showing the
        // tab.
        shop(main).requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        val started = shadowOf(main).nextStartedActivityForResult
        val login = open(LoginActivity::class.java, started.intent)
        login.tap(R.id.createAccount)
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        login.tap(R.id.forgotPassword)
        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        login.tap(R.id.contactUs)
        assertEquals(ContactUsActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        login.tap(R.id.privacyPolicy)
        val policy = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, policy.component?.className)
        // The policy link opens the web screen, marked through the isFrom extra.
        assertEquals("privacyPolicy", policy.getStringExtra("isFrom"))

        login.assertRules(R.id.login, Triple(R.id.email, "Please Enter Email", email), Triple(R.id.password, "Please Enter Password", "wrong1"))
        login.tap(R.id.login)
        waitForDialog("Login error", "Email and password do not match.")
        tapOk()
        // A rejected login must leave the token empty.
        assertTrue(TinyDB(main).getString("token").isEmpty())
        logIn(login, email, "secret123")
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(TinyDB(main).getString("token").isNotEmpty())
        // Delivering RESULT_OK lets the shop screen swap in the More tab, whose header greets by
        // the stored name.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil("More tab") { shop(main).childFragmentManager.fragments.singleOrNull() is MoreFragment }
        assertEquals("Hi, Test Buyer", main.text(R.id.name))
    }

    @Test
    fun loginFragmentInAnActivityLogsIn() {
        val main = openShop()
        val email = signIn(main)
        TinyDB(main).putString("token", "")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LoginFragment()).commitNow()
        // The fragment applies the same rules and messages as the login activity.
        host.assertRules(R.id.login, Triple(R.id.email, "Please Enter Email", email), Triple(R.id.password, "Please Enter Password", "wrong1"))
        host.tap(R.id.login)
        waitForDialog("Login error", "Email and password do not match.")
        tapOk()
        host.type(R.id.password, "secret123")
        host.tap(R.id.login)
        // Unlike LoginActivity, the fragment confirms success with a dialog, and its OK button
        // finishes the host.
        waitForDialog("Login", "Logged in successfully.")
        assertTrue(TinyDB(host).getString("token").isNotEmpty())
        tapOk()
        assertTrue(host.isFinishing)

        // A login screen left before the answer keeps the token and shows nothing more.
        TinyDB(main).putString("token", "")
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val login = LoginFragment()
        other.supportFragmentManager.beginTransaction().add(android.R.id.content, login).commitNow()
        other.type(R.id.email, email)
        other.type(R.id.password, "secret123")
        other.tap(R.id.login)
        // Captured before removal so the wait can see when the loading dialog closes after the
        // answer arrives.
        val loading = ShadowDialog.getLatestDialog()
        // The fragment is removed while its request is still running.
        other.supportFragmentManager.beginTransaction().remove(login).commitNow()
        waitUntil("answer handled") { !loading.isShowing }
        assertTrue(TinyDB(other).getString("token").isNotEmpty())
        // Covers the removed-fragment case: no error or success dialog remains showing.
        assertTrue(dialogTexts().isEmpty())
    }

    @Test
    fun registerWithoutAndWithMobileThenLogIn() {
        openShop()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.createAccount)
        // First account has no phone, so the registration needs no country or mobile number.
        val plain = open(RegisterActivity::class.java, shadowOf(login).nextStartedActivity)
        plain.type(R.id.firstName, "Nia")
        plain.type(R.id.lastName, "Roy")
        plain.type(R.id.email, "n${System.nanoTime()}@example.com")
        plain.type(R.id.password, "pass123")
        plain.tap(R.id.signUp)
        waitForDialog("Registration", "Your account has been created.")
        tapOk()
        assertTrue(plain.isFinishing)

        login.tap(R.id.createAccount)
        val register = open(RegisterActivity::class.java, shadowOf(login).nextStartedActivity)
        // The country code starts as +91 until a country is picked.
        assertEquals("+91", register.text(R.id.countryCode))
        // Filters by part of the name, then picks a row to change the dial code.
        pickCountry(register, "united", "United Kingdom")
        assertEquals("+44", register.text(R.id.countryCode))
        val email = "m${System.nanoTime()}@example.com"
        val mobile = mobile()
        register.type(R.id.firstName, "Mira")
        register.type(R.id.lastName, "Sen")
        register.type(R.id.email, email)
        register.type(R.id.password, "pass123")
        register.type(R.id.mobileNumber, mobile)
        register.tap(R.id.signUp)
        waitForDialog("Registration", "Your account has been created.")
        tapOk()
        assertTrue(register.isFinishing)
        logIn(login, email, "pass123")
        // Login stores the phone as dial code and number joined, with no separator.
        assertEquals("+44$mobile", TinyDB(login).getString("phone"))
        assertEquals("Mira", TinyDB(login).getString("firstName"))
    }

    /**
     * Rules are checked in the order the screen applies them; each step fixes one field, so the
     * next tap reaches the next rule.
     */
    @Test
    fun registerRulesInOrderAndUsedEmail() {
        openShop()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.assertRules(R.id.signUp,
            Triple(R.id.firstName, "Please enter your first name", "Nia"),
            Triple(R.id.lastName, "Please enter your last name", "Roy"),
            Triple(R.id.email, "Please enter your email address", "priya.seed@example"),
            Triple(R.id.email, "Please enter a valid email address", "priya.seed@example.com"),
            Triple(R.id.password, "Please enter a password", "pass123"))
        // Five digits fails the mobile rule. Clearing it afterwards shows the mobile number is
        // optional.
        register.type(R.id.mobileNumber, "12345")
        register.assertRules(R.id.signUp, Triple(R.id.mobileNumber, "Please enter a valid mobile number", ""))
        register.tap(R.id.signUp)
        // Once every field passes, the request goes out and the server rejects the already
        // registered email.
        waitForDialog("Registration error", "Email has already been taken")
    }

    @Test
    fun forgotPasswordRulesUnknownAndKnownEmail() {
        openShop()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.forgotPassword)
        val forgot = open(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity)
        forgot.assertRules(R.id.resetPassword,
            Triple(R.id.email, "Please enter your email address", "priya.seed@"),
            Triple(R.id.email, "Please enter a valid email address", "nobody${System.nanoTime()}@example.com"))
        forgot.tap(R.id.resetPassword)
        waitForDialog("Error", "Could not find customer")
        tapOk()
        // After OK on the not-found dialog, the screen stays open for another try.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing && !forgot.isFinishing)
        forgot.type(R.id.email, "priya.seed@example.com")
        forgot.tap(R.id.resetPassword)
        waitForDialog("Email sent", "A link to reset your password has been sent to your email.")
        tapOk()
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun profileUpdateWithPickedPhotoShowsInMoreHeaderAndLogoutClears() {
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted, but the all-files access mode is set to errored, so the
        // photo tap must first ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric has no external storage dir until one is added; isExternalStorageManager reads the first one.
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)

        val main = openShop()
        val email = signIn(main)
        var stored = false
        callProfileApi(main, object : ProfileInterface {
            override fun onSuccess() { stored = true }
            override fun onFail(t: String?) = Unit
        })
        // Waits until the profile fetched with the token is stored, before the More header reads
        // it.
        waitUntil("profile stored") { stored }
        var more = moreTab(main)
        assertEquals("Hi, Test Buyer", main.text(R.id.name))
        more.requireView().findViewById<View>(R.id.myProfile).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val profile = open(ProfileActivity::class.java, started.intent)
        // A fresh profile shows the stored names and email, the default +91 and an empty mobile
        // number.
        assertEquals(listOf("Test", "Buyer", email, "+91", ""), listOf(R.id.firstName, R.id.lastName, R.id.email, R.id.countryCode, R.id.mobileNumber).map { profile.text(it) })

        profile.type(R.id.firstName, "Asha")
        // This time the picker filter matches the dial code instead of a name.
        pickCountry(profile, "+971", "United Arab Emirates")
        assertEquals("+971", profile.text(R.id.countryCode))
        val mobile = mobile()
        profile.type(R.id.mobileNumber, mobile)

        profile.tap(R.id.profileImage)
        // Because all-files access is refused, the photo tap shows a permission dialog first.
        waitForDialog("Permission necessary")
        tapOk()
        val settings = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // Access is allowed before the result comes back, so a cancelled settings screen still
        // leads to the picker.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(profile).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        val picker = shadowOf(profile).nextStartedActivityForResult
        // The photo picker uses request code 77 and a get-content intent.
        assertEquals(77, picker.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // An 8 by 8 JPEG serves as the picked photo, and the same bytes are compared against the
        // saved file later.
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/7")
        // The content resolver returns these bytes for the uri, standing in for a media provider.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(photo))
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The camera icon hides as soon as a photo has been picked.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.cameraImage).visibility)
        waitUntil("picked photo shown") { profile.findViewById<ImageView>(R.id.profileImage).drawable is BitmapDrawable }

        profile.tap(R.id.update)
        waitForDialog("Update", "Your profile has been updated.")
        tapOk()
        assertTrue(profile.isFinishing)
        val tinyDB = TinyDB(main)
        // Update stores the new first name and the phone as dial code and number joined.
        assertEquals(listOf("Asha", "Buyer", "+971$mobile"), listOf(tinyDB.getString("firstName"), tinyDB.getString("lastName"), tinyDB.getString("phone")))
        // The photo is kept byte for byte under a name built from the stored customer id.
        assertArrayEquals(photo, File(getFolderPath(main), "Profile_Image_${tinyDB.getString("id")}.jpg").readBytes())
        // Returning to the shop screen refreshes the header name from the stored profile.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Hi, Asha Buyer", main.text(R.id.name))
        waitUntil("header photo") { more.requireView().findViewById<ImageView>(R.id.profileImage).drawable is BitmapDrawable }
        // Opening More again builds a new fragment, which must load the same saved photo.
        more = moreTab(main)
        waitUntil("photo in a new More tab") { more.requireView().findViewById<ImageView>(R.id.profileImage).drawable is BitmapDrawable }

        more.requireView().findViewById<View>(R.id.myProfile).performClick()
        val again = shadowOf(main).nextStartedActivityForResult
        val reopened = open(ProfileActivity::class.java, again.intent)
        // Reopening the profile shows the stored values, and a saved photo keeps the camera icon
        // hidden.
        assertEquals(listOf("Asha", "+971", mobile), listOf(R.id.firstName, R.id.countryCode, R.id.mobileNumber).map { reopened.text(it) })
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.cameraImage).visibility)
        reopened.tap(R.id.logout)
        waitForDialog("Logout", "Are you sure you want to log out?")
        tapOk()
        assertTrue(reopened.isFinishing)
        // Logout empties the stored token.
        assertEquals("", tinyDB.getString("token"))
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        // With the profile cleared, the greeting keeps only its prefix.
        assertEquals("Hi,", main.text(R.id.name).trim())
    }

    @Test
    fun profilePhotoThatCannotBeKeptClosesTheLoadingAndSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val main = openShop()
        signIn(main)
        var stored = false
        callProfileApi(main, object : ProfileInterface {
            override fun onSuccess() { stored = true }
            override fun onFail(t: String?) = Unit
        })
        waitUntil("profile stored") { stored }
        // A folder stands where the photo is kept, so it cannot be written.
        File(getFolderPath(main), "Profile_Image_${TinyDB(main).getString("id")}.jpg").resolve("in-the-way").apply { parentFile!!.mkdirs() }.writeText("x")

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.tap(R.id.profileImage)
        val picker = shadowOf(profile).nextStartedActivityForResult
        val uri = Uri.parse("content://media/external/images/media/8")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        profile.tap(R.id.update)
        // Captured so the test can check that the loading dialog closed once saving failed.
        val loading = ShadowDialog.getLatestDialog()
        waitForDialog("Update error")
        // A failed photo save ends the update with an error dialog and keeps the screen open.
        assertTrue(!loading.isShowing && !profile.isFinishing)
    }

    @Test
    fun profileRulesAndServerError() {
        val main = openShop()
        signIn(main)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Profile rules run in the order first name, last name, email presence and email format.
        profile.assertRules(R.id.update,
            Triple(R.id.firstName, "Please enter your first name", "Asha"),
            Triple(R.id.lastName, "Please enter your last name", "Roy"),
            Triple(R.id.email, "Please enter your email address", "asha"),
            Triple(R.id.email, "Please enter a valid email address", "priya.seed@example.com"))
        // Letters fail the mobile rule. Clearing the field then lets the update go out.
        profile.type(R.id.mobileNumber, "abcdefgh")
        profile.assertRules(R.id.update, Triple(R.id.mobileNumber, "Please enter a valid mobile number", ""))
        profile.tap(R.id.update)
        // The server rejects an email that another account already uses, and the screen stays
        // open.
        waitForDialog("Update error", "Email has already been taken")
        assertTrue(!profile.isFinishing)
    }

    @Test
    fun countryPickerFiltersByCodeDialOrNameAndReturnsThePick() {
        openShop()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.tap(R.id.countryCode)
        val started = shadowOf(register).nextStartedActivityForResult
        val picker = open(SelectPhoneCountryActivity::class.java, started.intent)
        val all = picker.findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        // The unfiltered picker lists 242 countries.
        assertEquals(242, all.itemCount)
        // A filter matches the country code ignoring case, the dial code, or the name, and several
        // rows stay in list order.
        picker.type(R.id.searchEditText, "gb")
        assertEquals(listOf("United Kingdom"), rows(picker))
        picker.type(R.id.searchEditText, "+971")
        assertEquals(listOf("United Arab Emirates"), rows(picker))
        picker.type(R.id.searchEditText, "UNITED")
        assertEquals(listOf("United Arab Emirates", "United Kingdom", "United States"), rows(picker))
        // An empty filter restores the full list.
        picker.type(R.id.searchEditText, "")
        assertEquals(242, all.itemCount)
        picker.type(R.id.searchEditText, "+44")
        assertEquals(listOf("Guernsey", "Isle of Man", "Jersey", "United Kingdom"), rows(picker))
        // Position 2 of the four +44 rows is the third, Jersey.
        picker.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result carries the country's name, code and dial as separate extras, and the caller
        // shows the dial.
        assertEquals(listOf("Jersey", "JE", "+44"), listOf("countryName", "countryCode", "countryDial").map { result.getStringExtra(it) })
        shadowOf(register).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertEquals("+44", register.text(R.id.countryCode))
    }
}
