/*
 * Wraps the activity_forgot_password layout, a LinearLayout root with five children that include a
 * CustomEditText for email and an AppCompatButton for resetting. Both inflate overloads inflate
 * the layout and then delegate to bind. Bind looks up each child by ID, throws on the first one
 * missing, and otherwise builds the binding through the private constructor.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The root is private, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatButton resetPassword;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * The constructor only stores the references. Bind has already confirmed each one is non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull CustomEditText email, @NonNull TextView mainTitle,
      @NonNull AppCompatButton resetPassword, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.email = email;
    this.mainTitle = mainTitle;
    this.resetPassword = resetPassword;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays off. Otherwise inflate would return
    // the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // If attachToParent is true and parent is null, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup it holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.email;
      // The found view is cast to CustomEditText. A view of another class under this ID throws
      // ClassCastException here.
      CustomEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      AppCompatButton resetPassword = rootView.findViewById(id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed, and it fails if the root is not
      // a LinearLayout.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, backImage, email, mainTitle,
          resetPassword, toolBar);
    }
    // getResourceName turns the numeric ID into a resource name ending in the entry, such as
    // id/email, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
