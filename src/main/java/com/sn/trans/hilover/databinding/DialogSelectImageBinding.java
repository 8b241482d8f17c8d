/*
 * Gives typed access to the camera and gallery text views of the dialog_select_image layout.
 * inflate creates the tree and passes it to bind, and bind finds both children in order. It
 * returns a binding holding them with the LinearLayout root, or throws on the first one missing.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

public final class DialogSelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraButton;

  @NonNull
  public final TextView galleryButton;

  private DialogSelectImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraButton, @NonNull TextView galleryButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is non-null, while attaching is left to the
    // explicit addView below. Setting attachToParent to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a null result leaves it holding that view's id. For
    // example, if cameraButton is found but galleryButton is not, the message names galleryButton.
    int id;
    missingId: {
      id = R.id.cameraButton;
      TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      TextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      return new DialogSelectImageBinding((LinearLayout) rootView, cameraButton, galleryButton);
    }
    // getResourceName turns the int id into its full resource name, so the exception text reads as
    // a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
