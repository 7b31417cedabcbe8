/*
 * Gives typed access to the fragment_login layout under a RelativeLayout root: email and password
 * input fields, a login button, several text views, a close image and a toolbar container. inflate
 * creates the tree and passes it to bind, which looks up the nine children in order and constructs
 * the binding only when all are present. A missing child ends binding with a NullPointerException
 * naming its id, while a child of the wrong class fails its cast instead.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotPassword;

  /**
   * Typed as AppCompatButton, so the view under R.id.login must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final EditText password;

  @NonNull
  public final RelativeLayout toolBar;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView contactUs, @NonNull TextView createAccount, @NonNull EditText email,
      @NonNull TextView forgotPassword, @NonNull AppCompatButton login,
      @NonNull TextView mainTitle, @NonNull EditText password, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.close = close;
    this.contactUs = contactUs;
    this.createAccount = createAccount;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.mainTitle = mainTitle;
    this.password = password;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the inflater ignores its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only shapes layout parameters here; attaching happens in the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom and the first null jumps past the return to the error, so a layout
    // missing both email and password reports email.
    missingId: {
      id = R.id.close;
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
      TextView createAccount = rootView.findViewById(id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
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
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the root itself to be a
      // RelativeLayout.
      return new FragmentLoginBinding((RelativeLayout) rootView, close, contactUs, createAccount,
          email, forgotPassword, login, mainTitle, password, toolBar);
    }
    // Example: if toolBar is the only missing view, eight lookups pass and id is left at
    // R.id.toolBar, which gives a name of the form package:id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
