/*
 * Ties the activity_add_to_firestore_db layout, whose root must be a LinearLayout, to a typed
 * reference to its addDoc text view. Either inflate overload leads to bind, which looks up the
 * view and builds the object through the private constructor. A layout lacking addDoc fails at
 * once, with the resource name in the message.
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

/** Binds activity_add_to_firestore_db. */
public final class ActivityAddToFirestoreDbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDoc;

  private ActivityAddToFirestoreDbBinding(@NonNull LinearLayout rootView, @NonNull TextView addDoc)
      {
    this.rootView = rootView;
    this.addDoc = addDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToFirestoreDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToFirestoreDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs, and
    // not the parent. The parent, if any, still supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_add_to_firestore_db, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToFirestoreDbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView addDoc = ViewBindings.findChildViewById(rootView, id = R.id.addDoc);
      if (addDoc == null) {
        break missingId;
      }

      return new ActivityAddToFirestoreDbBinding((LinearLayout) rootView, addDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
