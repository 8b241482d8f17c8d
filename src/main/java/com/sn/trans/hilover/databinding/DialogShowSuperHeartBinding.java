/*
 * Binds the dialog_show_super_heart layout: a LinearLayout root with two text buttons, a close
 * image, a CircleImageView user image, and gender, message and name text views. inflate builds the
 * view tree and passes it to bind, which resolves the seven children in a fixed order and stops at
 * the first one missing. The references sit in final fields, so a binding stays tied to the one
 * tree it was built from.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogShowSuperHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCloseDialog;

  @NonNull
  public final TextView btnWatchVideoAd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private DialogShowSuperHeartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCloseDialog, @NonNull TextView btnWatchVideoAd,
      @NonNull ImageView imgClose, @NonNull CircleImageView imgUser, @NonNull TextView tvGender,
      @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnWatchVideoAd = btnWatchVideoAd;
    this.imgClose = imgClose;
    this.imgUser = imgUser;
    this.tvGender = tvGender;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowSuperHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowSuperHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that this method returns the layout's own root; parent
    // only lends layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dialog_show_super_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowSuperHeartBinding bind(@NonNull View rootView) {
    // Worked case: if btnCloseDialog and btnWatchVideoAd are found but imgClose is not, id still
    // holds R.id.imgClose when the break runs. The exception names that view, and the four later
    // lookups never run.
    int id;
    missingId: {
      id = R.id.btnCloseDialog;
      TextView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnWatchVideoAd;
      TextView btnWatchVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideoAd == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_user;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than returning null.
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The constructor is reached only after all seven lookups succeeded, so no field of a built
      // binding is null.
      return new DialogShowSuperHeartBinding((LinearLayout) rootView, btnCloseDialog,
          btnWatchVideoAd, imgClose, imgUser, tvGender, tvMessage, tvName);
    }
    // This is reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
