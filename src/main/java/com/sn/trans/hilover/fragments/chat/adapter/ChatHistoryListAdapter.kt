/*
 * Binds each ChatHistoryModel to a row_chat_history row showing the name, the last message, an
 * unread marker and a profile picture. A row tap turns the entry into a ProfileListModel and hands
 * it, with its position, to the onClick listener set through setClickListener. The list is fixed
 * at construction, and ChatFragment builds a new adapter for each new list.
 */
package com.sn.trans.hilover.fragments.chat.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel

class ChatHistoryListAdapter(
    private val context: Activity,
    val chatHistoryList: List<ChatHistoryModel>
) : RecyclerView.Adapter<ChatHistoryListAdapter.ViewHolder>() {
    /**
     * Optional; taps are ignored until setClickListener supplies a listener.
     */
    var click: onClick? = null

    fun setClickListener(click: onClick) {
        this.click = click
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the Activity's inflater and attachToRoot false, so RecyclerView attaches
        // the row itself.
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.row_chat_history, parent, false))
    }

    override fun getItemCount(): Int {
        // Returns the list size in both branches, so an empty list gives 0 rows.
        return if (chatHistoryList.size == 0) 0 else chatHistoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_last_msg.text = chatHistoryList[position].last_message
        holder.tv_name.text = chatHistoryList[position].name
        // Only the exact string "yes" counts as read. Any other value shows the new-message
        // marker.
        if (chatHistoryList[position].readmessage.equals("yes")) {
            holder.tv_new_message.visibility = View.GONE
        } else {
            holder.tv_new_message.visibility = View.VISIBLE
        }
        val imageUrl = chatHistoryList[position].images
        // Glide runs only for a non-empty URL, with bg_profile_default as both placeholder and
        // error image. An empty URL puts back the row's own picture, in place of a recycled row's.
        if (imageUrl != "") Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.bg_profile_default)
            .error(R.drawable.bg_profile_default)
            .into(holder.img_user)
        else {
            Glide.with(context).clear(holder.img_user)
            holder.img_user.setImageResource(R.drawable.bg_profile_default)
        }
        // The listener captures position at bind time and reads that entry's fields only when the
        // row is tapped.
        holder.itemView.setOnClickListener {
            // The first constructor argument is left empty for chat entries
            val profileListModel = ProfileListModel(
                null,
                chatHistoryList[position].name,
                chatHistoryList[position].city,
                chatHistoryList[position].aboutus,
                chatHistoryList[position].gender,
                chatHistoryList[position].state,
                chatHistoryList[position].images,
                chatHistoryList[position].date
            )
            // With no listener set, the tap is dropped.
            if (click != null) {
                click!!.clickOnItem(profileListModel, position)
            }
        }
    }

    /**
     * Receives the profile built from the tapped row and that row's adapter position.
     */
    interface onClick {
        fun clickOnItem(profile: ProfileListModel, position: Int)
    }

    /**
     * Looks up the four row views once per holder, so rebinding a recycled row reuses them without
     * searching again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img_user = itemView.findViewById<ImageView>(R.id.img_user)
        val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        val tv_last_msg = itemView.findViewById<TextView>(R.id.tv_last_msg)
        val tv_new_message: LinearLayout = itemView.findViewById<LinearLayout>(R.id.tv_new_message)
    }
}
