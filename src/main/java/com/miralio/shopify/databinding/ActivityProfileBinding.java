/*
 * Binds the activity_profile layout to twelve typed fields so that screen code can read the name,
 * email and mobile inputs and wire up its buttons and images without looking them up by id. A
 * LayoutInflater goes through an inflate overload into bind, or an existing view goes to bind
 * directly. bind checks each id in turn, stopping with an exception at the first one it cannot
 * find. When every view is present, it builds one immutable binding whose getRoot returns the top
 * LinearLayout.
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
 * Each instance belongs to one inflated view tree; the fields point into that tree and are not
 * refreshed if the tree changes later.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind guarantees it is a LinearLayout by casting before the constructor
   * runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final TextView countryCode;

  /**
   * The four text inputs share the CustomEditText type, so a layout that declares any of them as a
   * plain widget fails at the typed assignment in bind.
   */
  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomEditText firstName;

  @NonNull
  public final CustomEditText lastName;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final CustomEditText mobileNumber;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final AppCompatButton update;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView cameraImage, @NonNull TextView countryCode,
      @NonNull CustomEditText email, @NonNull CustomEditText firstName,
      @NonNull CustomEditText lastName, @NonNull ImageView logout, @NonNull TextView mainTitle,
      @NonNull CustomEditText mobileNumber, @NonNull ImageView profileImage,
      @NonNull RelativeLayout toolBar, @NonNull AppCompatButton update) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cameraImage = cameraImage;
    this.countryCode = countryCode;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.logout = logout;
    this.mainTitle = mainTitle;
    this.mobileNumber = mobileNumber;
    this.profileImage = profileImage;
    this.toolBar = toolBar;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented, unattached inflate, for a caller that will set the root as
    // content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater take layout parameters from it, but the
    // view is not added yet.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When this is true the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // findViewById searches the root and all its descendants, so a view nested at any depth
    // satisfies its check.
    missingId: {
      id = R.id.backImage;
      // The returned view is cast to the local's type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      ImageView cameraImage = rootView.findViewById(id);
      if (cameraImage == null) {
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

      id = R.id.logout;
      ImageView logout = rootView.findViewById(id);
      if (logout == null) {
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

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.update;
      AppCompatButton update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // All twelve references are non-null at this point, which backs the NonNull annotations on
      // the public fields.
      return new ActivityProfileBinding((LinearLayout) rootView, backImage, cameraImage,
          countryCode, email, firstName, lastName, logout, mainTitle, mobileNumber, profileImage,
          toolBar, update);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
