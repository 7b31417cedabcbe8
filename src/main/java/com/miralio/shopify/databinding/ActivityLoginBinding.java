/*
 * Gives typed, null-checked access to the eleven views of the activity_login layout. Both inflate
 * methods build the view tree and end in bind, and bind can also take a tree inflated elsewhere.
 * bind resolves every ID under the root before it calls the private constructor, so a returned
 * instance has every field set. If any ID is absent, bind throws instead of returning a partial
 * binding. getRoot returns the same root that bind received, typed as a RelativeLayout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;
import com.miralio.shopify.utils.CustomEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type, which bind
   * enforces with a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout createAccount;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores
   * references and looks nothing up itself.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView contactUs, @NonNull LinearLayout createAccount,
      @NonNull CustomEditText email, @NonNull TextView forgotPassword,
      @NonNull AppCompatButton login, @NonNull TextView mainTitle,
      @NonNull CustomEditText password, @NonNull TextView privacyPolicy,
      @NonNull RelativeLayout toolBar, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.close = close;
    this.contactUs = contactUs;
    this.createAccount = createAccount;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.mainTitle = mainTitle;
    this.password = password;
    this.privacyPolicy = privacyPolicy;
    this.toolBar = toolBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root comes back detached and without layout params taken
   * from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent still supplies layout params for
    // the root, and with false the inflater returns the inflated root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done here by hand. With attachToParent true the parent must not be null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID just tried,
    // which skips the constructor call and reaches the throw below.
    missingId: {
      id = R.id.close;
      // findViewById is generic, so the cast to ImageView happens at this assignment; a view with
      // this ID but another type throws ClassCastException rather than breaking out.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactUs;
      TextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.createAccount;
      LinearLayout createAccount = rootView.findViewById(id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.email;
      CustomEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.password;
      CustomEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, close, contactUs, createAccount,
          email, forgotPassword, login, mainTitle, password, privacyPolicy, toolBar, topLayout);
    }
    // getResourceName gives the full package:type/entry name. For example, if only email is
    // absent, the first three lookups pass, id is R.id.email, and the message ends with its
    // id/email entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
