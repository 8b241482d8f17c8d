/*
 * Collects string key names shared across the app. The const val entries are inlined into callers
 * at compile time, while the plain val entries and isAgree are read from the object at runtime.
 */
package com.sn.trans.hilover.utils

object Constant {


    const val APP_TOKEN = "ap_token"
    const val GIRL_TOKEN = "girlToken"
    const val PREF_ID = "id"
    val USERNAME = "username"
    val USER_COUNTRY = "user_country"
    val USER_STATE = "user_state"
    val USER_COUNTRY_CODE = "user_country_code"
    val USER_CITY = "user_city"
    val USER_AGE = "age"
    val USER_IMAGE = "userimage"
    const val IS_LOAD_DATA_FROM_SERVER = "is_load_data_from_server"
    const val DATE_SAVED = "datesaved"
    const val LAST_DATE = "last_data"
    const val IS_FIRST_TIME = "isFirst_Time"
    const val APP_TYPE = "apptype"

    private val isAgree = "isAgree"
    const val IS_SECOND_TIME = "is_second_time"
fun isAgree(): String{
  return isAgree
   }

   const val APP_TYPE_ADMIN = ""

}
