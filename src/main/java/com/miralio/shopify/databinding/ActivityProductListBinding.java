/*
 * Gives typed access to the views of the activity_product_list layout, so callers look them up
 * once instead of calling findViewById again. Both inflate methods end in bind, and a caller that
 * already has the inflated tree can call bind directly. bind resolves the ten child views in a
 * fixed order, throws on the first one that is absent, and otherwise builds the binding through
 * the private constructor. getRoot then hands back the outer LinearLayout to be set as the
 * screen's content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * Immutable once built: every field is final and is set only by the constructor, which only bind
 * calls after all lookups have succeeded.
 */
public final class ActivityProductListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout shortingLayout;

  @NonNull
  public final TextView shortingTitle;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final View viewLine;

  private ActivityProductListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout filterLayout, @NonNull TextView mainTitle,
      @NonNull LinearLayout noDataFound, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout shortingLayout, @NonNull TextView shortingTitle,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RelativeLayout toolBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.filterLayout = filterLayout;
    this.mainTitle = mainTitle;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.shortingLayout = shortingLayout;
    this.shortingTitle = shortingTitle;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root rather
    // than the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id in id for the
    // message after the block.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      RelativeLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      LinearLayout noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shortingLayout;
      RelativeLayout shortingLayout = rootView.findViewById(id);
      if (shortingLayout == null) {
        break missingId;
      }

      id = R.id.shortingTitle;
      TextView shortingTitle = rootView.findViewById(id);
      if (shortingTitle == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityProductListBinding((LinearLayout) rootView, backImage, filterLayout,
          mainTitle, noDataFound, recyclerView, shortingLayout, shortingTitle, swipeToRefresh,
          toolBar, viewLine);
    }
    // For example, if mainTitle is absent, id still holds R.id.mainTitle and the name has the form
    // package:id/mainTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
