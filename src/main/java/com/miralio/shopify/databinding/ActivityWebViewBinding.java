/*
 * Holds typed references to the views of the web page layout, found once by id so callers need no
 * lookups of their own. inflate builds the layout and passes it to bind. bind looks up each
 * required view in a fixed order and throws when one is absent, naming the first missing id.
 * getRoot returns the layout's root, which must be a RelativeLayout.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * Binds the views of the web page layout: tool bar, pull-to-refresh web view and the go-to-home
 * button.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final AppCompatButton goToHome;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull AppCompatButton goToHome, @NonNull TextView mainTitle,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RelativeLayout toolBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.goToHome = goToHome;
    this.mainTitle = mainTitle;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, but it still uses parent for layout parameters;
    // attaching happens here only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the missing view's id;
    // only a full set of views reaches the return.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.goToHome;
      AppCompatButton goToHome = rootView.findViewById(id);
      if (goToHome == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityWebViewBinding((RelativeLayout) rootView, backImage, goToHome, mainTitle,
          swipeToRefresh, toolBar, webView);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
