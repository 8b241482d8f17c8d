/*
 * Holds one notification's title, message, time and image string for the list adapter.
 */
package com.sn.trans.hilover.fragments.notifications.model

data class NotificationListData(val title : String, val message : String, val time : String, val image : String)
