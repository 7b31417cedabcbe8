/*
 * Gives typed, non-null access to eleven views of the fragment_product_detail layout, whose top
 * element is a LinearLayout. inflate builds the hierarchy and passes its root to bind. bind finds
 * ten of the fields by id and takes mainLayout from the root itself, so mainLayout and getRoot()
 * return the same object. The first id that cannot be found stops bind with a NullPointerException
 * naming it, and no instance is created.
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

public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Root of the hierarchy, cast from bind's argument to LinearLayout; mainLayout holds the same
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addToCard;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView image;

  /**
   * Not looked up by id; bind assigns the root view here, so this field always equals getRoot().
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final RelativeLayout viewDetail;

  private FragmentProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addToCard, @NonNull RelativeLayout close,
      @NonNull TextView comparePrice, @NonNull LinearLayout dataLayout, @NonNull ImageView image,
      @NonNull LinearLayout mainLayout, @NonNull TextView name, @NonNull TextView originalPrice,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewOption,
      @NonNull RelativeLayout viewDetail) {
    this.rootView = rootView;
    this.addToCard = addToCard;
    this.close = close;
    this.comparePrice = comparePrice;
    this.dataLayout = dataLayout;
    this.image = image;
    this.mainLayout = mainLayout;
    this.name = name;
    this.originalPrice = originalPrice;
    this.progressBar = progressBar;
    this.recyclerViewOption = recyclerViewOption;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the new root, which bind requires; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, in order from addToCard to
   * viewDetail; the first absent id ends the block and is the only one reported.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.addToCard;
      RelativeLayout addToCard = rootView.findViewById(id);
      if (addToCard == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = rootView.findViewById(id);
      if (close == null) {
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

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root without any lookup or null check, so it cannot trigger the
      // missing-view error; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = rootView.findViewById(id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      RelativeLayout viewDetail = rootView.findViewById(id);
      if (viewDetail == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the root is passed twice, once as rootView
      // and once as mainLayout.
      return new FragmentProductDetailBinding((LinearLayout) rootView, addToCard, close, comparePrice,
          dataLayout, image, mainLayout, name, originalPrice, progressBar, recyclerViewOption,
          viewDetail);
    }
    // Runs only on failure, turning the id left by the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
