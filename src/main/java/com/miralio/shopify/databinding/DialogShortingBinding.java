/*
 * Gives typed access to the dialog_shorting layout: a LinearLayout root holding four LinearLayout
 * rows, a close control and a title area. Callers either use inflate, which builds the tree and
 * then calls bind, or call bind on a tree they already hold. bind resolves the six children in a
 * fixed order and constructs the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogShortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout byHighSelling;

  @NonNull
  public final LinearLayout byLowerSelling;

  @NonNull
  public final LinearLayout byMostSelling;

  @NonNull
  public final LinearLayout byName;

  @NonNull
  public final RelativeLayout closeArrow;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private DialogShortingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout byHighSelling,
      @NonNull LinearLayout byLowerSelling, @NonNull LinearLayout byMostSelling,
      @NonNull LinearLayout byName, @NonNull RelativeLayout closeArrow,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.byHighSelling = byHighSelling;
    this.byLowerSelling = byLowerSelling;
    this.byMostSelling = byMostSelling;
    this.byName = byName;
    this.closeArrow = closeArrow;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflater; attachToParent is honoured by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_shorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // findViewById searches the root and all its descendants, so the rows are found however deeply
    // the layout nests them.
    missingId: {
      id = R.id.byHighSelling;
      LinearLayout byHighSelling = rootView.findViewById(id);
      if (byHighSelling == null) {
        break missingId;
      }

      id = R.id.byLowerSelling;
      LinearLayout byLowerSelling = rootView.findViewById(id);
      if (byLowerSelling == null) {
        break missingId;
      }

      id = R.id.byMostSelling;
      LinearLayout byMostSelling = rootView.findViewById(id);
      if (byMostSelling == null) {
        break missingId;
      }

      id = R.id.byName;
      LinearLayout byName = rootView.findViewById(id);
      if (byName == null) {
        break missingId;
      }

      id = R.id.closeArrow;
      RelativeLayout closeArrow = rootView.findViewById(id);
      if (closeArrow == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to that root type; a tree with a different root throws
      // ClassCastException here.
      return new DialogShortingBinding((LinearLayout) rootView, byHighSelling, byLowerSelling,
          byMostSelling, byName, closeArrow, titleLayout);
    }
    // Example: with byMostSelling missing, byHighSelling and byLowerSelling are found first, id
    // stays at R.id.byMostSelling, and the message ends with id/byMostSelling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
