/*
 * Shows chat messages as rows that all use one layout with a left and a right message box. Each
 * row is placed by its message_from field: "host" messages go in the left box and every other
 * value goes in the right box. The other box is hidden. A click listener can be stored through
 * setClickListener.
 */
package com.sn.trans.hilover.activity.sendmessage.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.sendmessage.model.MessageModel

class ChatListAdapter(private val context: Activity, val messageList: List<MessageModel>) :
    RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {
    var click: onClick? = null

    fun setClickListener(click: onClick) {
        this.click = click
    }


    interface onClick {
        fun updateQty(productId: String, priceId: String, position: Int, apiType: String)
        fun clickDeleteItem(cartId: String, position: Int)
    }

    /**
     * Looks up the four views once when the holder is created, so each bind only sets text and
     * visibility.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var message_text_left: TextView
        lateinit var message_text_right: TextView
        lateinit var leftLayout: LinearLayout
        lateinit var rightLayout: LinearLayout

        init {
            message_text_left = view.findViewById(R.id.message_text_left)
            message_text_right = view.findViewById(R.id.message_text_right)
            leftLayout = view.findViewById(R.id.ll_message_box_left)
            rightLayout = view.findViewById(R.id.ll_message_box_right)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.row_single_message, parent, false))
    }

    override fun getItemCount() = messageList.size

    /**
     * Both boxes get their visibility set on every bind because holders are recycled. For example,
     * a holder last used for a host row still has its left box visible, and without the GONE call
     * it would show next to a new right-side message.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The match is exact and case-sensitive, so "Host" or any other value is drawn on the
        // right side.
        if(messageList[position].message_from == "host"){
            holder.message_text_left.text = messageList[position].message
            holder.rightLayout.visibility = View.GONE
            holder.leftLayout.visibility = View.VISIBLE
        }else{
            holder.message_text_right.text = messageList[position].message
            holder.leftLayout.visibility = View.GONE
            holder.rightLayout.visibility = View.VISIBLE
        }
    }


}
