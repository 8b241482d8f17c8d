/*
 * Binds a list of NotificationListData into RecyclerView rows, each showing a title, a message and
 * an optional picture loaded through Glide. The adapter keeps the list it was given and reads it
 * on every count and bind, so an owner that changes the list must notify the adapter for the rows
 * to match. A host can attach a listener through setClickListener.
 */
package com.sn.trans.hilover.fragments.notifications.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.fragments.notifications.model.NotificationListData

class NotificationListAdapter(private val context: Activity , val arrayListNotificationList  : ArrayList<NotificationListData>): RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {

    /**
     * Stays null until setClickListener is called.
     */
    var click : onClick? = null
    fun setClickListener(click : onClick) {
        this.click = click
    }


    /**
     * Callbacks a host implements and hands to setClickListener; each one identifies the item by
     * string ids plus its row position.
     */
    interface onClick{
        fun updateQty(productId: String ,  priceId : String,position: Int, apiType: String)
        fun clickDeleteItem( cartId : String, position: Int)

    }

    /**
     * Looks up the three row views once, when the row is created, so each bind reuses them instead
     * of searching the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgPoster = view.findViewById<ImageView>(R.id.imgPoster)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDes = view.findViewById<TextView>(R.id.tvDes)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)
        return ViewHolder(view)


    }



    /**
     * Returns the list's current size, so RecyclerView asks for exactly one row per entry and none
     * for an empty list.
     */
    override fun getItemCount(): Int {

        if (arrayListNotificationList.size == 0) {
            return 0
        } else {
            return arrayListNotificationList.size
        }
    }


     /**
      * Title and message are written on every bind, so a recycled holder never keeps the previous
      * row's text.
      */
     override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

            holder.tvTitle.text = arrayListNotificationList[position].title
            holder.tvDes.text = arrayListNotificationList[position].message

             val image = arrayListNotificationList[position].image
             // An empty image string skips loading and empties a recycled row's picture; otherwise
             // the placeholder shows while loading and the same drawable shows if the load fails.
             if ( image != ""){
                 Glide.with(context).load(image)
                     .placeholder(R.drawable.bg_profile_default)
                     .error(R.drawable.bg_profile_default)
                     .into(holder.imgPoster)
             } else {
                 // Clearing also cancels any load still pending on this view from an earlier row,
                 // so that load cannot land after the picture is emptied.
                 Glide.with(context).clear(holder.imgPoster)
                 holder.imgPoster.setImageDrawable(null)
             }


         }



}
