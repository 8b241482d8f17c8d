/*
 * Stores key-value settings in one SharedPreferences file, reached through a singleton object.
 * getPreference must be called first with a Context, because it opens and caches the file. Every
 * get and put method uses that cached instance with a non-null assertion, so calling one earlier
 * throws a NullPointerException. Each put writes at once with commit, and the PREF_ constants are
 * the key names callers pass in.
 */
package com.sn.trans.hilover.utils

import android.content.Context
import android.content.SharedPreferences

object MyPreferenceStore {
    val SHARED_PREFERENCE = "hiloverappindia_prefs"
    val PREF_ID = "id"
    val PREF_NAME = "name"
    val PREF_EMAIL_ID = "email"
    val PREF_PASSWORD = "password"
    val PREF_PHONE_NUMBER = "phone"
    val PREF_PROFILE_IMAGE = "profile_image"
    val PREF_DEVICE_TOKEN = "device_token"
    val PREF_STATE = "state"
    val PREF_ADDRESS = "address"
    val PREF_GSTNUMBER = "gst_number"

    private var preferenceStore: MyPreferenceStore? = null
    private var preferences: SharedPreferences? = null

    fun putString(key: String, value: String) {
        preferences!!.edit().putString(key, value).commit()
    }

    fun getString(key: String): String {
        // Returns "" for a missing key, so an unset value and a stored empty string look the same.
        return preferences!!.getString(key, "")!!
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences!!.edit().putBoolean(key, value).commit()
    }

    fun getBooleanLocation(key: String): Boolean {
        // Defaults to true for a key never written, while the other boolean getters default to
        // false.
        return preferences!!.getBoolean(
            key,
            true
        )
    }

    fun getBoolean(key: String): Boolean {
        return preferences!!.getBoolean(key, false)
    }


    fun getBooleanNotificationChat(key: String): Boolean {
        return preferences!!.getBoolean(
            key,
            false
        )
    }

    fun getBooleanBusinessStatus(key: String): Boolean {
        return preferences!!.getBoolean(
            key,
            false
        )
    }

    fun putInt(key: String, value: Int) {
        preferences!!.edit().putInt(key, value).commit()
    }

    fun putSet(key: String, set: Set<String>) {
        preferences!!.edit().putStringSet(key, set).commit()
    }

    fun getSet(key: String): Set<String>? {
        // Null when no set has been stored under the key.
        return preferences!!.getStringSet(key, null)
    }

    fun getInt(key: String): Int {
        // -1 for a missing key, so a stored -1 cannot be told apart from no value.
        return preferences!!.getInt(key, -1)
    }

    fun flushWholePreferences(applicationContext: Context) {
        preferences!!.edit().commit()
    }

    fun getPreference(context: Context): MyPreferenceStore {
        // Only the first Context opens the file, and later calls ignore their Context.
        if (preferences == null) {
            preferences = context.getSharedPreferences(
                SHARED_PREFERENCE,
                Context.MODE_MULTI_PROCESS
            )
        }
        if (preferenceStore == null) {
            // Holds the object itself, so every call returns this same instance.
            preferenceStore = this
        }
        return preferenceStore as MyPreferenceStore
    }
}
