/*
 * Gives typed access to the dialog_language_change layout's English and Arabic rows, with their
 * labels and images, plus a close control and a title area. inflate builds the view tree, attaches
 * it if asked, and calls bind. bind finds each required child under the root and passes them all
 * to the private constructor at once. A child absent from the tree ends binding with a
 * NullPointerException naming its id, so every instance has all fields set.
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
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogLanguageChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final ImageView arabicImage;

  @NonNull
  public final LinearLayout arabicLayout;

  @NonNull
  public final RelativeLayout closeArrow;

  @NonNull
  public final TextView english;

  @NonNull
  public final ImageView englishImage;

  @NonNull
  public final LinearLayout englistLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogLanguageChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView arabic,
      @NonNull ImageView arabicImage, @NonNull LinearLayout arabicLayout,
      @NonNull RelativeLayout closeArrow, @NonNull TextView english, @NonNull ImageView englishImage,
      @NonNull LinearLayout englistLayout, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.arabicImage = arabicImage;
    this.arabicLayout = arabicLayout;
    this.closeArrow = closeArrow;
    this.english = english;
    this.englishImage = englishImage;
    this.englistLayout = englistLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so it drops them and returns a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, only supplies layout parameters,
    // and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_language_change, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageChangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this block on the first null, skipping the return and landing on
    // the error, so the order of checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.arabic;
      TextView arabic = rootView.findViewById(id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.arabicImage;
      ImageView arabicImage = rootView.findViewById(id);
      if (arabicImage == null) {
        break missingId;
      }

      id = R.id.arabicLayout;
      LinearLayout arabicLayout = rootView.findViewById(id);
      if (arabicLayout == null) {
        break missingId;
      }

      id = R.id.closeArrow;
      RelativeLayout closeArrow = rootView.findViewById(id);
      if (closeArrow == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = rootView.findViewById(id);
      if (english == null) {
        break missingId;
      }

      id = R.id.englishImage;
      ImageView englishImage = rootView.findViewById(id);
      if (englishImage == null) {
        break missingId;
      }

      id = R.id.englistLayout;
      LinearLayout englistLayout = rootView.findViewById(id);
      if (englistLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast with ClassCastException,
      // and only after all eight child lookups have passed.
      return new DialogLanguageChangeBinding((LinearLayout) rootView, arabic, arabicImage,
          arabicLayout, closeArrow, english, englishImage, englistLayout, titleLayout);
    }
    // Example: if arabic is found but arabicImage is absent, id still holds R.id.arabicImage, and
    // getResourceName yields a name of the form package:id/arabicImage for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
