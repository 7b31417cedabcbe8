/*
 * Gives typed access to the fragment_category layout, a RelativeLayout with a no-data text, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and calls bind, which finds the
 * three children and constructs the binding, or throws a NullPointerException naming the first one
 * absent.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found separately from recyclerView; since findViewById searches all descendants, whether the
   * list sits inside this layout does not affect binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView noDataFound,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true, the addView below
    // attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.noDataFound;
      TextView noDataFound = rootView.findViewById(id);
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

      // Reached only when all three children are non-null; the root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new FragmentCategoryBinding((RelativeLayout) rootView, noDataFound, recyclerView,
          swipeToRefresh);
    }
    // Example: a layout lacking swipeToRefresh passes the first two checks and ends here with id
    // equal to R.id.swipeToRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
