/*
 * Inflates the activity_view_ugcpolicy layout or wraps an already inflated one, exposing its
 * LinearLayout root and the iAgree TextView. Both inflate overloads end in bind, which looks the
 * TextView up by id and either builds the binding or throws with the missing id's resource name,
 * so a binding never holds a null view.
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

/** Binds activity_view_ugcpolicy. */
public final class ActivityViewUgcpolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iAgree;

  private ActivityViewUgcpolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView iAgree) {
    this.rootView = rootView;
    this.iAgree = iAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewUgcpolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewUgcpolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to
    // addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_ugcpolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewUgcpolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView iAgree = ViewBindings.findChildViewById(rootView, id = R.id.iAgree);
      if (iAgree == null) {
        break missingId;
      }

      return new ActivityViewUgcpolicyBinding((LinearLayout) rootView, iAgree);
    }
    // id still holds the id whose lookup failed, giving a name of the form package:id/iAgree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
