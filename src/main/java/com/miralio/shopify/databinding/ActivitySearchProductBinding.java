/*
 * Binds the activity_search_product layout, a search box over a refreshable list with an
 * empty-result area, to eight typed fields. Callers inflate the layout through one of the inflate
 * overloads, or pass an existing tree to bind. bind resolves each id under the root and stops with
 * an exception at the first absent one. Once built, the binding exposes the views directly and
 * returns the RelativeLayout root from getRoot.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances come only from bind, so a caller holding one can rely on every public field being
 * non-null.
 */
public final class ActivitySearchProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * In this layout noDataFound is a TextView, and the surrounding container is bound separately as
   * noDataFoundLayout.
   */
  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final LinearLayout noDataFoundLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private ActivitySearchProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView noDataFound,
      @NonNull LinearLayout noDataFoundLayout, @NonNull ImageView noDataImage,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText,
      @NonNull LinearLayout searchLayout, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.noDataFound = noDataFound;
    this.noDataFoundLayout = noDataFoundLayout;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is neither parented nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_search_product, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes its id first, so after a break id names the view that was not found.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      TextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.noDataFoundLayout;
      LinearLayout noDataFoundLayout = rootView.findViewById(id);
      if (noDataFoundLayout == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = rootView.findViewById(id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // A view registered under this id that is not an EditText causes a ClassCastException here,
      // not a jump to the throw.
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ActivitySearchProductBinding((RelativeLayout) rootView, backImage, noDataFound,
          noDataFoundLayout, noDataImage, recyclerView, searchEditText, searchLayout,
          swipeToRefresh);
    }
    // For example, a missing searchLayout yields a message ending in :id/searchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
