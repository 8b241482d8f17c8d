/*
 * Collects a first-run profile made up of a name, an age and a state picked from a spinner whose
 * options come from a remote list of countries. On creation it finds a country code from the
 * telephony network or the locale and stores it. When that code is non-empty, it fetches all
 * countries with their states and fills the spinner with the states of the matching country. The
 * spinner listener writes the chosen state into userState, and the Continue handler requires that
 * state before it saves everything to MyPreferenceStore. After a fixed three-second progress
 * dialog it opens ViewUGCPolicyActivity and closes itself.
 */
package com.sn.trans.hilover.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.viewpolicy.ViewUGCPolicyActivity
import com.sn.trans.hilover.activity.webview.WebviewActivity
import com.sn.trans.hilover.databinding.ActivityLoginBinding
import com.sn.trans.hilover.model.CountryList
import com.sn.trans.hilover.model.SingleCountryStatesModel
import com.sn.trans.hilover.network.MyApi
import com.sn.trans.hilover.utils.AppHelper
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore
import com.sn.trans.hilover.utils.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Locale

class LoginActivity : AppCompatActivity() {

    lateinit var binding: ActivityLoginBinding
    /**
     * Holds the last real state picked in the spinner and stays empty until one is chosen; the
     * Continue handler will not proceed while it is empty.
     */
    var userState: String = ""
    var userCity: String = ""
    var arrayList: ArrayList<SingleCountryStatesModel> = ArrayList()
    /**
     * Country code from the network or the locale; if the lookup threw, it stays empty, no state
     * list is requested and the spinner gets no options.
     */
    var countryCodeValue: String = ""
    /**
     * Set to the matched country's name when the state list loads; it remains empty if no entry in
     * the response matched countryCodeValue.
     */
    var userCountry: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // networkCountryIso is empty without a SIM or network; the country of the device's locale
        // stands in then. Any exception here is swallowed, so countryCodeValue may remain "".
        try {
            val manager =
                getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val countryCode = manager.networkCountryIso


            countryCodeValue = countryCode.ifEmpty { Locale.getDefault().country }

        } catch (e: java.lang.Exception) {
        }
        // Written even when empty, so the preference holds the result of this launch's lookup.
        MyPreferenceStore.getPreference(this)
            .putString(Constant.USER_COUNTRY_CODE, countryCodeValue)

        // The state list is requested only when a code is known, because setDataToViewCountries
        // filters the response by it.
        if (countryCodeValue.isNotEmpty()) {
            getCountriesState()
        }

        binding.btnContinue.setOnClickListener {

            // Checks run in order and stop at the first failure, each showing one toast; for
            // example an age of "17" passes the empty check, parses to 17 and is rejected by the
            // under-18 check.
            if (binding.edtUserName.text.toString().isEmpty()) {
                toast(this, "Enter Username")

            } else if (binding.edtAge.text.toString().isEmpty()) {
                toast(this, "Enter Age")
            } else if (binding.edtAge.text.toString().toInt() < 18) {
                toast(this, "You must be 18 years old or above")

            } else if (userState.isEmpty() || userState.equals("Select state", true)) {
                toast(this, "Select State")
            } else {

                // Preferences are written synchronously before the delay starts, so they are saved
                // even if the screen is left while the dialog shows.
                saveData()

                AppHelper.showProgressDialog(this, "Fetching profiles...")

                // After 3000 ms the dialog is hidden and the policy screen is opened with flag
                // "login"; finish() removes this screen so Back does not return here.
                Handler().postDelayed({
                    AppHelper.hideProgressDialog()
                    val intent = Intent(this, ViewUGCPolicyActivity::class.java)
                    intent.putExtra("flag", "login")
                    startActivity(intent)
                    finish()
                }, 3000)


            }

        }
    }

    /**
     * Persists the profile: state, matched country, and the age and name read from the fields. It
     * also sets DATE_SAVED to an empty string and IS_FIRST_TIME to true, using a separate
     * getPreference call for each value.
     */
    private fun saveData() {
        MyPreferenceStore.getPreference(this)
            .putString(Constant.USER_STATE, userState)
        MyPreferenceStore.getPreference(this)
            .putString(Constant.USER_COUNTRY, userCountry)
        MyPreferenceStore.getPreference(this)
            .putString(Constant.DATE_SAVED, "")
        MyPreferenceStore.getPreference(this)
            .putString(Constant.USER_AGE, binding.edtAge.text.toString())
        MyPreferenceStore.getPreference(this)
            .putString(Constant.USERNAME, binding.edtUserName.text.toString())
        MyPreferenceStore.getPreference(this)
            .putBoolean(Constant.IS_FIRST_TIME, true)
    }


    /**
     * Opens WebviewActivity without extras; the view argument is not read.
     */
    fun showWebview(view: View) {

        startActivity(Intent(this, WebviewActivity::class.java))
    }
    private fun apiKeyword(keyword: String) {
        AppHelper.showProgressDialog(this, "Please wait...")

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("hilover.countries.url", "https://countriesnow.space/api/v0.1/countries/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Create an instance of the API interface
        val api = retrofit.create(MyApi::class.java)

        // Make the API call
        val call = api.callCountries("India")

        Log.d("REQUEST login", "" + call)
        call.enqueue(object : Callback<String> {

            override fun onResponse(call: Call<String>, response: Response<String>) {

                Log.i("Response", response.body().toString())
                AppHelper.hideProgressDialog()

                if (response.isSuccessful) {
                    if (response.body() != null) {

                        arrayList.clear()
                        val gson = Gson()
                        val jsonString = response.body().toString()
                        val model = gson.fromJson(
                            jsonString,
                            SingleCountryStatesModel::class.java
                        )

                        if (model.data != null) {
                            arrayList.add(model)

                            setDataToView(arrayList,model)

                        } else {
                            Toast.makeText(
                                this@LoginActivity, "Please try after some time", Toast.LENGTH_LONG
                            ).show()
                            Log.i("onEmptyResponse", "Returned empty response")
                        }

                    } else {
                        Toast.makeText(
                            this@LoginActivity, "Please try after some time", Toast.LENGTH_LONG
                        ).show()

                        Log.i("onEmptyResponse", "Returned empty response")
                    }

                }

            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Toast.makeText(
                    this@LoginActivity, "Please try after some time", Toast.LENGTH_LONG
                ).show()
                AppHelper.hideProgressDialog()
            }
        })

    }

    private fun setDataToView(
        arrayList: ArrayList<SingleCountryStatesModel>,
        model: SingleCountryStatesModel
    ) {

        val listStates = ArrayList<String>()

        listStates.add("Select State")

        val repeat = model.data.states.size
        for (i in 0 until repeat) {
            listStates.add(model.data.states[i].name)
        }


        val countryAdapter = ArrayAdapter(this, R.layout.spinner_selected_text, listStates)
        binding.spinnerCountry.adapter = countryAdapter

        countryAdapter.setDropDownViewResource(R.layout.spinner_list)

        binding.spinnerCountry.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                val selectedItem = listStates[position]
                if (!selectedItem.equals("Select State", true)) {
                    userState = selectedItem
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

    }

    /**
     * Fetches every country with its states. Because the scalars converter is registered first,
     * the body arrives as a raw String, which is parsed here with Gson into CountryList; its data
     * then drives setDataToViewCountries.
     */
    private fun getCountriesState() {

        AppHelper.showProgressDialog(this, "Please wait...")

        // The base address comes from the hilover.countries.url system property when it is set,
        // and otherwise from the built-in default.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("hilover.countries.url", "https://countriesnow.space/api/v0.1/countries/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Create an instance of the API interface
        val api = retrofit.create(MyApi::class.java)

        // Make the API call
        val call = api.getAllCountriesState()

        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The dialog is hidden before any check, so it closes on every response;
                // unsuccessful HTTP responses show no message.
                AppHelper.hideProgressDialog()

                if (response.isSuccessful) {
                    if (response.body() != null) {

                        val gson = Gson()
                        val jsonString = response.body().toString()
                        val model = gson.fromJson(
                            jsonString,
                            CountryList::class.java
                        )

                        // A body that parses but has null data shows the retry toast and leaves
                        // the spinner without an adapter.
                        if (model.data != null) {
                            setDataToViewCountries(model)

                        } else {
                            Toast.makeText(
                                this@LoginActivity, "Please try after some time", Toast.LENGTH_LONG
                            ).show()
                        }

                    } else {
                        Toast.makeText(
                            this@LoginActivity, "Please try after some time", Toast.LENGTH_LONG
                        ).show()
                    }

                }

            }

            // Network or parsing-level failures show the retry toast and close the dialog, and no
            // retry is scheduled.
            override fun onFailure(call: Call<String>, t: Throwable) {
                Toast.makeText(
                    this@LoginActivity, "Please try after some time", Toast.LENGTH_LONG
                ).show()
                AppHelper.hideProgressDialog()
            }
        })

    }

    /**
     * Builds the spinner options: the placeholder first, then the states of the first country
     * whose iso2 or iso3 equals countryCodeValue, ignoring case. For example, the code "de"
     * matches an entry with iso2 "DE"; that entry's name goes into userCountry and its states
     * follow the placeholder. The break stops at the first match, and with no match the list holds
     * only the placeholder and userCountry keeps its value.
     */
    private fun setDataToViewCountries(model: CountryList) {

        var listStates = ArrayList<String>()

        listStates.add("Select State")

        val repeat = model.data.size
        for (i in 0 until repeat) {
            if (model.data[i].iso2.equals(countryCodeValue,true) || model.data[i].iso3.equals(countryCodeValue,true)){
                userCountry =  model.data[i].country
                val repeat2 = model.data[i].states.size

                for (j in 0 until repeat2){
                    listStates.add(model.data[i].states[j].name)
                }
               break
            }
        }


        // spinner_selected_text styles the closed spinner and spinner_list styles the dropdown
        // rows.
        val countryAdapter = ArrayAdapter(this, R.layout.spinner_selected_text, listStates)
        binding.spinnerCountry.adapter = countryAdapter

        countryAdapter.setDropDownViewResource(R.layout.spinner_list)

        binding.spinnerCountry.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // position indexes the same listStates the adapter shows, so 0 is the placeholder;
                // choosing it keeps the earlier state in userState instead of clearing it.
                val selectedItem = listStates[position]
                if (!selectedItem.equals("Select State", true)) {
                    userState = selectedItem
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

    }


}
