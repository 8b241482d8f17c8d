/*
 * Shows a list of chat summaries in a RecyclerView, one row per AppUserChatListModel.
 * onCreateViewHolder inflates row_chat_history, and ViewHolder looks up its four views once per
 * row. onBindViewHolder then fills them from the list entry at that position: it toggles the
 * unread marker, sets the name and last message, and loads the host picture with Glide. A tap on a
 * row goes to the onClick last passed to setClickListener, with the model and its position.
 */
package com.sn.trans.hilover.admin.adapter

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
import com.sn.trans.hilover.admin.model.AppUserChatListModel

class HostChatListAdapter(
    private val context: Activity,
    val chatList: List<AppUserChatListModel>
) : RecyclerView.Adapter<HostChatListAdapter.ViewHolder>() {

    /**
     * Stays null until setClickListener is called, so taps before then do nothing because of the
     * safe call in the row's click handler.
     */
    var click: onClick? = null

    fun setClickListener(onClick: onClick) {
        this.click = onClick
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val img_user: ImageView = view.findViewById(R.id.img_user)
        val tv_name: TextView = view.findViewById(R.id.tv_name)
        val tv_last_msg: TextView = view.findViewById(R.id.tv_last_msg)
        val tv_new_message: LinearLayout = view.findViewById(R.id.tv_new_message)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.row_chat_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return chatList.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = chatList[position]

        // Only the exact, case-sensitive string "yes" hides the unread marker, and any other
        // value, such as "Yes" or "no", shows it. Both branches set visibility, so a recycled row
        // never keeps the previous item's state.
        if (model.readmessage.equals("yes"))
            holder.tv_new_message.visibility = View.GONE
        else
            holder.tv_new_message.visibility = View.VISIBLE

        holder.tv_last_msg.text = model.message
        holder.tv_name.text = model.appUserName


        // An empty hostimage skips loading and puts back the row's own picture, in place of a
        // recycled row's. While loading, or if the load fails, bg_default is shown.
        if(chatList[position].hostimage != "") {
            Glide.with(context)
                .asBitmap()
                .load(chatList[position].hostimage)
                .placeholder(R.drawable.bg_default)
                .error(R.drawable.bg_default)
                .into(holder.img_user)
        } else {
            Glide.with(context).clear(holder.img_user)
            holder.img_user.setImageResource(R.drawable.bg_profile_default)
        }
        holder.itemView.setOnClickListener {
            click?.onItemClick(model, position)
        }
    }


    interface onClick {
        fun onItemClick(profile: AppUserChatListModel, position: Int)

    }

}
