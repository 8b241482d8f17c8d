/*
 * Wraps runtime permission checks and requests for the camera, external storage, phone state and
 * calling. Each check method reads the current grant, and each request method shows the system
 * prompt. Requests are asynchronous: the answer reaches the activity's onRequestPermissionsResult
 * later with the matching request code, so a check made right after a request still sees the old
 * state.
 */
package com.sn.trans.hilover.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

public object MarshMallowPermissionUtils {

    /**
     * Only the codes 2 to 5 are used by the request methods here; the remaining constants are not
     * referenced in this object.
     */
    val EXTERNAL_STORAGE_WRITE_PERMISSION_REQUEST_CODE = 2
    val CAMERA_PERMISSION_REQUEST_CODE = 3
    val EXTERNAL_STORAGE_READ_PERMISSION_REQUEST_CODE = 4
    val READ_PHONE_STATE_REQUEST_CODE = 5
    val CAMERA_REQUEST_CODE = 101
    val GALLERY_REQUEST_CODE = 201
    val GOOGLE_MAP_REQUEST_CODE = 301
    val WORKING_HOURS_REQUEST_CODE = 401
    val REQUEST_CODE_SELECT_LOCATION = 1212
    val REQUEST_CODE_UPDATE_INFO = 987
    val REQUEST_REGISTER_BUSINESS = 904
    val REQUEST_CODE_UPDATE = 694

    fun checkPermissionForCamera(activity: Activity): Boolean {
        val resultCamera =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        return resultCamera == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissionForCamera(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }


    fun checkPermissionToWriteExternalStorage(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissionToWriteExternalStorage(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            EXTERNAL_STORAGE_WRITE_PERMISSION_REQUEST_CODE
        )
    }

    fun checkPermissionToReadExternalStorage(activity: Activity): Boolean {
        // At API level 15 or lower this returns true without asking the system.
        return if (Build.VERSION.SDK_INT <= 15) {
            true
        } else ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissionToReadExternalStorage(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            EXTERNAL_STORAGE_READ_PERMISSION_REQUEST_CODE
        )
    }

    fun checkPermissionToDeviceIMEI(activity: Activity): Boolean {
        // Uses the same API-level cutoff as the read-storage check.
        return if (Build.VERSION.SDK_INT <= 15) {
            true
        } else ContextCompat.checkSelfPermission(
            activity, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissionToDeviceIMEI(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf<String>(Manifest.permission.READ_PHONE_STATE),
            READ_PHONE_STATE_REQUEST_CODE
        )
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it returns false, and it
     * asks the system only when no rationale is due. After an earlier denial
     * shouldShowRequestPermissionRationale is true, so in that case nothing is requested.
     */
    fun checkCallPermission(activity: Activity): Boolean {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This is also false on the first request and after the user chose not to be asked
            // again. In that last case the system denies the request at once, without a prompt.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CALL_PHONE
                )
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    42
                )
            }
            return false
        } else {
            return true
        }
    }

}
