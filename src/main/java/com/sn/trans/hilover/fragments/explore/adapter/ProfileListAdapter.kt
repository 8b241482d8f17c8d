/*
 * Binds a list of ProfileListModel items to row_profile_list rows, filling in name, about text,
 * gender and picture, and routes row taps to the onClick listener. Taps on cancel and heart go
 * through showLikeSkip. It shows an overlay image on the row, hides it after a delay held in time,
 * and only then reports the tap. Taps on view profile, super heart, report and chat go straight to
 * the listener.
 */
package com.sn.trans.hilover.fragments.explore.adapter

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import kotlin.random.Random

/**
 * Row actions are passed to the listener given to setClickListener, and nothing is reported while
 * it is null.
 */
class ProfileListAdapter(
    private val context: Activity,
    private val arrayListProfile: List<ProfileListModel>,
    val type: String = "movies",

    ) :
    BaseAdapter() {
    var click: onClick? = null
    fun setClickListener(click: onClick) {
        this.click = click
    }

    /**
     * Returns an index from 0 to size-1, for example 0 to 4 for five profiles. With an empty list
     * the range is empty, so Random.nextInt throws.
     */
    fun getRandom(): Int {
        return Random.nextInt(0, arrayListProfile.size)
    }

    override fun getCount(): Int {
        if (arrayListProfile.size == 0) return 0
        return arrayListProfile.size
    }

    override fun getItem(position: Int): Any {
        return arrayListProfile[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Listeners are set again on each bind, so a recycled row reports the current position and
     * data, not those of its earlier profile.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            // Inflation happens only when no view is offered for reuse, and then parent must be
            // non-null or the !! throws.
            view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.row_profile_list, parent, false)
        }

        val data = arrayListProfile[position]
        val imageview = view!!.findViewById<ImageView>(R.id.image_profile)
        val likeSkip = view.findViewById<ImageView>(R.id.like_skip)
        val superlike = view.findViewById<ImageView>(R.id.superlike)
        val imgChat = view.findViewById<ImageView>(R.id.img_chat)
        val reportBlockUser = view.findViewById<TextView>(R.id.report_block_user)
        val tvViewProfile = view.findViewById<TextView>(R.id.tv_view_profile)

        view.findViewById<TextView>(R.id.tv_name).text =
            data.name
        view.findViewById<TextView>(R.id.tv_aboutme).text =data.aboutus
        view.findViewById<TextView>(R.id.tv_gender).text = data.gender
        // Glide is skipped for a null or empty URL, which puts back the row's own picture in place
        // of a recycled row's. The placeholder and the error image are both bg_default.
        if(!data.images.isNullOrEmpty()){ Glide.with(context)
            .load(data.images)
            .placeholder(R.drawable.bg_default)
            .error(R.drawable.bg_default)
            .into(imageview)}
        else {
            // Clearing cancels any load still pending from the row's earlier profile, so that load
            // cannot later replace bg_default.
            Glide.with(context).clear(imageview)
            imageview.setImageResource(R.drawable.bg_default)
        }

        val cancel = view.findViewById<ImageView>(R.id.img_cancel)
        val heart = view.findViewById<ImageView>(R.id.img_heart)
        val superHeart = view.findViewById<ImageView>(R.id.img_super_heart)

        // Each tap passes this row's like_skip overlay and the position as it was at bind time.
        cancel.setOnClickListener {
            showLikeSkip("cancel", likeSkip, position)
        }
        heart.setOnClickListener {
            showLikeSkip("heart", likeSkip, position)
        }


        tvViewProfile.setOnClickListener {
            click?.clickOnViewProfile(data, position)
        }
        // This tap reports right away and shows no overlay, because getView never calls
        // showLikeSkip with "superheart".
        superHeart.setOnClickListener {
            click?.clickOnSuperHeartButton(data,position)
        }
        reportBlockUser.setOnClickListener {
            click?.clickOnReportBlockUser(position)
        }
        imgChat.setOnClickListener {
            click?.clickOnSendMessage(data, position)
        }

        return view
    }
/**
 * Delay in milliseconds before the overlay is hidden. It is shared by all rows and set before each
 * post, so each post uses the value current at that moment.
 */
var time=600L
   /**
    * The action is matched ignoring case. An unmatched action leaves the overlay's old image and
    * time unchanged, and it still shows and hides the overlay but reports nothing.
    */
   fun showLikeSkip(action: String, imageview: ImageView, position: Int) {
        if (action.equals("cancel", true)) {
            Glide.with(context).load(R.drawable.ic_skip_profile).into(imageview)
       time=600L
        } else if (action.equals("heart", true)) {
            Glide.with(context).load(R.drawable.ic_like_profile).into(imageview)
       time=600L
        }else if (action.equals("superheart", true)) {
            Glide.with(context).asGif().load(R.raw.ani_heart).into(imageview)
       // The GIF gets 1000 ms instead of 600 ms.
       time=1000L
        }
        imageview.visibility = View.VISIBLE
        // Hide the overlay after the animation time, then report the action
        Handler().postDelayed({
            imageview.visibility = View.GONE
            if (action.equals("cancel", true)) {
                // The position reported is the one captured when the tap happened.
                click?.clickOnCancelButton("cancel", position)
            } else if (action.equals("heart", true)) {
                click?.clickOnHeartButton("heart", position)
            }

        }, time)
    }
    /**
     * index is the adapter position. For cancel and heart, type carries the action string.
     */
    interface onClick {
        fun clickOnCancelButton(type: String, index: Int)
        fun clickOnSuperHeartButton(data: ProfileListModel, index: Int)
        fun clickOnHeartButton(type: String, index: Int)
        fun clickOnViewProfile(data: ProfileListModel, index: Int)
        fun clickOnReportBlockUser(index: Int)
        fun clickOnSendMessage(data: ProfileListModel, index: Int)
    }
}
