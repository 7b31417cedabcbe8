/*
 * Gives typed access to the fragment_home layout under a RelativeLayout root: two RecyclerViews, a
 * ScrollingPagerIndicator, an image container, a search container and a SwipeRefreshLayout.
 * inflate builds the tree and calls bind. bind resolves the six children in a fixed order and
 * either constructs the binding with all of them or throws a NullPointerException naming the first
 * missing id.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ScrollingPagerIndicator indicator,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewImage,
      @NonNull LinearLayout searchLayout, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.recyclerViewImage = recyclerViewImage;
    this.searchLayout = searchLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes and returns a detached
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks; attaching happens through the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imageLayout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking to the missing-id error.
      ScrollingPagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // recyclerViewImage and recyclerView are separate ids, and each lookup fills only its own
      // field; swapping the ids in the layout would still bind, but with the lists exchanged.
      id = R.id.recyclerViewImage;
      RecyclerView recyclerViewImage = rootView.findViewById(id);
      if (recyclerViewImage == null) {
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

      // The root must be a RelativeLayout; any other root fails this cast after all six lookups
      // pass.
      return new FragmentHomeBinding((RelativeLayout) rootView, imageLayout, indicator, recyclerView,
          recyclerViewImage, searchLayout, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
