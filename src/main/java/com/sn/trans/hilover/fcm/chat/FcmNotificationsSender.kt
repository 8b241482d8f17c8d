/*
 * Builds an FCM data message from either a user-side or a host-side chat setup and posts it with
 * Volley. clickToSendUser and clickToSendHostApp each turn their model into a JSON body shaped as
 * {"to": token, "data": {...}}, keeping the model's message box in editText. They then queue one
 * POST whose headers carry serverKey and contentType. A successful response empties the kept box,
 * and a failed one changes nothing.
 */
package com.sn.trans.hilover.fcm.chat

import android.content.Context
import android.util.Log
import android.widget.EditText
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.sn.trans.hilover.admin.model.HostChatSetupModel
import org.json.JSONException
import org.json.JSONObject

class FcmNotificationsSender(context: Context) {

    /**
     * The endpoint comes from the JVM system property hilover.fcm.url when it is set, otherwise
     * the built-in default; it is read once per sender instance.
     */
    private val FCM_API = System.getProperty("hilover.fcm.url", "https://fcm.googleapis.com/fcm/send")
    var serverKey =
        "key=" + "YOUR_FCM_SERVER_KEY"
    var contentType = "application/json"
    /**
     * The queue is created on the first send, not at construction, from the context given to the
     * constructor; all requests from this instance share it.
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context)
    }
    /**
     * Building and sending share this field: each generate call overwrites it, and the success
     * callback clears whatever it points to when the response arrives. With two sends in flight,
     * the first response therefore clears the box from the later call.
     */
    var editText: EditText? = null

    /**
     * Copies the caller's strings and the MessageModel's profile fields into data under fixed
     * host-prefixed keys, so receivers read both model kinds with one key set.
     */
    private fun generateNotificationObjUser(chatSetupModel: ChatSetupModel): JSONObject {

        this.editText = chatSetupModel.edtMessageBox
        val rootObject = JSONObject()

        val dataObject = JSONObject()

        try {
            dataObject.put("title", chatSetupModel.title)
            dataObject.put("message", chatSetupModel.message)
            dataObject.put("token", chatSetupModel.apptoken)
            dataObject.put("appUserType", chatSetupModel.appUserType)
            dataObject.put("action", chatSetupModel.action)
            dataObject.put(
                "appUserAddress", chatSetupModel.appUserAddress
            )
            dataObject.put("appUserName", chatSetupModel.appUserName)
            dataObject.put("hostname", chatSetupModel.messageModel.name)
            dataObject.put("hostgender", chatSetupModel.messageModel.gender)
            dataObject.put(
                "hostState",
                chatSetupModel.messageModel.state
            )
            dataObject.put(
                "hostimage",
                chatSetupModel.messageModel.images
            )
            dataObject.put(
                "hostProfileCreatedDate",
                chatSetupModel.messageModel.date
            )
            dataObject.put(
                "hostaboutus", chatSetupModel.messageModel
                    .aboutus
            )
            dataObject.put(
                "hostcity",
                chatSetupModel.messageModel.city
            )

            // The recipient token sits at the root beside data, not inside it; the token key
            // inside data carries apptoken instead.
            rootObject.put("to", chatSetupModel.sendToToken)
            rootObject.put("data", dataObject)

        } catch (e: JSONException) {
            // On a JSONException the partly filled rootObject is still returned and sent, and
            // since to and data are put last, they may be missing from it.
            Log.e("TAG", "onCreate: ${e.message}")
        }

        return rootObject
    }

    /**
     * This uses the same keys as the user variant, but the profile values come from
     * hostMessageModel; only the insertion order differs, which JSON ignores.
     */
    private fun generateNotificationObjHostApp(chatSetupModel: HostChatSetupModel): JSONObject {

        this.editText = chatSetupModel.edtMessageBox
        val rootObject = JSONObject()

        val dataObject = JSONObject()

        try {
            dataObject.put("title", chatSetupModel.title)
            dataObject.put("message", chatSetupModel.message)
            dataObject.put("token", chatSetupModel.apptoken)
            dataObject.put("appUserType", chatSetupModel.appUserType)
            dataObject.put("action", chatSetupModel.action)
            dataObject.put(
                "appUserAddress",
                chatSetupModel.appUserAddress
            )
            dataObject.put(
                "appUserName",
                chatSetupModel.appUserName
            )
            dataObject.put(
                "hostname",
                chatSetupModel.hostMessageModel.hostname
            )
            dataObject.put(
                "hostcity",
                chatSetupModel.hostMessageModel.hostcity
            )
            dataObject.put(
                "hostgender",
                chatSetupModel.hostMessageModel.hostgender
            )
            dataObject.put(
                "hostState",
                chatSetupModel.hostMessageModel.hostState
            )
            dataObject.put(
                "hostimage",
                chatSetupModel.hostMessageModel.hostimage
            )
            dataObject.put(
                "hostaboutus",
                chatSetupModel.hostMessageModel.hostAboutUs
            )
            dataObject.put(
                "hostProfileCreatedDate",
                chatSetupModel.hostMessageModel.hostProfileCreatedDate
            )

            rootObject.put("to", chatSetupModel.sendToToken)
            rootObject.put("data", dataObject)

        } catch (e: JSONException) {
            Log.e("TAG", "onCreate: ${e.message}")
        }

        return rootObject
    }

    private fun sendNotification(notification: JSONObject) {
        // Volley sends a JsonObjectRequest that has a body as a POST; the anonymous subclass only
        // adds custom headers.
        val jsonObjectRequest = object : JsonObjectRequest(
            FCM_API,
            notification,
            Response.Listener<JSONObject> { response ->
                this.editText?.setText("")
            },
            Response.ErrorListener {

            }) {
            // Volley calls this when it performs the request, so serverKey and contentType are
            // read at that moment, not when the request was queued.
            override fun getHeaders(): MutableMap<String, String>? {
                val headers = HashMap<String, String>()
                headers["Authorization"] = this@FcmNotificationsSender.serverKey
                headers["Content-Type"] = this@FcmNotificationsSender.contentType
                return headers
            }
        }
        // This returns at once; the listeners run later on Volley's delivery thread, which is the
        // main thread by default.
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * This is the user-side entry point: it builds the body, then queues it, and no result reaches
     * the caller.
     */
    fun clickToSendUser(chatSetupModel: ChatSetupModel) {
        sendNotification(generateNotificationObjUser(chatSetupModel))
    }

    /**
     * This is the host-side counterpart of clickToSendUser, with the same build-then-queue order.
     */
    fun clickToSendHostApp(chatSetupModel: HostChatSetupModel) {
        sendNotification(generateNotificationObjHostApp(chatSetupModel))
    }
}
