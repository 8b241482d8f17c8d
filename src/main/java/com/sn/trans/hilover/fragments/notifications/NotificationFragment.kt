/*
 * Shows a list of alerts read from the Firestore collection "alert". Once the view exists,
 * setupFirebase starts getDatafire in the lifecycle scope. getDatafire shows a progress dialog,
 * fetches every document and turns each numbered map field into a NotificationListData; on success
 * it hands the filled list to setDataToView, which attaches a new adapter to the RecyclerView. The
 * list field is shared between the listener that fills it and setDataToView, which reads it. Every
 * completion path hides the dialog.
 */
package com.sn.trans.hilover.fragments.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.sn.trans.hilover.databinding.FragmentNotificationBinding
import com.sn.trans.hilover.fragments.notifications.adapter.NotificationListAdapter
import com.sn.trans.hilover.fragments.notifications.model.NotificationListData
import com.sn.trans.hilover.utils.MyProgressDialog

import java.text.SimpleDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: FragmentNotificationBinding
    var arrayListNotificationList: ArrayList<NotificationListData>? = null
    var fireStore: FirebaseFirestore? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list is made for each created view, and getDatafire fills it later.
        arrayListNotificationList = ArrayList()

        binding.rvWatchlist.setHasFixedSize(true)
        binding.rvWatchlist.layoutManager = LinearLayoutManager(requireContext())

        if (isAdded) {
            setupFirebase()
        }

    }


    private fun setupFirebase() {
        fireStore = FirebaseFirestore.getInstance()
        // The catch covers only exceptions thrown while starting the query; the result arrives
        // later in the listener, outside this try.
        lifecycleScope.launch {
            try {
                getDatafire()
            } catch (e: Exception) {
                Toast.makeText(
                    requireContext(),
                    "Server is not working, please try after some time", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun getDatafire() {
        MyProgressDialog.showPDialog(requireContext())
        // Alerts are read with a single get, so later changes in Firestore are not shown until the
        // view is created again.
        val eventsRef: CollectionReference? = fireStore?.collection("alert")
        eventsRef!!.get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The list is cleared before filling, so a result never adds to entries from
                    // an earlier load.
                    arrayListNotificationList?.clear()
                    var map: HashMap<String, Any>
                    try {
                        for (document in task.result!!) {
                            // Each document stores its alerts as map fields named "0", "1" and so
                            // on, so a document with 3 fields is read as keys "0" to "2". A
                            // missing key gives null, the map cast throws, and the outer catch
                            // ends the whole load with the busy toast.
                            for (i in 0 until document.data.size) {
                                map = document["" + i] as HashMap<String, Any>

                                // A missing or bad time, title, message or image skips just that
                                // entry. The formatted date keeps only the day, in the default
                                // time zone.
                                try {
                                    val date = (map["time"] as Timestamp).toDate()
                                    val currentDate =
                                        SimpleDateFormat("yyyy/MM/dd").format(date)

                                    val title = map["title"] as String
                                    val message = map["message"] as String
                                    val url = map["image"] as String
                                    val data =
                                        NotificationListData(
                                            title,
                                            message,
                                            currentDate,
                                            url
                                        )
                                    arrayListNotificationList?.add(data)
                                } catch (e: Exception) {
                                    // skip entries with missing or malformed fields
                                }
                            }
                        }

                        // Called before the dialog is hidden; the adapter itself is set later, on
                        // the main dispatcher.
                        setDataToView()

                        MyProgressDialog.hidePDialog()
                    } catch (e: Exception) {
                        MyProgressDialog.hidePDialog()
                        Toast.makeText(
                            requireContext(), "Server is busy, try after some time",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    MyProgressDialog.hidePDialog()
                    Toast.makeText(
                        requireContext(), "Server is busy, try after some time",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    private fun setDataToView() {
        // The listener can run after the fragment is detached, and this guard keeps
        // requireActivity and the binding from being used then.
        if (isAdded) {
            lifecycleScope.launch(Dispatchers.Main) {
                // An empty list sets no adapter, so the RecyclerView shows nothing.
                if (!arrayListNotificationList.isNullOrEmpty()) {
                    val notificationListAdapter =
                        NotificationListAdapter(requireActivity(), arrayListNotificationList!!)
                    binding.rvWatchlist.adapter = notificationListAdapter
                }
            }
        }
    }

}
