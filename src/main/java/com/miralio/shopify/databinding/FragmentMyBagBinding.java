/*
 * Gives typed, non-null access to twelve views of the fragment_my_bag layout, among them a
 * SwipeRefreshLayout, a RecyclerView and several TextViews, plus the RelativeLayout root. inflate
 * creates the hierarchy from R.layout.fragment_my_bag and hands its root to bind; bind can also be
 * called on a root the caller inflated. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find, so an instance only exists with every
 * field set.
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

public final class FragmentMyBagBinding implements ViewBinding {
  /**
   * Root of the hierarchy, obtained by casting bind's argument, so the top element of
   * fragment_my_bag must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bagCount;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout checkout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView wishListCount;

  @NonNull
  public final LinearLayout wishListLayout;

  /**
   * Private so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentMyBagBinding(@NonNull RelativeLayout rootView, @NonNull TextView bagCount,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout checkout,
      @NonNull ImageView close, @NonNull TextView mainTitle, @NonNull LinearLayout noDataFound,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull RelativeLayout toolBar, @NonNull TextView total, @NonNull TextView wishListCount,
      @NonNull LinearLayout wishListLayout) {
    this.rootView = rootView;
    this.bagCount = bagCount;
    this.bottomLayout = bottomLayout;
    this.checkout = checkout;
    this.close = close;
    this.mainTitle = mainTitle;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
    this.total = total;
    this.wishListCount = wishListCount;
    this.wishListLayout = wishListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentMyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the new root rather than the parent; parent only
    // supplies layout parameters. The root is attached afterwards when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from bagCount to wishListLayout; if several ids are missing, only the first
   * in that order appears in the exception, e.g. a layout missing both total and close reports
   * close.
   */
  @NonNull
  public static FragmentMyBagBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bagCount;
      TextView bagCount = rootView.findViewById(id);
      if (bagCount == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkout;
      RelativeLayout checkout = rootView.findViewById(id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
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

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.wishListCount;
      TextView wishListCount = rootView.findViewById(id);
      if (wishListCount == null) {
        break missingId;
      }

      id = R.id.wishListLayout;
      LinearLayout wishListLayout = rootView.findViewById(id);
      if (wishListLayout == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentMyBagBinding((RelativeLayout) rootView, bagCount, bottomLayout, checkout,
          close, mainTitle, noDataFound, recyclerView, swipeToRefresh, toolBar, total, wishListCount,
          wishListLayout);
    }
    // id still holds the id from the failed step, which getResourceName converts to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
