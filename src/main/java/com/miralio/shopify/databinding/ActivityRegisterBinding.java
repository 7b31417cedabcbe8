/*
 * Collects the views of the activity_register layout, which are eleven named widgets including the
 * sign-up button and the password and contact inputs, into one object that is built in a single
 * pass. The two inflate methods create the tree from the layout resource and delegate to bind.
 * bind requires every named view to exist with the declared type and throws otherwise. Callers
 * then work through the public fields and put getRoot on screen.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;
import com.miralio.shopify.utils.CustomEditText;

/**
 * No lookup happens after construction; the fields are plain final references captured once by
 * bind.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomEditText firstName;

  @NonNull
  public final CustomEditText lastName;

  /**
   * This is a LinearLayout, not a button, so any click handling attaches to the container.
   */
  @NonNull
  public final LinearLayout login;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final CustomEditText mobileNumber;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final AppCompatButton signUp;

  @NonNull
  public final RelativeLayout toolBar;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView countryCode, @NonNull CustomEditText email,
      @NonNull CustomEditText firstName, @NonNull CustomEditText lastName,
      @NonNull LinearLayout login, @NonNull TextView mainTitle,
      @NonNull CustomEditText mobileNumber, @NonNull CustomEditText password,
      @NonNull AppCompatButton signUp, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.close = close;
    this.countryCode = countryCode;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.login = login;
    this.mainTitle = mainTitle;
    this.mobileNumber = mobileNumber;
    this.password = password;
    this.signUp = signUp;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachment off, and the flag below decides whether it is
    // added.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent is true only when the caller wants the root added now; parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The checks run in a fixed order from close to toolBar, so if several views are missing, only
    // the first in that order is reported.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.email;
      CustomEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      CustomEditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      CustomEditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      CustomEditText mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.password;
      // Like the other inputs, this is typed as CustomEditText; a plain EditText under this id
      // fails on assignment with ClassCastException.
      CustomEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.signUp;
      AppCompatButton signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Built only after all eleven lookups succeed, so a binding never exists with a missing
      // view.
      return new ActivityRegisterBinding((LinearLayout) rootView, close, countryCode, email,
          firstName, lastName, login, mainTitle, mobileNumber, password, signUp, toolBar);
    }
    // If id were not a valid resource id, getResourceName would throw Resources.NotFoundException
    // before the NullPointerException is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
