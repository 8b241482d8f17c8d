/*
 * Ties activity_view_image, whose root is a FrameLayout, to typed references for its back text
 * view and its myZoomageView image view. Both inflate overloads pass the inflated root to bind,
 * which resolves the two views and stores them with the root.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

/** Binds activity_view_image. */
public final class ActivityViewImageBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final ImageView myZoomageView;

  private ActivityViewImageBinding(@NonNull FrameLayout rootView, @NonNull TextView imgBack,
      @NonNull ImageView myZoomageView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.myZoomageView = myZoomageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this root, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.activity_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgBack is checked before myZoomageView, so if both are missing the exception names
      // imgBack.
      TextView imgBack = ViewBindings.findChildViewById(rootView, id = R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      ImageView myZoomageView = ViewBindings.findChildViewById(rootView, id = R.id.myZoomageView);
      if (myZoomageView == null) {
        break missingId;
      }

      return new ActivityViewImageBinding((FrameLayout) rootView, imgBack, myZoomageView);
    }
    // getResourceName turns the stored id into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
