/*
 * Gives typed, non-null access to nine views of the fragment_wish_list layout, including a
 * SwipeRefreshLayout, a RecyclerView and several layout containers, plus its RelativeLayout root.
 * inflate builds the hierarchy from R.layout.fragment_wish_list and defers to bind, which can also
 * bind an existing root. Each id is looked up once in a fixed order, and the first absent one
 * aborts with a NullPointerException that names it.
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

public final class FragmentWishListBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, cast from bind's argument, so the top element of
   * fragment_wish_list must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout downArrow;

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
  public final LinearLayout wishListBagToolBar;

  @NonNull
  public final RelativeLayout wishListToolBar;

  /**
   * Private so only bind creates instances, after checking each view for null.
   */
  private FragmentWishListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout downArrow, @NonNull TextView mainTitle,
      @NonNull LinearLayout noDataFound, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RelativeLayout toolBar,
      @NonNull LinearLayout wishListBagToolBar, @NonNull RelativeLayout wishListToolBar) {
    this.rootView = rootView;
    this.close = close;
    this.downArrow = downArrow;
    this.mainTitle = mainTitle;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
    this.wishListBagToolBar = wishListBagToolBar;
    this.wishListToolBar = wishListToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the root itself rather than the parent; the
    // root is added afterwards only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from close to wishListToolBar; for a layout lacking both recyclerView and toolBar,
   * id ends as R.id.recyclerView and only that name appears in the message.
   */
  @NonNull
  public static FragmentWishListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.downArrow;
      RelativeLayout downArrow = rootView.findViewById(id);
      if (downArrow == null) {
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

      id = R.id.wishListBagToolBar;
      LinearLayout wishListBagToolBar = rootView.findViewById(id);
      if (wishListBagToolBar == null) {
        break missingId;
      }

      id = R.id.wishListToolBar;
      RelativeLayout wishListToolBar = rootView.findViewById(id);
      if (wishListToolBar == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentWishListBinding((RelativeLayout) rootView, close, downArrow, mainTitle,
          noDataFound, recyclerView, swipeToRefresh, toolBar, wishListBagToolBar, wishListToolBar);
    }
    // Runs only on failure, turning the id of the failed step into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
