/*
 * Initializes the Audience Network ads library once, when the application process starts.
 */
package com.sn.trans.hilover.app

import android.app.Application

import com.facebook.ads.AudienceNetworkAds

class HiLoverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
    }
}
