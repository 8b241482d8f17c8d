/*
 * Ties activity_admin_chat_list to typed references for its btnAddToken text view, llError
 * container and chat history list. The inflate overloads funnel into bind, which checks each
 * required view in turn before calling the private constructor, so a returned binding never holds
 * a missing view.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

/** Binds activity_admin_chat_list. */
public final class ActivityAdminChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddToken;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RecyclerView rvChatHistory;

  private ActivityAdminChatListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddToken, @NonNull LinearLayout llError,
      @NonNull RecyclerView rvChatHistory) {
    this.rootView = rootView;
    this.btnAddToken = btnAddToken;
    this.llError = llError;
    this.rvChatHistory = rvChatHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; attachment to parent, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_admin_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminChatListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before testing, so a break leaves id naming the first missing view in
    // order. For example, with llError absent, id is R.id.llError and rvChatHistory is never
    // looked up.
    missingId: {
      TextView btnAddToken = ViewBindings.findChildViewById(rootView, id = R.id.btnAddToken);
      if (btnAddToken == null) {
        break missingId;
      }

      LinearLayout llError = ViewBindings.findChildViewById(rootView, id = R.id.llError);
      if (llError == null) {
        break missingId;
      }

      RecyclerView rvChatHistory = ViewBindings.findChildViewById(rootView, id = R.id.rv_chat_history);
      if (rvChatHistory == null) {
        break missingId;
      }

      return new ActivityAdminChatListBinding((LinearLayout) rootView, btnAddToken, llError,
          rvChatHistory);
    }
    // getResourceName expands the numeric id into package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
