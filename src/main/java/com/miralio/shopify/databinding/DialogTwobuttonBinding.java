/*
 * Gives typed access to the dialog_twobutton layout, a CardView with a title, a message, an OK
 * control and a cancel control. inflate creates the tree and passes it to bind, which resolves the
 * four children in turn and builds the binding only when none is missing.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogTwobuttonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView messageTxtView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleTxtView;

  private DialogTwobuttonBinding(@NonNull CardView rootView, @NonNull TextView cancelBtn,
      @NonNull TextView messageTxtView, @NonNull TextView okButton,
      @NonNull TextView titleTxtView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.messageTxtView = messageTxtView;
    this.okButton = okButton;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back detached, and the inflater drops its root layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_twobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwobuttonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // cancelBtn is checked first, so a layout missing both it and okButton reports cancelBtn.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.messageTxtView;
      TextView messageTxtView = rootView.findViewById(id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = rootView.findViewById(id);
      if (titleTxtView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a CardView then fails the
      // cast with ClassCastException.
      return new DialogTwobuttonBinding((CardView) rootView, cancelBtn, messageTxtView, okButton,
          titleTxtView);
    }
    // getResourceName turns the saved int id back into a package:id/entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
