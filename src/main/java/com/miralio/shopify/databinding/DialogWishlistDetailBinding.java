/*
 * Gives typed access to the dialog_wishlist_detail layout, whose children under a LinearLayout
 * root include an image, several text views, a RecyclerView and RelativeLayout containers. inflate
 * builds the tree and calls bind. bind resolves the eight children in a fixed order and throws a
 * NullPointerException naming the first missing id. Otherwise it passes all eight to the private
 * constructor at once.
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
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogWishlistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addToCard;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final RelativeLayout downArrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Only located by this class, which sets no adapter or layout manager; the caller must set them
   * before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final TextView viewDetail;

  private DialogWishlistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addToCard, @NonNull TextView comparePrice,
      @NonNull RelativeLayout downArrow, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView price, @NonNull RecyclerView recyclerViewOption,
      @NonNull TextView viewDetail) {
    this.rootView = rootView;
    this.addToCard = addToCard;
    this.comparePrice = comparePrice;
    this.downArrow = downArrow;
    this.image = image;
    this.name = name;
    this.price = price;
    this.recyclerViewOption = recyclerViewOption;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached, and the inflater does not apply its root layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the addView below does the attaching and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_wishlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishlistDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // A break inside jumps to the first statement after this block, so the return is reached only
    // when all eight views were found.
    missingId: {
      id = R.id.addToCard;
      RelativeLayout addToCard = rootView.findViewById(id);
      if (addToCard == null) {
        break missingId;
      }

      id = R.id.comparePrice;
      TextView comparePrice = rootView.findViewById(id);
      if (comparePrice == null) {
        break missingId;
      }

      id = R.id.downArrow;
      RelativeLayout downArrow = rootView.findViewById(id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recyclerViewOption;
      // Assigning the generic findViewById result to RecyclerView casts it, so a different view
      // class under this id throws ClassCastException rather than reaching the missing-id error.
      RecyclerView recyclerViewOption = rootView.findViewById(id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      TextView viewDetail = rootView.findViewById(id);
      if (viewDetail == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogWishlistDetailBinding((LinearLayout) rootView, addToCard, comparePrice,
          downArrow, image, name, price, recyclerViewOption, viewDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
