/*
 * Shows a searchable list of phone countries parsed from a bundled JSON asset and returns the
 * chosen one to the caller. The parsed list stays as the unfiltered source. On each text change,
 * tempList, which the adapter displays, is cleared and refilled from it. Rows match when the typed
 * text appears in the country's code, dial or name. A tap puts the name, code and dial of the
 * tapped row into the intent, sets RESULT_OK and finishes.
 */
package com.miralio.shopify.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miralio.shopify.adapter.PhoneCountryAdapter
import com.miralio.shopify.databinding.ActivitySelectPhoneCountryBinding
import com.miralio.shopify.model.PhoneCountryItems
import com.miralio.shopify.utils.getCountryDataFromAsset
import com.miralio.shopify.utils.hideKeyboard
import java.util.Locale

class SelectPhoneCountryActivity : BaseActivity() {

    private var binding: ActivitySelectPhoneCountryBinding? = null
    private var context: FragmentActivity? = null
    private var mAdapter: PhoneCountryAdapter? = null
    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    var tempList: ArrayList<PhoneCountryItems> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPhoneCountryBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                val jsonString = getCountryDataFromAsset(this)
                val gson = Gson()
                val listType = object : TypeToken<List<PhoneCountryItems>>() {}.type
                // The parsed list is kept unchanged and captured by the text watcher as the source
                // for every filter.
                val list: List<PhoneCountryItems> = gson.fromJson(jsonString, listType)

                // The adapter gets a copy, so filtering tempList never removes entries from list.
                tempList.addAll(list)

                mAdapter = PhoneCountryAdapter(context, tempList)
                binding.recyclerView.adapter = mAdapter

                binding.searchEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                        // Clearing first means each filter is built from the full list, not from
                        // the previous result.
                        tempList.clear()

                        if (s.toString().isEmpty()) {
                            // An empty box restores every entry, including those the filter below
                            // would skip.
                            hideKeyboard(this@SelectPhoneCountryActivity, binding.searchEditText)
                            tempList.addAll(list)
                        } else {
                            for (country in list) {
                                val countryCode = country.code
                                val countryDial = country.dial
                                val countryName = country.name
                                // Entries missing a code, dial or name are left out of filtered
                                // results.
                                if (countryCode.isNullOrEmpty() || countryDial.isNullOrEmpty() || countryName.isNullOrEmpty()) {
                                    continue
                                }
                                // Code and name are matched case-insensitively by substring, the
                                // dial as typed; typing 44 keeps any country whose dial contains
                                // 44.
                                if (countryCode.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault())) || countryDial.contains(s.toString()) || countryName.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault()))) {
                                    tempList.add(country)
                                }
                            }
                        }

                        mAdapter?.notifyDataSetChanged()
                    }

                    override fun afterTextChanged(s: Editable) {
                    }
                })

                mAdapter?.setOnItemClickListener(object : PhoneCountryAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The result reuses the launching intent, so any extras it came with are
                        // returned along with the chosen country.
                        // Positions index the filtered list, matching what the adapter shows.
                        intent.putExtra("countryName", tempList[position].name)
                        intent.putExtra("countryCode", tempList[position].code)
                        intent.putExtra("countryDial", tempList[position].dial)
                        // The result is set before finish so the caller receives it when this
                        // activity closes.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })

                binding.backImage.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }
}
