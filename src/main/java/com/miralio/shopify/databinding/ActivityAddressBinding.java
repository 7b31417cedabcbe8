/*
 * Binds the activity_address layout, a RelativeLayout root with seven child views, to final
 * fields. The views include a RecyclerView, a SwipeRefreshLayout and a LinearLayout named
 * noDataFound. Both inflate overloads end in bind, which resolves each child by ID, fails fast on
 * the first one missing, and passes them all to the private constructor.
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

public final class ActivityAddressBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout here, and bind casts the passed view to that type before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final ImageView backImage;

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

  /**
   * The constructor only stores its arguments. Null checks happen in bind before this is reached.
   */
  private ActivityAddressBinding(@NonNull RelativeLayout rootView, @NonNull TextView addAddress,
      @NonNull ImageView backImage, @NonNull TextView mainTitle, @NonNull LinearLayout noDataFound,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.backImage = backImage;
    this.mainTitle = mainTitle;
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
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching. Passing null as parent with false is the only
    // combination the three-argument overload handles when there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. Attaching is done afterwards by hand, so
    // the returned view is always the layout's own root, ready for bind.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out of the block with id still set to the failing ID.
    // That ID is used to build the exception message.
    int id;
    missingId: {
      id = R.id.addAddress;
      // The lookup order here decides which view is named when several are missing. With both
      // backImage and toolBar absent, only backImage is reported.
      TextView addAddress = rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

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

      // This is reached only when all seven lookups succeeded. A root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new ActivityAddressBinding((RelativeLayout) rootView, addAddress, backImage, mainTitle,
          noDataFound, recyclerView, swipeToRefresh, toolBar);
    }
    // Converts the numeric ID into its resource name for the message. An ID unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
