/*
 * Ties activity_edit_profile to typed references for its update button, user-name field, imgback
 * text view and state spinner. inflate creates the view tree and hands its root to bind, which
 * resolves all four children and builds the binding through the private constructor. getRoot then
 * returns the same root that was passed to bind.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

/** Binds activity_edit_profile. */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the root to that class, which
   * throws ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final TextView imgback;

  @NonNull
  public final Spinner spinnerState;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUpdate,
      @NonNull EditText edtUserName, @NonNull TextView imgback, @NonNull Spinner spinnerState) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.edtUserName = edtUserName;
    this.imgback = imgback;
    this.spinnerState = spinnerState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; the optional parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path. id records which
    // lookup ran last, so the message names the first absent view, for example R.id.imgback when
    // only that one is missing.
    missingId: {
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id = R.id.btnUpdate);
      if (btnUpdate == null) {
        break missingId;
      }

      EditText edtUserName = ViewBindings.findChildViewById(rootView, id = R.id.edtUserName);
      if (edtUserName == null) {
        break missingId;
      }

      TextView imgback = ViewBindings.findChildViewById(rootView, id = R.id.imgback);
      if (imgback == null) {
        break missingId;
      }

      Spinner spinnerState = ViewBindings.findChildViewById(rootView, id = R.id.spinnerState);
      if (spinnerState == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((LinearLayout) rootView, btnUpdate, edtUserName,
          imgback, spinnerState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
