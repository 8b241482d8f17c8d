/*
 * Binds the fragment_chat layout, exposing an error container, a message container and the chat
 * history RecyclerView under a LinearLayout root. inflate creates the tree and defers to bind.
 * bind looks up the three children in a fixed order and either returns a binding or throws naming
 * the first absent view. A caller can also hand bind an existing root instead of inflating.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final RecyclerView rvChatHistory;

  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llError,
      @NonNull LinearLayout llMessage, @NonNull RecyclerView rvChatHistory) {
    this.rootView = rootView;
    this.llError = llError;
    this.llMessage = llMessage;
    this.rvChatHistory = rvChatHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the inflated root as the return value. Adding it to parent is a
    // separate step taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id inside its argument first, so a null result leaves id naming
      // exactly the view that failed.
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id = R.id.ll_error);
      if (llError == null) {
        break missingId;
      }

      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id = R.id.ll_message);
      if (llMessage == null) {
        break missingId;
      }

      // Worked case: with ll_error and ll_message present but rv_chat_history missing, id ends as
      // R.id.rv_chat_history and the exception reports that name.
      RecyclerView rvChatHistory = ViewBindings.findChildViewById(rootView, id = R.id.rv_chat_history);
      if (rvChatHistory == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentChatBinding((LinearLayout) rootView, llError, llMessage, rvChatHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
