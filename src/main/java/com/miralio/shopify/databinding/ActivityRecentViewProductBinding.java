/*
 * Wraps an inflated activity_recent_view_product tree and keeps typed handles to seven of its
 * views, including the list, its refresh wrapper and the empty-state layout. inflate creates the
 * tree without attaching it, optionally adds it to a parent, and passes it to bind. bind resolves
 * the ids one by one and either returns the binding or throws, naming the first missing id.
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
 * Unlike the LinearLayout-rooted bindings, this one is rooted in a RelativeLayout, so getRoot
 * returns that type.
 */
public final class ActivityRecentViewProductBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout before the constructor stores it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView myBag;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RelativeLayout toolBar;

  private ActivityRecentViewProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView mainTitle, @NonNull ImageView myBag,
      @NonNull LinearLayout noDataFound, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.mainTitle = mainTitle;
    this.myBag = myBag;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentViewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentViewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately means bind always receives the layout root; an attaching inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_recent_view_product, parent, false);
    // With a null parent and a true flag, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentViewProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the shared throw
    // below.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.myBag;
      ImageView myBag = rootView.findViewById(id);
      if (myBag == null) {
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

      // The cast throws ClassCastException if bind was handed a view that is not a RelativeLayout.
      return new ActivityRecentViewProductBinding((RelativeLayout) rootView, backImage, mainTitle,
          myBag, noDataFound, recyclerView, swipeToRefresh, toolBar);
    }
    // id holds the last value assigned before the break, which is the missing view's id, for
    // example R.id.myBag if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
