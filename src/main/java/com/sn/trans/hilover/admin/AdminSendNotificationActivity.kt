/*
 * Admin screen that sends a message as an FCM data push to every device subscribed to one topic.
 * The host profile comes in as the "profile" extra. When the send icon is tapped with non-empty
 * text, the profile and trimmed message are copied into an AppUserChatListModel.
 * generateNotificationObjHostApp turns that model into the JSON body. sendNotification posts the
 * body through a lazily created Volley queue with the Authorization and Content-Type headers, and
 * clears the input on success.
 */
package com.sn.trans.hilover.admin

import android.os.Bundle
import android.util.Log
import com.android.volley.Response
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import androidx.appcompat.app.AppCompatActivity
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.databinding.ActivityAdminSendNotificationBinding
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.utils.toast
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class AdminSendNotificationActivity : AppCompatActivity() {
    var profileModel: ProfileListModel? = null
    /**
     * The endpoint can be overridden with the "hilover.fcm.url" system property. Otherwise the
     * legacy FCM send URL is used.
     */
    private val FCM_API = System.getProperty("hilover.fcm.url", "https://fcm.googleapis.com/fcm/send")
    private lateinit var binding: ActivityAdminSendNotificationBinding
    private var appUserChatListModel: AppUserChatListModel?=null
    /**
     * Sent as the Authorization header value, which must be prefixed with "key=" for this
     * endpoint.
     */
    var serverKey = "key=" + "YOUR_SERVER_KEY"

    var contentType = "application/json"

    /**
     * The queue is created on the first send and lives as long as this activity instance.
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminSendNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast is nullable, so a missing extra leaves profileModel null instead of throwing.
        profileModel =
            intent.getSerializableExtra("profile") as ProfileListModel?


        binding.imgSend.setOnClickListener {
            if (binding.edtMsg.text.toString().isEmpty()) {
                toast(this, "Enter message")
            } else {
                // If no profile was passed, appUserChatListModel stays null. Every host field then
                // goes into the JSON as a null value.
                if (profileModel != null) {
                    appUserChatListModel=AppUserChatListModel(
                        null, "", "",
                        profileModel!!.name, profileModel!!.city, profileModel!!.gender,
                        profileModel!!.state, profileModel!!.images, binding.edtMsg.text.toString().trim(),
                        Date(), "host",profileModel!!.date,"all",profileModel!!.aboutus,"no"
                    )
                }
                val notifiObject = generateNotificationObjHostApp()
                sendNotification(notifiObject)

            }
        }
    }

    /**
     * Builds the request body: "to" names the topic, and "data" holds the message and host fields.
     * The receiving app reads these keys.
     */
    private fun generateNotificationObjHostApp(): JSONObject {
        val notifiReq = JSONObject()
        val subObject = JSONObject()
        try {
            // On Android, JSONObject.put with a null value removes the key. Fields from a null
            // model are therefore left out rather than sent as JSON null.
            subObject.put("title", appUserChatListModel?.hostname)
            subObject.put("message", appUserChatListModel?.message)
            subObject.put("token", "")
            subObject.put("appUserType", "host")
            subObject.put("action", "sendtoall")
            subObject.put("hostname", appUserChatListModel?.hostname)
            subObject.put("hostcountry", appUserChatListModel?.hostcity)
            subObject.put("hostgender", appUserChatListModel?.hostgender)
            subObject.put("hostState", appUserChatListModel?.hostState)
            subObject.put("hostimage", appUserChatListModel?.hostimage)
            subObject.put("hostProfileCreatedDate", appUserChatListModel?.hostProfileCreatedDate)
            // A topic address delivers the payload to every subscribed device, which is why the
            // per-device token above is left empty.
            notifiReq.put("to", "/topics/hilo787642736832676")
            notifiReq.put("data", subObject)
        } catch (e: JSONException) {
            Log.e("TAG", "onCreate: " + e.message)
        }

        return notifiReq
    }

    private fun sendNotification(notification: JSONObject) {
        // With a body and no explicit method, JsonObjectRequest sends a POST.
        val jsonObjectRequest = object : JsonObjectRequest(FCM_API, notification,
            Response.Listener<JSONObject> { response ->
                binding.edtMsg.setText("")
            }, Response.ErrorListener {
                // Any network or HTTP error shows the same toast. The typed message is kept so it
                // can be sent again.
                toast(this@AdminSendNotificationActivity, "Please try after some time")
            }) {
            // Supplies the auth key and JSON content type on every request. These override
            // Volley's default headers.
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["Authorization"] = serverKey
                params["Content-Type"] = contentType
                return params
            }
        }
        requestQueue.add(jsonObjectRequest)
    }
}
