/*
 * Maps the seventeen views of the activity_order_detail layout onto final fields under a
 * RelativeLayout root: eleven TextViews, two AppCompatButtons, an ImageView, a LinearLayout, a
 * RecyclerView and a RelativeLayout. Control runs from either inflate method into bind. bind
 * resolves the IDs in alphabetical order and calls the private constructor only when all of them
 * resolve. A caller therefore holds either a complete binding or a NullPointerException naming the
 * first absent ID; there is no partly bound state to guard against.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatButton cancelOrder;

  @NonNull
  public final TextView companyNameTxt;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView finalTotal;

  @NonNull
  public final TextView gst;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView orderNumberTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shippingCharge;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final AppCompatButton trackShipment;

  /**
   * The parameter order matches the field order and the argument list in bind. Many parameters
   * share the TextView type, so swapping two of them would still compile and would bind the wrong
   * view.
   */
  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressTxt,
      @NonNull ImageView backImage, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatButton cancelOrder, @NonNull TextView companyNameTxt, @NonNull TextView date,
      @NonNull TextView finalTotal, @NonNull TextView gst, @NonNull TextView mainTitle,
      @NonNull TextView nameTxt, @NonNull TextView orderNumberTxt,
      @NonNull RecyclerView recyclerView, @NonNull TextView shippingCharge, @NonNull TextView status,
      @NonNull TextView subTotal, @NonNull RelativeLayout toolBar,
      @NonNull AppCompatButton trackShipment) {
    this.rootView = rootView;
    this.addressTxt = addressTxt;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.cancelOrder = cancelOrder;
    this.companyNameTxt = companyNameTxt;
    this.date = date;
    this.finalTotal = finalTotal;
    this.gst = gst;
    this.mainTitle = mainTitle;
    this.nameTxt = nameTxt;
    this.orderNumberTxt = orderNumberTxt;
    this.recyclerView = recyclerView;
    this.shippingCharge = shippingCharge;
    this.status = status;
    this.subTotal = subTotal;
    this.toolBar = toolBar;
    this.trackShipment = trackShipment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Covers the case of no parent: the result's root is neither attached nor given layout params
   * from a parent.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the root of activity_order_detail itself; with
    // true it would return the parent, which bind could not use as the root.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching is done by hand after inflation. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Seventeen guarded lookups share one exit: any null result breaks here with id naming the
    // view that failed.
    missingId: {
      id = R.id.addressTxt;
      TextView addressTxt = rootView.findViewById(id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelOrder;
      AppCompatButton cancelOrder = rootView.findViewById(id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.companyNameTxt;
      TextView companyNameTxt = rootView.findViewById(id);
      if (companyNameTxt == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.finalTotal;
      TextView finalTotal = rootView.findViewById(id);
      if (finalTotal == null) {
        break missingId;
      }

      // Like every lookup, this one casts at the assignment; a view with this ID whose type is not
      // TextView throws ClassCastException instead of reaching the break.
      id = R.id.gst;
      TextView gst = rootView.findViewById(id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.orderNumberTxt;
      TextView orderNumberTxt = rootView.findViewById(id);
      if (orderNumberTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shippingCharge;
      TextView shippingCharge = rootView.findViewById(id);
      if (shippingCharge == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subTotal;
      TextView subTotal = rootView.findViewById(id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.trackShipment;
      AppCompatButton trackShipment = rootView.findViewById(id);
      if (trackShipment == null) {
        break missingId;
      }

      // Every local is non-null by this point, so the binding never exposes a missing view; only
      // the root cast can still fail, with ClassCastException.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, addressTxt, backImage,
          bottomLayout, cancelOrder, companyNameTxt, date, finalTotal, gst, mainTitle, nameTxt,
          orderNumberTxt, recyclerView, shippingCharge, status, subTotal, toolBar, trackShipment);
    }
    // For instance, if only trackShipment is absent, all sixteen earlier lookups pass, id is
    // R.id.trackShipment, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
