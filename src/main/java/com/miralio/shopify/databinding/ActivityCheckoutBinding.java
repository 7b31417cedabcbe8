/*
 * Holds typed references to the views of the activity_checkout layout. The layout has a
 * RelativeLayout root, and its children include TextViews for address, subtotal, shipping and
 * total, plus a RelativeLayout named continueToPayment. Callers inflate through either overload or
 * bind an existing root, and both ways run through bind, which checks all thirteen children before
 * the private constructor stores them. Any child absent from the layout stops binding with an
 * exception that names its ID, so a built binding has every field set.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot and typed RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView companyName;

  /**
   * continueToPayment is a RelativeLayout rather than a button, so any click handling is attached
   * to the container itself.
   */
  @NonNull
  public final RelativeLayout continueToPayment;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView nameAddress;

  @NonNull
  public final TextView shippingCharge;

  @NonNull
  public final TextView shippingTitle;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView subTotalCount;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView total;

  /**
   * The constructor takes the thirteen children in the same order bind resolves them and assigns
   * each to its field. It does no checks of its own.
   */
  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView addAddress,
      @NonNull TextView address, @NonNull ImageView backImage, @NonNull TextView companyName,
      @NonNull RelativeLayout continueToPayment, @NonNull TextView mainTitle,
      @NonNull TextView nameAddress, @NonNull TextView shippingCharge,
      @NonNull TextView shippingTitle, @NonNull TextView subTotal, @NonNull TextView subTotalCount,
      @NonNull RelativeLayout toolBar, @NonNull TextView total) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address = address;
    this.backImage = backImage;
    this.companyName = companyName;
    this.continueToPayment = continueToPayment;
    this.mainTitle = mainTitle;
    this.nameAddress = nameAddress;
    this.shippingCharge = shippingCharge;
    this.shippingTitle = shippingTitle;
    this.subTotal = subTotal;
    this.subTotalCount = subTotalCount;
    this.toolBar = toolBar;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with a null parent and
    // attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params for the root. The
    // false flag keeps inflate returning the root itself instead of the parent.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up. It is reassigned before every findViewById, so
    // whichever lookup fails leaves its own ID here for the error message.
    int id;
    // Every check breaks to the same error path. Reaching the constructor call at the end of the
    // block therefore means all thirteen lookups returned a view.
    missingId: {
      id = R.id.addAddress;
      // The result is cast to the declared type. A view with this ID but a different class makes
      // this line throw ClassCastException, not the missing-view error.
      TextView addAddress = rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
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

      id = R.id.continueToPayment;
      RelativeLayout continueToPayment = rootView.findViewById(id);
      if (continueToPayment == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nameAddress;
      TextView nameAddress = rootView.findViewById(id);
      if (nameAddress == null) {
        break missingId;
      }

      id = R.id.shippingCharge;
      TextView shippingCharge = rootView.findViewById(id);
      if (shippingCharge == null) {
        break missingId;
      }

      id = R.id.shippingTitle;
      TextView shippingTitle = rootView.findViewById(id);
      if (shippingTitle == null) {
        break missingId;
      }

      id = R.id.subTotal;
      TextView subTotal = rootView.findViewById(id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.subTotalCount;
      TextView subTotalCount = rootView.findViewById(id);
      if (subTotalCount == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. If the root is any other type,
      // this throws even though every child was found.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, addAddress, address, backImage,
          companyName, continueToPayment, mainTitle, nameAddress, shippingCharge, shippingTitle,
          subTotal, subTotalCount, toolBar, total);
    }
    // getResourceName gives the full resource name, so a missing total view is reported with a
    // name ending in id/total.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so no caller ever holds a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
