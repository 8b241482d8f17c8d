/*
 * Ties activity_admin_send_notification to typed references for the edtMsg input and the imgSend
 * text view. Callers reach it through either inflate overload or bind; both paths end in bind,
 * which returns only when both views are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

/** Binds activity_admin_send_notification. */
public final class ActivityAdminSendNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final TextView imgSend;

  private ActivityAdminSendNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtMsg, @NonNull TextView imgSend) {
    this.rootView = rootView;
    this.edtMsg = edtMsg;
    this.imgSend = imgSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminSendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than parent, so bind receives the
    // LinearLayout it casts to.
    View root = inflater.inflate(R.layout.activity_admin_send_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminSendNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that view's
    // resource id, and later views go unchecked.
    missingId: {
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id = R.id.edtMsg);
      if (edtMsg == null) {
        break missingId;
      }

      TextView imgSend = ViewBindings.findChildViewById(rootView, id = R.id.imgSend);
      if (imgSend == null) {
        break missingId;
      }

      return new ActivityAdminSendNotificationBinding((LinearLayout) rootView, edtMsg, imgSend);
    }
    // The failure is reported as a NullPointerException carrying the resource name, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
