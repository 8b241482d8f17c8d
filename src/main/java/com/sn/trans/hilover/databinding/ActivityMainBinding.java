/*
 * Ties activity_main to typed references for its fragment container and four tab text views.
 * MainActivity inflates it, sets its root as content and wires the tabs. bind resolves each of the
 * five children in turn and only then builds the binding, so every public field is non-null once
 * construction succeeds.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

/** Binds activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, which MainActivity hands to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the tab fragments: MainActivity's show replaces the fragment in R.id.container, the same
   * id this field is looked up by.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tabChat;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabNotification;

  @NonNull
  public final TextView tabProfile;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView tabChat, @NonNull TextView tabHome, @NonNull TextView tabNotification,
      @NonNull TextView tabProfile) {
    this.rootView = rootView;
    this.container = container;
    this.tabChat = tabChat;
    this.tabHome = tabHome;
    this.tabNotification = tabNotification;
    this.tabProfile = tabProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // MainActivity calls this form, then passes getRoot to setContentView, which attaches the tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is looked up first, so if it and a tab are both missing, the exception names
      // container.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id = R.id.container);
      if (container == null) {
        break missingId;
      }

      TextView tabChat = ViewBindings.findChildViewById(rootView, id = R.id.tabChat);
      if (tabChat == null) {
        break missingId;
      }

      TextView tabHome = ViewBindings.findChildViewById(rootView, id = R.id.tabHome);
      if (tabHome == null) {
        break missingId;
      }

      TextView tabNotification = ViewBindings.findChildViewById(rootView, id = R.id.tabNotification);
      if (tabNotification == null) {
        break missingId;
      }

      TextView tabProfile = ViewBindings.findChildViewById(rootView, id = R.id.tabProfile);
      if (tabProfile == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, container, tabChat, tabHome,
          tabNotification, tabProfile);
    }
    // id holds the resource id of whichever lookup broke out, and getResourceName turns it into
    // readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
