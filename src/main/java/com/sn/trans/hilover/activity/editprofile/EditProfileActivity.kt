/*
 * Lets the user change the state stored in the profile. It loads the saved username, state and
 * country code from preferences, fetches a country-and-states list over HTTP, and fills a state
 * spinner with the states of the country whose ISO code matches the saved code. The spinner
 * listener copies each selection into newSelectedState, and the Update button writes that value
 * back to preferences after a 3000 ms progress dialog. A second loader, apiKeyword, fetches the
 * states of one country by name and fills the same spinner through a parallel method.
 */
package com.sn.trans.hilover.activity.editprofile

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.sn.trans.hilover.R
import com.sn.trans.hilover.databinding.ActivityEditProfileBinding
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

class EditProfileActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditProfileBinding

    /**
     * Holds the saved state as loaded in onCreate; it is not changed afterwards and is used only
     * to preselect the matching spinner entry, ignoring case.
     */
    private var selectedState = ""
    /**
     * Holds the pending value that Update writes; it starts equal to selectedState and is changed
     * only by the spinner listeners.
     */
    var newSelectedState: String = ""
    /**
     * Saved country code, compared against both the iso2 and iso3 fields of each country, so a
     * two-letter or a three-letter code selects the same country.
     */
    private var countryCodeValue = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imgback.setOnClickListener { finish() }

        binding.edtUserName.setText(MyPreferenceStore.getPreference(this).getString(Constant.USERNAME))

        selectedState = MyPreferenceStore.getPreference(this).getString(Constant.USER_STATE)
        newSelectedState = selectedState

        countryCodeValue = MyPreferenceStore.getPreference(this).getString(Constant.USER_COUNTRY_CODE)

        // Starts an asynchronous fetch; onCreate returns before the spinner has any entries.
        getCountriesState()

        // After 3000 ms this saves whatever newSelectedState holds. That value starts as the saved
        // state and is changed only by the spinner listener, so with no list or no selection the
        // saved state is kept.
        binding.btnUpdate.setOnClickListener {
            AppHelper.showProgressDialog(this,"Updating....")
            Handler().postDelayed({
                AppHelper.hideProgressDialog()
                MyPreferenceStore.getPreference(this).putString(Constant.USER_STATE, newSelectedState)
                this.toast("Updated")
            }, 3000)
        }
    }

    /**
     * Requests the states of a single country by name and hands a parsed result with non-null data
     * to setDataToView.
     */
    private fun apiKeyword() {
        AppHelper.showProgressDialog(this,"Please wait...")

        // The scalars converter is registered before Gson so that String bodies arrive as raw text
        // and are parsed by hand below; Retrofit uses the first factory that accepts the type. A
        // system property can override the base URL, and Retrofit rejects a base URL that does not
        // end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("hilover.countries.url", "https://countriesnow.space/api/v0.1/countries/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(MyApi::class.java)

        // requesting
        val call = api.callCountries("India")
        Log.d("REQUEST login", "" + call)
        // On Android, Retrofit runs the request off the main thread and delivers onResponse and
        // onFailure on the main thread, so these callbacks can touch views directly.
        call.enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                Log.i("Response", response.body().toString())
                AppHelper.hideProgressDialog()
                // A response that is not successful falls through with no message; the dialog has
                // already been hidden above.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val model = Gson().fromJson<SingleCountryStatesModel>(
                            response.body().toString(),
                            SingleCountryStatesModel::class.java
                        )
                        // Only the presence of data is checked; its states list may still be
                        // empty, which gives an empty spinner.
                        if (model.data != null) {
                            setDataToView(model)
                        } else {
                            Toast.makeText(
                                this@EditProfileActivity,
                                "Please try after some time",
                                Toast.LENGTH_LONG
                            ).show()
                            Log.i("onEmptyResponse", "Returned empty response")
                        }
                    } else {
                        Toast.makeText(
                            this@EditProfileActivity,
                            "Please try after some time",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.i("onEmptyResponse", "Returned empty response")
                    }
                }
            }


            override fun onFailure(call: Call<String?>, throwable: Throwable) {
                Toast.makeText(
                    this@EditProfileActivity,
                    "Please try after some time",
                    Toast.LENGTH_LONG
                ).show()
                AppHelper.hideProgressDialog()
            }
        })
    }

    /**
     * Builds the spinner entries from one country's states, in response order. It shares the
     * spinner and newSelectedState with setDataToViewCountries, so whichever of the two runs last
     * decides the entries and the listener.
     */
    private fun setDataToView(model: SingleCountryStatesModel) {
        val arrayListStates: MutableList<String> = ArrayList()
        for (i in 0 until model.data.states.size) {
            arrayListStates.add(model.data.states[i].name)
        }

        // setting the spinner adapter
        val adapterStates = ArrayAdapter(
            this,
            R.layout.spinner_selected_text,
            arrayListStates
        )
        binding.spinnerState.adapter = adapterStates

        adapterStates.setDropDownViewResource(R.layout.spinner_list)
        binding.spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                i: Int,
                l: Long
            ) {
                // Only records the chosen text; nothing is saved until Update is pressed.
                newSelectedState = arrayListStates[i]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

        // Get previous selected state
        if (selectedState.isNotEmpty()) {
            for (i in arrayListStates.indices) {
                if (arrayListStates[i].equals(selectedState, ignoreCase = true)) {
                    // Setting the selection also triggers onItemSelected, so newSelectedState
                    // takes the list's spelling; for example, a saved "kerala" that matches
                    // "Kerala" is written back as "Kerala".
                    binding.spinnerState.setSelection(i, true)
                    break
                }
            }
        }
    }

    /**
     * Fetches every country with its states in one call; setDataToViewCountries then filters the
     * result locally by the saved country code.
     */
    private fun getCountriesState() {
        AppHelper.showProgressDialog(this,"Please wait...")
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("hilover.countries.url", "https://countriesnow.space/api/v0.1/countries/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val api: MyApi = retrofit.create(MyApi::class.java)
        val call: Call<String> = api.getAllCountriesState()

        call.enqueue(object : Callback<String?> {
            override fun onResponse(
                call: Call<String?>,
                response: Response<String?>
            ) {
                // The dialog is hidden before the status check, so it also closes on error
                // responses.
                AppHelper.hideProgressDialog()
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val gson = Gson()
                        val countryList = gson.fromJson<CountryList>(
                            response.body().toString(),
                            CountryList::class.java
                        )
                        if (countryList.data != null) {
                            setDataToViewCountries(countryList)
                        } else {
                            Toast.makeText(
                                this@EditProfileActivity,
                                "Please try after some time",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@EditProfileActivity,
                            "Please try after some time",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // After a transport or conversion failure only a toast is shown; the spinner stays
            // empty and newSelectedState keeps the saved value.
            override fun onFailure(call: Call<String?>, throwable: Throwable) {
                Toast.makeText(this@EditProfileActivity, "Please try after some time", Toast.LENGTH_LONG)
                    .show()
                AppHelper.hideProgressDialog()
            }
        })
    }

    /**
     * Fills the state spinner with the states of the first country whose iso2 or iso3 equals
     * countryCodeValue, ignoring case.
     */
    private fun setDataToViewCountries(countryList: CountryList) {
        val arrayListStates: MutableList<String> = java.util.ArrayList()

        for (i in countryList.data.indices) {
            if (countryList.data[i].iso2
                    .equals(countryCodeValue, ignoreCase = true) || countryList.data[i].iso3
                    .equals(countryCodeValue, ignoreCase = true)
            ) {
                for (k in countryList.data[i].states.indices) {
                    val stateName: String = countryList.data[i].states[k].name
                    arrayListStates.add(stateName)
                }
                // Stops at the first matching country; if none matches, for example because the
                // code is empty or unknown, the list stays empty and the spinner shows nothing.
                break
            }
        }

        // setting the state spinner adapter
        val adapterStates = ArrayAdapter(this, R.layout.spinner_selected_text, arrayListStates)
        // Setting a new adapter replaces the spinner's entries; the listener below reads
        // selections back through the arrayListStates it captures.
        binding.spinnerState.adapter = adapterStates

        adapterStates.setDropDownViewResource(R.layout.spinner_list)
        binding.spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                i: Int,
                l: Long
            ) {
                // The index comes from the adapter built on this same list, so it stays in range.
                newSelectedState = arrayListStates[i]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }

        // Get previous selected state
        if (selectedState.isNotEmpty()) {
            // The match is case-insensitive and stops at the first hit; if nothing matches, no
            // explicit selection is made here.
            for (i in arrayListStates.indices) {
                if (arrayListStates[i].equals(selectedState, ignoreCase = true)) {
                    binding.spinnerState.setSelection(i, true)
                    break
                }
            }
        }
    }
}
