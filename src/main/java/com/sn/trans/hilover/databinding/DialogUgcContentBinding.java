/*
 * Wraps the dialog_ugc_content layout, whose only required child is the iAgree text view. inflate
 * builds the tree, and bind finds that child, returning it with the LinearLayout root. When the
 * child is absent, bind throws NullPointerException carrying the resource name.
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

public final class DialogUgcContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iAgree;

  private DialogUgcContentBinding(@NonNull LinearLayout rootView, @NonNull TextView iAgree) {
    this.rootView = rootView;
    this.iAgree = iAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUgcContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUgcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it needs a non-null parent; the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.dialog_ugc_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUgcContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment inside the argument sets id before the search runs, so the error path below
      // can report it.
      TextView iAgree = ViewBindings.findChildViewById(rootView, id = R.id.iAgree);
      if (iAgree == null) {
        break missingId;
      }

      // ClassCastException follows here if the root passed to bind is not a LinearLayout.
      return new DialogUgcContentBinding((LinearLayout) rootView, iAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
