/*
 * Gives typed access to the dialog_layoutsingle layout, a CardView holding a title, a message and
 * one OK control. inflate creates the tree and passes it to bind, which looks up the three
 * children and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class DialogLayoutsingleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView messageTxtView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleTxtView;

  private DialogLayoutsingleBinding(@NonNull CardView rootView, @NonNull TextView messageTxtView,
      @NonNull TextView okButton, @NonNull TextView titleTxtView) {
    this.rootView = rootView;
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
  public static DialogLayoutsingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned card is detached and the inflater drops its root
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutsingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layoutsingle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutsingleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run messageTxtView, okButton, titleTxtView; if two are missing, the one earlier in
    // this order is named.
    missingId: {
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

      // The root must be a CardView, or this cast throws ClassCastException after the three
      // lookups pass.
      return new DialogLayoutsingleBinding((CardView) rootView, messageTxtView, okButton,
          titleTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
