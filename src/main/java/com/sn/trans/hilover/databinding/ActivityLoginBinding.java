/*
 * Ties activity_login to typed references for the continue button, the age and user-name fields
 * and the country spinner. bind is the one place the views are resolved. Both inflate overloads
 * inflate the layout and pass its root there, and the private constructor only stores what bind
 * found.
 */
package com.sn.trans.hilover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sn.trans.hilover.R;

/** Binds activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final Spinner spinnerCountry;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull EditText edtAge, @NonNull EditText edtUserName, @NonNull Spinner spinnerCountry) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtAge = edtAge;
    this.edtUserName = edtUserName;
    this.spinnerCountry = spinnerCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. When attachToParent is true the
    // root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnContinue, edtAge, edtUserName, spinnerCountry. id is set inside each call, so
    // when edtAge and spinnerCountry are both absent the exception reports edtAge.
    missingId: {
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id = R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      EditText edtAge = ViewBindings.findChildViewById(rootView, id = R.id.edtAge);
      if (edtAge == null) {
        break missingId;
      }

      EditText edtUserName = ViewBindings.findChildViewById(rootView, id = R.id.edtUserName);
      if (edtUserName == null) {
        break missingId;
      }

      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id = R.id.spinnerCountry);
      if (spinnerCountry == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, matching the @NonNull fields.
      return new ActivityLoginBinding((LinearLayout) rootView, btnContinue, edtAge, edtUserName,
          spinnerCountry);
    }
    // The resource name, not the bare number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
