package com.sn.trans.hilover.model

import com.google.gson.annotations.SerializedName

/**
 * Every country with its states, as the countries API answers GET states.
 */
class CountryList(val data: List<Country>) {

    class Country(
        @SerializedName("name") val country: String,
        val iso2: String,
        val iso3: String,
        val states: List<StateList>
    )

    class StateList(val name: String)
}
