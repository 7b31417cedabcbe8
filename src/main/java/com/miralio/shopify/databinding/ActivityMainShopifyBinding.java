/*
 * Binds the three views of the activity_main_shopify layout, a FrameLayout, a RelativeLayout and a
 * TabLayout, to final fields so callers reach them without their own lookups. Both inflate methods
 * funnel into bind. bind finds each view under the root and constructs the binding only when all
 * three exist; otherwise it throws a NullPointerException naming the missing ID. getRoot returns
 * the bound LinearLayout.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.miralio.shopify.R;

public final class ActivityMainShopifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Reachable only through bind, so the fields are set once with views already checked for null.
   */
  private ActivityMainShopifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout notification,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.notification = notification;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainShopifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainShopifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false makes the returned value the inflated root itself, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_main_shopify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainShopifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id holding the failed ID. For example, if tabLayout is missing after the
    // first two lookups succeed, id is R.id.tabLayout and its resource name goes into the message.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = rootView.findViewById(id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityMainShopifyBinding((LinearLayout) rootView, frameLayout, notification,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
