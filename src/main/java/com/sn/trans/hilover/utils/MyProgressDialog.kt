/*
 * Shows and hides one shared, non-cancelable progress dialog that has a custom layout on a
 * transparent window. showPDialog hides any dialog still held first, so at most one is kept.
 */
package com.sn.trans.hilover.utils

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.sn.trans.hilover.R

object MyProgressDialog {

    private var pDialog: ProgressDialog? = null

    fun showPDialog(context: Context) {
        try {
            hidePDialog()
            pDialog = null
            pDialog = ProgressDialog(context)
            pDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pDialog!!.show()
            // Called after show(), so it replaces the content the dialog set up when shown.
            pDialog!!.setContentView(R.layout.dialog_progress_layout)
            pDialog!!.setCancelable(false)
        } catch (e: Exception){
            // Failures are only printed, so callers carry on without a dialog.
            e.printStackTrace()
        }
    }

    fun hidePDialog() {
        try {
            pDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
            // Not kept after it is hidden, so the Activity it was shown in can go.
            pDialog = null
        } catch (e: Exception) { }
    }
}
