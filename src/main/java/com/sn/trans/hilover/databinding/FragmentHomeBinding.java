/*
 * Binds the fragment_home layout, whose root is a RelativeLayout, exposing fifteen child views.
 * These include text buttons and messages, CircleImageView images, linear containers, and a
 * SwipeDeck with its SwipeFrameLayout from the card stack library. inflate builds the tree and
 * passes it to bind, which resolves the children one by one in a fixed order. It returns a binding
 * only when every child is present, and otherwise throws naming the first one missing. A caller
 * that already holds an inflated fragment_home tree can call bind directly.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daprlabs.cardstack.SwipeDeck;
import com.daprlabs.cardstack.SwipeFrameLayout;
import com.sn.trans.hilover.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than LinearLayout like the dialog bindings, matching the root
   * of this layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnWatchVideoAd;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RelativeLayout headerTop;

  @NonNull
  public final ImageView imgBgSuperheart;

  @NonNull
  public final CircleImageView imgGirl;

  @NonNull
  public final CircleImageView imgMobileUser;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayoutCompat llProgress;

  @NonNull
  public final LinearLayout llWatchAd;

  @NonNull
  public final LinearLayoutCompat llimage;

  @NonNull
  public final RelativeLayout rlSuperheart;

  @NonNull
  public final SwipeDeck swipeDeck;

  @NonNull
  public final SwipeFrameLayout swipeFrameLayout;

  @NonNull
  public final TextView tvTextYouhv;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnWatchVideoAd, @NonNull TextView errorMessage,
      @NonNull RelativeLayout headerTop, @NonNull ImageView imgBgSuperheart,
      @NonNull CircleImageView imgGirl, @NonNull CircleImageView imgMobileUser,
      @NonNull LinearLayout llError, @NonNull LinearLayoutCompat llProgress,
      @NonNull LinearLayout llWatchAd, @NonNull LinearLayoutCompat llimage,
      @NonNull RelativeLayout rlSuperheart, @NonNull SwipeDeck swipeDeck,
      @NonNull SwipeFrameLayout swipeFrameLayout, @NonNull TextView tvTextYouhv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnWatchVideoAd = btnWatchVideoAd;
    this.errorMessage = errorMessage;
    this.headerTop = headerTop;
    this.imgBgSuperheart = imgBgSuperheart;
    this.imgGirl = imgGirl;
    this.imgMobileUser = imgMobileUser;
    this.llError = llError;
    this.llProgress = llProgress;
    this.llWatchAd = llWatchAd;
    this.llimage = llimage;
    this.rlSuperheart = rlSuperheart;
    this.swipeDeck = swipeDeck;
    this.swipeFrameLayout = swipeFrameLayout;
    this.tvTextYouhv = tvTextYouhv;
  }

  /**
   * Java allows an override to narrow its return type, so callers get a RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters but the view is not attached here. With attachToParent true
    // the view is added by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the resource of the lookup in progress, because each call assigns it inside
    // its argument before searching.
    int id;
    missingId: {
      TextView btnClose = ViewBindings.findChildViewById(rootView, id = R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      TextView btnWatchVideoAd = ViewBindings.findChildViewById(rootView, id = R.id.btnWatchVideoAd);
      if (btnWatchVideoAd == null) {
        break missingId;
      }

      TextView errorMessage = ViewBindings.findChildViewById(rootView, id = R.id.errorMessage);
      if (errorMessage == null) {
        break missingId;
      }

      RelativeLayout headerTop = ViewBindings.findChildViewById(rootView, id = R.id.header_top);
      if (headerTop == null) {
        break missingId;
      }

      ImageView imgBgSuperheart = ViewBindings.findChildViewById(rootView, id = R.id.img_bg_superheart);
      if (imgBgSuperheart == null) {
        break missingId;
      }

      CircleImageView imgGirl = ViewBindings.findChildViewById(rootView, id = R.id.img_girl);
      if (imgGirl == null) {
        break missingId;
      }

      CircleImageView imgMobileUser = ViewBindings.findChildViewById(rootView, id = R.id.img_mobile_user);
      if (imgMobileUser == null) {
        break missingId;
      }

      LinearLayout llError = ViewBindings.findChildViewById(rootView, id = R.id.llError);
      if (llError == null) {
        break missingId;
      }

      // The declared type must match the widget in the layout. llError is a plain LinearLayout
      // while llProgress and llimage are LinearLayoutCompat, and a mismatch fails with
      // ClassCastException at the assignment.
      LinearLayoutCompat llProgress = ViewBindings.findChildViewById(rootView, id = R.id.llProgress);
      if (llProgress == null) {
        break missingId;
      }

      LinearLayout llWatchAd = ViewBindings.findChildViewById(rootView, id = R.id.llWatchAd);
      if (llWatchAd == null) {
        break missingId;
      }

      LinearLayoutCompat llimage = ViewBindings.findChildViewById(rootView, id = R.id.llimage);
      if (llimage == null) {
        break missingId;
      }

      RelativeLayout rlSuperheart = ViewBindings.findChildViewById(rootView, id = R.id.rl_superheart);
      if (rlSuperheart == null) {
        break missingId;
      }

      // SwipeDeck and SwipeFrameLayout are looked up like any other child; the search only needs
      // their ids to be somewhere under the root.
      SwipeDeck swipeDeck = ViewBindings.findChildViewById(rootView, id = R.id.swipe_deck);
      if (swipeDeck == null) {
        break missingId;
      }

      SwipeFrameLayout swipeFrameLayout = ViewBindings.findChildViewById(rootView, id = R.id.swipeFrameLayout);
      if (swipeFrameLayout == null) {
        break missingId;
      }

      // Worked case: if the first fourteen lookups succeed and this one returns null, id is
      // R.id.tv_text_youhv and the message names it. No binding is built, so callers never receive
      // a half-filled one.
      TextView tvTextYouhv = ViewBindings.findChildViewById(rootView, id = R.id.tv_text_youhv);
      if (tvTextYouhv == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a RelativeLayout, or it throws
      // ClassCastException before the constructor runs.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnClose, btnWatchVideoAd,
          errorMessage, headerTop, imgBgSuperheart, imgGirl, imgMobileUser, llError, llProgress,
          llWatchAd, llimage, rlSuperheart, swipeDeck, swipeFrameLayout, tvTextYouhv);
    }
    // Only reachable through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
