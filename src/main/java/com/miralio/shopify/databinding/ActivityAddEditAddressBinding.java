/*
 * Binds the views of the activity_add_edit_address layout to typed final fields, so callers reach
 * each view without their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up all sixteen child views by ID and hands them, with the root, to the private constructor. The
 * resulting object only holds these view references, and none of them change after construction.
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

public final class ActivityAddEditAddressBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot. Its LinearLayout type is
   * fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child fields are public and final, assigned once in the constructor. None is null once
   * bind returns, because bind throws rather than build a binding with a missing view.
   */
  @NonNull
  public final AppCompatButton addAddress;

  @NonNull
  public final CustomEditText address1;

  @NonNull
  public final CustomEditText address2;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomEditText city;

  @NonNull
  public final CustomEditText companyName;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView defaultButton;

  @NonNull
  public final CustomEditText firstName;

  @NonNull
  public final CustomEditText lastName;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final CustomEditText phoneNumber;

  @NonNull
  public final CustomEditText pinCode;

  @NonNull
  public final CustomEditText stateProvince;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument. The constructor itself only stores references.
   */
  private ActivityAddEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addAddress, @NonNull CustomEditText address1,
      @NonNull CustomEditText address2, @NonNull ImageView backImage, @NonNull CustomEditText city,
      @NonNull CustomEditText companyName, @NonNull TextView countryCode,
      @NonNull TextView countryName, @NonNull ImageView defaultButton,
      @NonNull CustomEditText firstName, @NonNull CustomEditText lastName,
      @NonNull TextView mainTitle, @NonNull CustomEditText phoneNumber,
      @NonNull CustomEditText pinCode, @NonNull CustomEditText stateProvince,
      @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address1 = address1;
    this.address2 = address2;
    this.backImage = backImage;
    this.city = city;
    this.companyName = companyName;
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.defaultButton = defaultButton;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mainTitle = mainTitle;
    this.phoneNumber = phoneNumber;
    this.pinCode = pinCode;
    this.stateProvince = stateProvince;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, so the root gets no layout params
    // from a parent until whoever adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that parent, while false
    // keeps the root detached. Attaching is done by hand below so that the inflated root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_add_edit_address, parent, false);
    // If attachToParent is true and parent is null, this line fails with a NullPointerException.
    // Parent may only be null when not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditAddressBinding bind(@NonNull View rootView) {
    // The ID is assigned before each findViewById, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block works as a forward jump: any failed lookup breaks out to the error path
    // below, and only a full run reaches the return inside. Lookups run in a fixed order, so when
    // several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.addAddress;
      // findViewById searches the root and its descendants and returns the view typed by the
      // target variable. A view of another class under this ID fails here with ClassCastException,
      // not with the missing-view error.
      AppCompatButton addAddress = rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address1;
      CustomEditText address1 = rootView.findViewById(id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      CustomEditText address2 = rootView.findViewById(id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.city;
      CustomEditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.companyName;
      CustomEditText companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.defaultButton;
      ImageView defaultButton = rootView.findViewById(id);
      if (defaultButton == null) {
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

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      CustomEditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.pinCode;
      CustomEditText pinCode = rootView.findViewById(id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.stateProvince;
      CustomEditText stateProvince = rootView.findViewById(id);
      if (stateProvince == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException even after every child was found.
      return new ActivityAddEditAddressBinding((LinearLayout) rootView, addAddress, address1,
          address2, backImage, city, companyName, countryCode, countryName, defaultButton,
          firstName, lastName, mainTitle, phoneNumber, pinCode, stateProvince, toolBar);
    }
    // getResourceName turns the numeric ID into its readable resource name, so a missing city
    // field yields a message naming id/city. The local variable may share the label's name because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
