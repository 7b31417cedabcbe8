/*
 * Maps the activity_contact_us layout, a LinearLayout root, to eleven typed child views. For
 * address, contact number and email, the layout holds both a TextView and a separate LinearLayout
 * container, each bound to its own field. Creation always passes through bind: the inflate
 * overloads inflate the layout and then call it, and bind resolves every child by ID before
 * calling the private constructor. A child missing from the layout ends binding with an exception
 * naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * The root is private and reachable through getRoot. Bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * addressLayout, contactNumberLayout and emailLayout are the containers around the matching
   * TextViews. Keeping them as distinct fields lets a whole row be handled apart from its text.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final LinearLayout contactNumberLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * The constructor is private and only assigns. Every argument it receives has been null-checked
   * by bind.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressLayout, @NonNull ImageView backImage,
      @NonNull TextView companyName, @NonNull TextView contactNumber,
      @NonNull LinearLayout contactNumberLayout, @NonNull TextView email,
      @NonNull LinearLayout emailLayout, @NonNull ImageView logoImageView,
      @NonNull TextView mainTitle, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.backImage = backImage;
    this.companyName = companyName;
    this.contactNumber = contactNumber;
    this.contactNumberLayout = contactNumberLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.logoImageView = logoImageView;
    this.mainTitle = mainTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, with attaching left to the check
    // below. Inflating with attach set to true would return the parent, not the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // When a lookup fails, id keeps that lookup's ID, because each assignment comes just before
    // its findViewById.
    int id;
    // Lookups run in a fixed order and stop at the first null. With email and toolBar both absent,
    // only email is named in the error.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      // findViewById searches the whole subtree under rootView. A view with this ID but not a
      // LinearLayout throws ClassCastException here.
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactNumberLayout;
      LinearLayout contactNumberLayout = rootView.findViewById(id);
      if (contactNumberLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Only a run with all eleven views found reaches this call. A root that is not a
      // LinearLayout fails at the cast.
      return new ActivityContactUsBinding((LinearLayout) rootView, address, addressLayout,
          backImage, companyName, contactNumber, contactNumberLayout, email, emailLayout,
          logoImageView, mainTitle, toolBar);
    }
    // The numeric ID is resolved to its resource name, for example one ending in id/email, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
