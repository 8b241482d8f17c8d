/*
 * Ties activity_send_message to typed references for the message field, the back and send text
 * views, the user image, the message list, and the gender and name labels. inflate builds the tree
 * from the layout and passes its root to bind, which resolves all seven views in declaration order
 * before the private constructor stores them. A layout that lacks any of them, or whose root is
 * not a LinearLayout, fails in bind rather than later when the view is used.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binds activity_send_message. */
public final class ActivitySendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final TextView imgSend;

  /**
   * Found under R.id.img_user, not under an id spelled like the field.
   */
  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final RecyclerView rvMsgList;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvname;

  private ActivitySendMessageBinding(@NonNull LinearLayout rootView, @NonNull EditText edtMsg,
      @NonNull TextView imgBack, @NonNull TextView imgSend, @NonNull CircleImageView imgUser,
      @NonNull RecyclerView rvMsgList, @NonNull TextView tvGender, @NonNull TextView tvname) {
    this.rootView = rootView;
    this.edtMsg = edtMsg;
    this.imgBack = imgBack;
    this.imgSend = imgSend;
    this.imgUser = imgUser;
    this.rvMsgList = rvMsgList;
    this.tvGender = tvGender;
    this.tvname = tvname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind must receive.
    // Attaching to parent, if asked, follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups writes id before its null test, so on a break id is the first
    // absent view's resource id. For example, if only rvMsgList is missing, the first four lookups
    // succeed and id is R.id.rvMsgList.
    missingId: {
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id = R.id.edtMsg);
      if (edtMsg == null) {
        break missingId;
      }

      TextView imgBack = ViewBindings.findChildViewById(rootView, id = R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      TextView imgSend = ViewBindings.findChildViewById(rootView, id = R.id.imgSend);
      if (imgSend == null) {
        break missingId;
      }

      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id = R.id.img_user);
      if (imgUser == null) {
        break missingId;
      }

      RecyclerView rvMsgList = ViewBindings.findChildViewById(rootView, id = R.id.rvMsgList);
      if (rvMsgList == null) {
        break missingId;
      }

      TextView tvGender = ViewBindings.findChildViewById(rootView, id = R.id.tvGender);
      if (tvGender == null) {
        break missingId;
      }

      TextView tvname = ViewBindings.findChildViewById(rootView, id = R.id.tvname);
      if (tvname == null) {
        break missingId;
      }

      return new ActivitySendMessageBinding((LinearLayout) rootView, edtMsg, imgBack, imgSend,
          imgUser, rvMsgList, tvGender, tvname);
    }
    // getResourceName gives a name of the form package:id/entry for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
