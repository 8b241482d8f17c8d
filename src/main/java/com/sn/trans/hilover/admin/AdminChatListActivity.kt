/*
 * Admin screen that lists user chats from the shared StudentViewModel and can save this device's
 * FCM token to Firestore. onCreate asks for the token in the background, and the result lands in
 * mMyOwnToken. It also starts observing the chat list, which fills the RecyclerView or shows the
 * error layout. Tapping a row opens SendMessageToUser with that row's model. The add-token button
 * writes the token only after the token request has finished.
 */
package com.sn.trans.hilover.admin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.sn.trans.hilover.admin.adapter.HostChatListAdapter
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.databinding.ActivityAdminChatListBinding
import com.sn.trans.hilover.fragments.explore.viewmodel.StudentViewModel
import com.sn.trans.hilover.utils.AppHelper
import java.util.Date
import java.util.HashMap

class AdminChatListActivity : AppCompatActivity() {
    /**
     * Companion fields are shared by every instance of this activity. model is reassigned on each
     * onCreate.
     */
    companion object {
        var profileModel: AppUserChatListModel? = null
        private var userToken = ""
        private lateinit var model: StudentViewModel
    }

    private var db: FirebaseFirestore? = null
    private var appUserChatListModel: AppUserChatListModel? = null
    lateinit var binding: ActivityAdminChatListBinding
    /**
     * Stays empty until the token task succeeds. saveTokenToDb does nothing while it is empty.
     */
    var mMyOwnToken = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminChatListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this)[StudentViewModel::class.java]

        // The listener runs asynchronously. On failure it returns early and leaves the token
        // empty, so a later button press is ignored without any message.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                mMyOwnToken = task.result
            })
        binding.rvChatHistory.setHasFixedSize(true)
        binding.rvChatHistory.layoutManager = LinearLayoutManager(this)

        // getAllChatAppHost can return null. The safe call then skips observing entirely, and the
        // error layout is never shown.
        model.getAllChatAppHost()?.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.llError.visibility = View.VISIBLE
            } else {
                binding.llError.visibility = View.GONE
                // Each emission builds a fresh adapter with a new click listener, replacing the
                // previous one, rather than updating the old list.
                setToView(it)
            }
        }

        binding.btnAddToken.setOnClickListener {
            saveTokenToDb()
        }

    }

    /**
     * Wires a new HostChatListAdapter into the list. The clicked model is stored in
     * appUserChatListModel and passed as the "profile" extra to SendMessageToUser.
     */
    private fun setToView(chatList: List<AppUserChatListModel>) {
        val chatListAdapter = HostChatListAdapter(this@AdminChatListActivity, chatList)
        binding.rvChatHistory.adapter = chatListAdapter
        chatListAdapter.setClickListener(object : HostChatListAdapter.onClick {
            override fun onItemClick(profile: AppUserChatListModel, position: Int) {
                appUserChatListModel = profile
                startActivity(
                    Intent(this@AdminChatListActivity, SendMessageToUser::class.java)
                        .putExtra("profile", appUserChatListModel)
                )
            }
        })

    }

    private fun saveTokenToDb() {
        if (mMyOwnToken.isEmpty()) {
            return
        }
        // The progress dialog opened here is closed in both the success and failure listeners
        // below. Without those calls it would stay on screen.
        AppHelper.showProgressDialog(this, "Adding token..")
        db = FirebaseFirestore.getInstance()
        val dataMap: MutableMap<String, Any?> = HashMap()
        dataMap["girlToken"] = mMyOwnToken
        dataMap["time"] = Timestamp(Date())
        val mDataMap: MutableMap<String, Any?> = HashMap()
        // The token and timestamp are nested under the single key "0" in the stored document.
        mDataMap["0"] = dataMap
        val reference =
            db!!.collection("appDataForTake").document("fcmData") // Document path
        // set() replaces the whole fcmData document. Any earlier fields, including a previous "0"
        // entry, are overwritten rather than merged.
        reference.set(mDataMap)
            .addOnSuccessListener {
                // Document creation successful
                Toast.makeText(
                    this,
                    "Your Course has been added to Firebase Firestore",
                    Toast.LENGTH_SHORT
                ).show()
                AppHelper.hideProgressDialog()
            }
            .addOnFailureListener { e ->
                // Handle any errors
                Toast.makeText(this, "Fail to add course \n$e", Toast.LENGTH_SHORT).show()
                AppHelper.hideProgressDialog()
            }
    }
}
