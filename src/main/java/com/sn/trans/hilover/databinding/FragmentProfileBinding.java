/*
 * Binds the fragment_profile layout, a ScrollView root with one CircleImageView and ten TextViews,
 * into final fields the fragment reads directly. inflate creates the tree, optionally adds it to a
 * parent and passes it to bind. bind fetches the eleven child views one at a time in declaration
 * order and constructs the binding only once all of them are found. The first lookup that returns
 * null ends the sequence, and its id becomes the exception message, so a later missing view goes
 * unreported until that one is present.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binds fragment_profile. */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnUpdatePic;

  @NonNull
  public final CircleImageView imgMyProfile;

  @NonNull
  public final TextView llEditProfile;

  @NonNull
  public final TextView llHowToUseApp;

  @NonNull
  public final TextView llLike;

  @NonNull
  public final TextView llLogout;

  @NonNull
  public final TextView llShare;

  @NonNull
  public final TextView llTermsConditions;

  @NonNull
  public final TextView llUGCPolicy;

  @NonNull
  public final TextView statename;

  @NonNull
  public final TextView tvUsername;

  /**
   * Called only from bind, with every view already checked for null; the argument order matches
   * the field order.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull TextView btnUpdatePic,
      @NonNull CircleImageView imgMyProfile, @NonNull TextView llEditProfile,
      @NonNull TextView llHowToUseApp, @NonNull TextView llLike, @NonNull TextView llLogout,
      @NonNull TextView llShare, @NonNull TextView llTermsConditions, @NonNull TextView llUGCPolicy,
      @NonNull TextView statename, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnUpdatePic = btnUpdatePic;
    this.imgMyProfile = imgMyProfile;
    this.llEditProfile = llEditProfile;
    this.llHowToUseApp = llHowToUseApp;
    this.llLike = llLike;
    this.llLogout = llLogout;
    this.llShare = llShare;
    this.llTermsConditions = llTermsConditions;
    this.llUGCPolicy = llUGCPolicy;
    this.statename = statename;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Set by each lookup before its null check, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      TextView btnUpdatePic = ViewBindings.findChildViewById(rootView, id = R.id.btnUpdatePic);
      if (btnUpdatePic == null) {
        break missingId;
      }

      // Example: if btnUpdatePic is found but this lookup returns null, id is R.id.imgMyProfile
      // when the block is left, and the message names imgMyProfile.
      CircleImageView imgMyProfile = ViewBindings.findChildViewById(rootView, id = R.id.imgMyProfile);
      if (imgMyProfile == null) {
        break missingId;
      }

      TextView llEditProfile = ViewBindings.findChildViewById(rootView, id = R.id.llEditProfile);
      if (llEditProfile == null) {
        break missingId;
      }

      TextView llHowToUseApp = ViewBindings.findChildViewById(rootView, id = R.id.llHowToUseApp);
      if (llHowToUseApp == null) {
        break missingId;
      }

      TextView llLike = ViewBindings.findChildViewById(rootView, id = R.id.llLike);
      if (llLike == null) {
        break missingId;
      }

      TextView llLogout = ViewBindings.findChildViewById(rootView, id = R.id.llLogout);
      if (llLogout == null) {
        break missingId;
      }

      TextView llShare = ViewBindings.findChildViewById(rootView, id = R.id.llShare);
      if (llShare == null) {
        break missingId;
      }

      TextView llTermsConditions = ViewBindings.findChildViewById(rootView, id = R.id.llTermsConditions);
      if (llTermsConditions == null) {
        break missingId;
      }

      TextView llUGCPolicy = ViewBindings.findChildViewById(rootView, id = R.id.llUGCPolicy);
      if (llUGCPolicy == null) {
        break missingId;
      }

      TextView statename = ViewBindings.findChildViewById(rootView, id = R.id.statename);
      if (statename == null) {
        break missingId;
      }

      TextView tvUsername = ViewBindings.findChildViewById(rootView, id = R.id.tvUsername);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast holds as long as the layout's
      // root stays a ScrollView.
      return new FragmentProfileBinding((ScrollView) rootView, btnUpdatePic, imgMyProfile,
          llEditProfile, llHowToUseApp, llLike, llLogout, llShare, llTermsConditions, llUGCPolicy,
          statename, tvUsername);
    }
    // getResourceName turns the failed id into a package:type/entry string, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
