/*
 * Gives typed, non-null access to 21 views of the fragment_more layout plus its RelativeLayout
 * root. Either inflate builds the hierarchy from R.layout.fragment_more and passes its root to
 * bind, or a caller hands bind a root it already has. bind looks up each id in a fixed order. It
 * then either builds the instance with all references or throws a NullPointerException naming the
 * first absent id, so no constructed instance holds a null field. Fields are final and set once,
 * so one instance stays tied to one inflated hierarchy.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Private root of the bound hierarchy, reachable only through getRoot; bind obtains it by
   * casting its argument, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned only in the constructor from bind's lookup, so it
   * keeps pointing at the same view object; binding a different hierarchy requires a new instance.
   */
  @NonNull
  public final LinearLayout contactUS;

  @NonNull
  public final LinearLayout currencyChange;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final TextView currentCurrency;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout languageChange;

  @NonNull
  public final LinearLayout manageAddress;

  @NonNull
  public final LinearLayout myOrder;

  @NonNull
  public final LinearLayout myProfile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameFirstDigit;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final CardView profileImageCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout recentViewLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewAll;

  /**
   * Private, so bind is the only caller and every argument has passed its null check before it is
   * stored here.
   */
  private FragmentMoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contactUS,
      @NonNull LinearLayout currencyChange, @NonNull TextView currencySymbol,
      @NonNull TextView currentCurrency, @NonNull TextView language,
      @NonNull LinearLayout languageChange, @NonNull LinearLayout manageAddress,
      @NonNull LinearLayout myOrder, @NonNull LinearLayout myProfile, @NonNull TextView name,
      @NonNull TextView nameFirstDigit, @NonNull ImageView nextImage,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout privacyPolicy,
      @NonNull ImageView profileImage, @NonNull CardView profileImageCard,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout recentViewLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.contactUS = contactUS;
    this.currencyChange = currencyChange;
    this.currencySymbol = currencySymbol;
    this.currentCurrency = currentCurrency;
    this.language = language;
    this.languageChange = languageChange;
    this.manageAddress = manageAddress;
    this.myOrder = myOrder;
    this.myProfile = myProfile;
    this.name = name;
    this.nameFirstDigit = nameFirstDigit;
    this.nextImage = nextImage;
    this.optionLayout = optionLayout;
    this.privacyPolicy = privacyPolicy;
    this.profileImage = profileImage;
    this.profileImageCard = profileImageCard;
    this.progressBar = progressBar;
    this.recentViewLayout = recentViewLayout;
    this.recyclerView = recyclerView;
    this.title = title;
    this.viewAll = viewAll;
  }

  /**
   * Declared with the RelativeLayout return type instead of View, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is inflated without layout parameters from any
   * container and returned detached; the caller must add it to a view tree.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because inflating with attach true would return the
    // parent instead of the new root, and bind must receive the root; parent is still passed so
    // the inflater can build layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 21 ids; findViewById searches the view and its
   * descendants. The checks run in a fixed order, from contactUS to viewAll, so when several ids
   * are absent only the first one is reported; for example, a layout missing both name and title
   * reports name.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.contactUS;
      LinearLayout contactUS = rootView.findViewById(id);
      if (contactUS == null) {
        break missingId;
      }

      id = R.id.currencyChange;
      LinearLayout currencyChange = rootView.findViewById(id);
      if (currencyChange == null) {
        break missingId;
      }

      id = R.id.currencySymbol;
      TextView currencySymbol = rootView.findViewById(id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.currentCurrency;
      TextView currentCurrency = rootView.findViewById(id);
      if (currentCurrency == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageChange;
      LinearLayout languageChange = rootView.findViewById(id);
      if (languageChange == null) {
        break missingId;
      }

      id = R.id.manageAddress;
      LinearLayout manageAddress = rootView.findViewById(id);
      if (manageAddress == null) {
        break missingId;
      }

      id = R.id.myOrder;
      LinearLayout myOrder = rootView.findViewById(id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.myProfile;
      LinearLayout myProfile = rootView.findViewById(id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameFirstDigit;
      TextView nameFirstDigit = rootView.findViewById(id);
      if (nameFirstDigit == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      LinearLayout optionLayout = rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageCard;
      CardView profileImageCard = rootView.findViewById(id);
      if (profileImageCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentViewLayout;
      LinearLayout recentViewLayout = rootView.findViewById(id);
      if (recentViewLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewAll;
      LinearLayout viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeeded; the cast still throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new FragmentMoreBinding((RelativeLayout) rootView, contactUS, currencyChange,
          currencySymbol, currentCurrency, language, languageChange, manageAddress, myOrder,
          myProfile, name, nameFirstDigit, nextImage, optionLayout, privacyPolicy, profileImage,
          profileImageCard, progressBar, recentViewLayout, recyclerView, title, viewAll);
    }
    // Runs only on failure: getResourceName turns the numeric id left by the failing step into a
    // readable name, for example one ending in id/viewAll, so the message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
