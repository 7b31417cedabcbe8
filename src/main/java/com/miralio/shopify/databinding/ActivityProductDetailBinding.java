/*
 * Binds the sixteen views of the activity_product_detail layout to final fields under a
 * RelativeLayout root, including three separate RecyclerViews, a ProgressBar and a
 * ScrollingPagerIndicator. bind does every lookup on the given root before construction, so an
 * instance exists only with every field set. The first missing ID ends binding with a
 * NullPointerException carrying its resource name. Both inflate methods build the root from the
 * layout and hand it to bind, which makes bind the one place the layout's IDs are checked. getRoot
 * returns the root passed to bind.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addToCard;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RelativeLayout descriptionBtn;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Typed as the paging-indicator class, so the layout must hold a view of that type or a subclass
   * under this ID for the assignment in bind to succeed.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The three RecyclerViews are separate fields, each found by its own ID; they are only located
   * here, not configured.
   */
  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final RecyclerView recyclerViewSimilar;

  @NonNull
  public final LinearLayout similarProductLayout;

  @NonNull
  public final ImageView wishList;

  /**
   * Only bind calls this, with views it has already checked; the constructor itself neither checks
   * nor looks anything up.
   */
  private ActivityProductDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addToCard, @NonNull ImageView backImage,
      @NonNull TextView comparePrice, @NonNull LinearLayout dataLayout,
      @NonNull RelativeLayout descriptionBtn, @NonNull RelativeLayout imageLayout,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView name,
      @NonNull ImageView nextImage, @NonNull TextView originalPrice,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewImage,
      @NonNull RecyclerView recyclerViewOption, @NonNull RecyclerView recyclerViewSimilar,
      @NonNull LinearLayout similarProductLayout, @NonNull ImageView wishList) {
    this.rootView = rootView;
    this.addToCard = addToCard;
    this.backImage = backImage;
    this.comparePrice = comparePrice;
    this.dataLayout = dataLayout;
    this.descriptionBtn = descriptionBtn;
    this.imageLayout = imageLayout;
    this.indicator = indicator;
    this.name = name;
    this.nextImage = nextImage;
    this.originalPrice = originalPrice;
    this.progressBar = progressBar;
    this.recyclerViewImage = recyclerViewImage;
    this.recyclerViewOption = recyclerViewOption;
    this.recyclerViewSimilar = recyclerViewSimilar;
    this.similarProductLayout = similarProductLayout;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this step, so the call returns the inflated root; the
    // attachToParent flag is applied separately below.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // If the caller asks to attach, the parent must be non-null; addView on a null parent throws
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Sixteen lookups run in declaration order. A break leaves id at the ID that returned null,
    // and no later ID is searched.
    missingId: {
      id = R.id.addToCard;
      RelativeLayout addToCard = rootView.findViewById(id);
      if (addToCard == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.comparePrice;
      TextView comparePrice = rootView.findViewById(id);
      if (comparePrice == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.descriptionBtn;
      RelativeLayout descriptionBtn = rootView.findViewById(id);
      if (descriptionBtn == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The assignment casts to ScrollingPagerIndicator; a view with this ID of another type
      // throws ClassCastException rather than breaking to the missing-ID path.
      ScrollingPagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewImage;
      RecyclerView recyclerViewImage = rootView.findViewById(id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = rootView.findViewById(id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.recyclerViewSimilar;
      RecyclerView recyclerViewSimilar = rootView.findViewById(id);
      if (recyclerViewSimilar == null) {
        break missingId;
      }

      id = R.id.similarProductLayout;
      LinearLayout similarProductLayout = rootView.findViewById(id);
      if (similarProductLayout == null) {
        break missingId;
      }

      id = R.id.wishList;
      ImageView wishList = rootView.findViewById(id);
      if (wishList == null) {
        break missingId;
      }

      // Reachable only with all sixteen views found. The root cast to RelativeLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ActivityProductDetailBinding((RelativeLayout) rootView, addToCard, backImage,
          comparePrice, dataLayout, descriptionBtn, imageLayout, indicator, name, nextImage,
          originalPrice, progressBar, recyclerViewImage, recyclerViewOption, recyclerViewSimilar,
          similarProductLayout, wishList);
    }
    // Example: if recyclerViewSimilar is absent while the thirteen lookups before it pass, id
    // equals R.id.recyclerViewSimilar, and getResourceName turns it into the package-qualified
    // id/recyclerViewSimilar name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
