/*
 * Ties activity_send_message_to_user to typed references for the message field, the send text
 * view, the message list, and the gender and name labels. Both inflate overloads end in bind,
 * which resolves the five views in order and builds the binding only once all are found. getRoot
 * then returns the LinearLayout root that was passed to bind.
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

/** Binds activity_send_message_to_user. */
public final class ActivitySendMessageToUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final TextView imgSend;

  @NonNull
  public final RecyclerView rvMsgList;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvname;

  private ActivitySendMessageToUserBinding(@NonNull LinearLayout rootView, @NonNull EditText edtMsg,
      @NonNull TextView imgSend, @NonNull RecyclerView rvMsgList, @NonNull TextView tvGender,
      @NonNull TextView tvname) {
    this.rootView = rootView;
    this.edtMsg = edtMsg;
    this.imgSend = imgSend;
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
  public static ActivitySendMessageToUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root rather than
    // parent. parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_send_message_to_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMessageToUserBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first lookup that came back null. For example, with tvGender
    // absent, edtMsg, imgSend and rvMsgList are found, id is R.id.tvGender, and tvname goes
    // unchecked.
    missingId: {
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id = R.id.edtMsg);
      if (edtMsg == null) {
        break missingId;
      }

      TextView imgSend = ViewBindings.findChildViewById(rootView, id = R.id.imgSend);
      if (imgSend == null) {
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

      // Casting rootView assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySendMessageToUserBinding((LinearLayout) rootView, edtMsg, imgSend,
          rvMsgList, tvGender, tvname);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
