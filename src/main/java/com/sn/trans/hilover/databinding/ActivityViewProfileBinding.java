/*
 * Ties activity_view_profile to typed references for its back text view, user image,
 * reportBlockUser text view, and about, gender, location and name labels. inflate builds the tree
 * and passes its root to bind, which resolves the seven views one by one and breaks to a single
 * error path at the first missing one. Only when all seven are present does the private
 * constructor store them with the LinearLayout root.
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

/** Binds activity_view_profile. */
public final class ActivityViewProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgBack;

  /**
   * A plain ImageView here, found under R.id.img_user, the same id name that the send-message
   * layout binds as a CircleImageView.
   */
  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView reportBlockUser;

  @NonNull
  public final TextView tvAboutme;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private ActivityViewProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView imgBack,
      @NonNull ImageView imgUser, @NonNull TextView reportBlockUser, @NonNull TextView tvAboutme,
      @NonNull TextView tvGender, @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgUser = imgUser;
    this.reportBlockUser = reportBlockUser;
    this.tvAboutme = tvAboutme;
    this.tvGender = tvGender;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. Attaching to parent, when
    // attachToParent is true, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewProfileBinding bind(@NonNull View rootView) {
    int id;
    // Several fields are found under ids spelled differently from them, such as tv_name,
    // tv_aboutme and report_block_user. id always holds the most recent id tried, so a break
    // reports the first missing view.
    missingId: {
      TextView imgBack = ViewBindings.findChildViewById(rootView, id = R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      ImageView imgUser = ViewBindings.findChildViewById(rootView, id = R.id.img_user);
      if (imgUser == null) {
        break missingId;
      }

      TextView reportBlockUser = ViewBindings.findChildViewById(rootView, id = R.id.report_block_user);
      if (reportBlockUser == null) {
        break missingId;
      }

      TextView tvAboutme = ViewBindings.findChildViewById(rootView, id = R.id.tv_aboutme);
      if (tvAboutme == null) {
        break missingId;
      }

      TextView tvGender = ViewBindings.findChildViewById(rootView, id = R.id.tvGender);
      if (tvGender == null) {
        break missingId;
      }

      TextView tvLocation = ViewBindings.findChildViewById(rootView, id = R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, id = R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven lookups passed, which keeps every @NonNull field non-null.
      return new ActivityViewProfileBinding((LinearLayout) rootView, imgBack, imgUser,
          reportBlockUser, tvAboutme, tvGender, tvLocation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
