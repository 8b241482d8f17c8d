/*
 * Binds the fragment_notification layout: a LinearLayout root holding a RecyclerView, looked up by
 * rv_watchlist and exposed as rvWatchlist, and the tvEmpty text view. inflate builds the tree and
 * hands it to bind. bind finds both children in order and returns the binding, or throws
 * NullPointerException naming the first absent one.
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

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWatchlist;

  @NonNull
  public final TextView tvEmpty;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWatchlist, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvWatchlist = rvWatchlist;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method returns it directly; attachToParent triggers
    // a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // id is assigned inside each lookup call, so after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      RecyclerView rvWatchlist = ViewBindings.findChildViewById(rootView, id = R.id.rv_watchlist);
      if (rvWatchlist == null) {
        break missingId;
      }

      // Worked case: if rv_watchlist is found but tvEmpty is not, id is R.id.tvEmpty when the
      // break runs and the exception reports that resource name.
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id = R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a LinearLayout root.
      return new FragmentNotificationBinding((LinearLayout) rootView, rvWatchlist, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
