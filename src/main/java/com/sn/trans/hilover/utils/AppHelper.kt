/*
 * Gathers UI helpers: a shared progress dialog, keyboard hiding, timestamp strings, store-rating
 * and sharing intents, a one-button message dialog and a countdown timer. The progress dialog and
 * the timer are kept in fields of this object, so they live as long as the process. Each new show
 * or start call replaces the previous reference.
 */
package com.sn.trans.hilover.utils

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.sn.trans.hilover.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppHelper {
    lateinit var dialog: ProgressDialog


    fun showProgressDialog(activity: Activity, message: String) {

        // A fresh dialog replaces the reference each time, so hideProgressDialog can only dismiss
        // the most recent one.
        dialog = ProgressDialog(activity)
        dialog.setMessage(message)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    fun hideProgressDialog() {

        // Needs an earlier showProgressDialog call. Until then the lateinit dialog is unset, and
        // reading it throws UninitializedPropertyAccessException.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }


    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    fun getCurrentDate(): String {
        // The pattern gives a two-digit day, an unpadded month and the full year, using the
        // default locale and time zone.
        val sdf = SimpleDateFormat("dd/M/yyyy")
        val currentDate = sdf.format(Date())
        return currentDate
    }


    fun rateApp(context: Context) {
        val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException,
        // which is caught here and shown as a toast.
        try {
            context.startActivity(goToMarket)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "Impossible to find an application for the market",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun shareApp(activity: Activity) {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody =
                "\n" + "Please share and download. Get it for free at " + "\n" + "https://play.google.com/store/apps/details?id=${activity.application?.packageName}" + "\n\n"
            val shareSub = activity.getString(R.string.app_name)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            activity.startActivity(Intent.createChooser(sharingIntent, "Share via"))
        } catch (e: Exception) {
        }
    }


    fun showDialogMessage(activity: Activity, name:String) {
        val dialog: Dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is not cancelable, so neither the back key nor an outside tap closes it; only
        // the tv_close view does.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_messsage)
        val title = dialog.findViewById(R.id.title) as TextView
        title.visibility=View.GONE
        val message = dialog.findViewById(R.id.message) as TextView
        message.text="Send Heart to "+ Utils.splitString(name)+", if she likes your profile then she will message you."
        val buttonOk = dialog.findViewById(R.id.tv_close) as TextView
        buttonOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Returns as soon as the timer starts, while status still holds false. onFinish runs later on
     * the main looper. Each call replaces countDownTimer without cancelling the previous
     * timer.
     */
    fun counter(sec: Long): Boolean {
        var status = false
        countDownTimer = object : CountDownTimer(sec * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formats the remaining time as mm:ss. For 125000 ms, minutes 2 % 60 = 2 and
                // seconds 125 % 60 = 5, which gives 02:05.
                val time = String.format(
                    Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )

            }

            override fun onFinish() {
                status = true
            }
        }.start()

        return status

    }

    fun getCurrentDateTime(): String {
        // HH is the 24-hour clock, so half past two in the afternoon prints as 14:30:00 in the
        // time part.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDate = sdf.format(Date())
        return currentDate
    }

    private var countDownTimer: CountDownTimer? = null

}
