/*
 * Small helpers: converting pictures between Bitmap and Base64 text, turning dp into pixels,
 * taking the part of a name before its comma, and showing short toasts as a plain function or a
 * Context extension.
 */
package com.sn.trans.hilover.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import java.io.ByteArrayOutputStream

object Utils {

    /**
     * Decodes a picture kept as a Base64 string, the form getStringImage writes.
     */
    fun getImageBase64(image: String): Bitmap? {
        val bytes = Base64.decode(image, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun getStringImage(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // JPEG drops any alpha channel; quality 100 keeps the compression loss small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    fun dpToPx(context: Context, dp: Int): Int {
        // Rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * context.resources.displayMetrics.density)
    }

    /**
     * The name before its first comma, e.g. "Anvi" for "Anvi, 24".
     */
    fun splitString(name: String): String {
        return name.split(",")[0].trim()
    }
}

fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

@JvmName("contextToast")
fun Context.toast(message: String) {
    toast(this, message)
}
