/*
 * Shows a conversation as a RecyclerView of message bubbles, one row_single_message row per
 * HostMessageModel. Each row holds both a left and a right bubble, and onBindViewHolder shows
 * exactly one of them. Messages from the host go on the right and all others on the left.
 * ViewHolderHost finds the four views once when the row is created, so binding only sets text and
 * visibility.
 */
package com.sn.trans.hilover.admin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sn.trans.hilover.R
import com.sn.trans.hilover.admin.model.HostMessageModel

class HostSendNewMessageListAdapter(
    private val context: Activity,
    val messageList: List<HostMessageModel>
) : RecyclerView.Adapter<HostSendNewMessageListAdapter.ViewHolderHost>() {

    var  click: onClick? = null

    fun setClickListener(onClick: onClick) {
        this.click = onClick

    }

    /**
     * Being inner, each holder keeps a reference to the adapter. The lateinit fields are all
     * assigned in init, so they are set before any bind reads them.
     */
    inner class ViewHolderHost(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var message_text_left: TextView
        lateinit var leftLayout : LinearLayout
        lateinit var message_text_right: TextView
        lateinit var rightLayout : LinearLayout
        init {


            message_text_left = view.findViewById(R.id.message_text_left)
            message_text_right = view.findViewById(R.id.message_text_right)
            leftLayout = view.findViewById(R.id.ll_message_box_left)
            rightLayout = view.findViewById(R.id.ll_message_box_right)

        }
    }

    interface onClick {
        fun clickDeleteItem(cartId: String, position: Int)
        fun updateQty(productId: String, priceId: String, position: Int, apiType: String)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHost {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_single_message, parent, false)
        return ViewHolderHost(view)
    }

    override fun getItemCount(): Int {

        return messageList.size
    }


    override fun onBindViewHolder(holder: ViewHolderHost, position: Int) {

        // The match is exact and case-sensitive, so "Host" or any other sender value falls into
        // the left-hand branch.
        if (messageList[position].message_from.equals("host")) {


            holder.message_text_right.text = messageList[position].message

            // The opposite bubble is hidden on every bind because a recycled row may still show
            // the other side from an earlier message.
            holder.leftLayout.visibility = View.GONE
            holder.rightLayout.visibility = View.VISIBLE
        }else{


            holder.message_text_left.text = messageList[position].message

            // Only the left text is set here, so the hidden right bubble may keep stale text from
            // a recycled row, which stays out of sight while it is GONE.
            holder.rightLayout.visibility = View.GONE

            holder.leftLayout.visibility = View.VISIBLE
        }

    }


}
