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

class MethodMaster{

    companion object {

        private val requestImage = RequestOptions()
            .placeholder(R.drawable.ic_product_image_place_holder)
            .error(R.drawable.ic_product_image_place_holder)

        fun getRequestImage() : RequestOptions{
            return requestImage
        }


        /**
         * When options are given, a first load applies them as defaults. A second, unconditional
         * load to the same view then follows.
         */
        fun FragmentActivity.setThisGlideImage(imageUrl: String, imageView: ImageView, requestOptions: RequestOptions? = null){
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

        /**
         * Skips both the disk and memory caches, so every call fetches the image again.
         */
        fun FragmentActivity.setThisGlideImageNoCache(imageUrl: String, imageView: ImageView){

            Glide.with(this)
                .load(imageUrl.toString())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView)
        }

        /**
         * The caller owns the returned dialog and must dismiss it. It cannot be cancelled by back
         * press or an outside touch.
         */
        fun showLoading(context: Context) : Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.layout_dialog_loading)

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.show()
            return dialog
        }

        interface ListenerAlertDialog{
            fun onOkClick()
        }

        /**
         * The title view is shown only when a title is passed. With shouldClose false, the dialog
         * stays open after OK, and since it is not cancelable the listener must close it.
         */
        fun showAlert(context: Context, title : String? = null, message : String, shouldClose : Boolean = true, listener: ListenerAlertDialog){
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_layoutsingle)
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // These casts throw if the layout lacks these ids or they are not TextViews.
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

            // Both buttons share the shouldClose rule. The listener runs before the dialog is
            // cancelled.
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
            // Logs at error level under a fixed tag, whatever the message's severity.
            Log.e("Log===>", s)
        }

        fun View.show() {
            this.visibility = View.VISIBLE
        }
        fun View.hide() {
            this.visibility = View.GONE
        }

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
     * Uses the physical horizontal dpi, not the density bucket. At an xdpi of 320, 10 dp becomes
     * 20 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }



    /**
     * The inverse of dpToPx, rounded. At an xdpi of 320, 21 px becomes 11 dp, since 10.5 rounds
     * up.
     */
    fun pxToDp(context: Context, px: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

}
