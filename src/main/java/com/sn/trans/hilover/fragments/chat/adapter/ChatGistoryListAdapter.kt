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

class ChatGistoryListAdapter(
    private val context: Activity,
    val arrayListNotificationList: List<ChatHistoryModel>
) : RecyclerView.Adapter<ChatGistoryListAdapter.ViewHolder>() {
    /**
     * Optional; taps are ignored until setClickListner supplies a listener.
     */
    var click: onClick? = null

    fun setClickListner(click: onClick) {
        this.click = click
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.row_chat_history, parent, false))
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list yields 0 rows.
        return if (arrayListNotificationList.size == 0) 0 else arrayListNotificationList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var data: ChatHistoryModel? = null
        if (arrayListNotificationList != null) {
            data = arrayListNotificationList[position]
        }
        holder.tv_last_msg.text = arrayListNotificationList[position].last_message.toString()
        holder.tv_name.text = arrayListNotificationList[position].name.toString()
        // Only the exact value "yes" hides the new-message indicator; any other value shows it.
        if (arrayListNotificationList[position].readmessage.equals("yes")) {
            holder.tv_new_message.visibility = View.GONE
        } else {
            holder.tv_new_message.visibility = View.VISIBLE
        }
        val image_url = arrayListNotificationList[position].images
        // Glide runs only for a non-empty URL, with bg_profile_default as both placeholder and
        // error image. An empty URL puts back the row's own picture, in place of a recycled row's.
        if (image_url != "") Glide.with(context)
            .load(image_url)
            .placeholder(R.drawable.bg_profile_default)
            .error(R.drawable.bg_profile_default)
            .into(holder.img_user)
        else {
            Glide.with(context).clear(holder.img_user)
            holder.img_user.setImageResource(R.drawable.bg_profile_default)
        }
        // Builds the profile from this row's fields at tap time; position is the one captured when
        // the row was bound.
        holder.itemView.setOnClickListener {
            // The first constructor argument is left empty for chat entries
            val profileListModel = ProfileListModel(
                null,
                arrayListNotificationList[position].name,
                arrayListNotificationList[position].city,
                arrayListNotificationList[position].aboutus,
                arrayListNotificationList[position].gender,
                arrayListNotificationList[position].state,
                arrayListNotificationList[position].images,
                arrayListNotificationList[position].date
            )
            if (click != null) {
                click!!.clickOnItem(profileListModel, position)
            }
        }
    }

    interface onClick {
        fun clickOnItem(cartId: ProfileListModel, position: Int)
    }

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img_user = itemView.findViewById<ImageView>(R.id.img_user)
        val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        val tv_last_msg = itemView.findViewById<TextView>(R.id.tv_last_msg)
        val tv_new_message: LinearLayout = itemView.findViewById<LinearLayout>(R.id.tv_new_message)
    }
}
