/*
 * Binds the description dialog layout, exposing a bottom-sheet RelativeLayout, title and
 * down-arrow RelativeLayouts and a description TextView under a CoordinatorLayout root. inflate
 * builds the tree and calls bind, which finds four children by id and wraps them together with the
 * root. mainLayout is not looked up: it is the root itself, so mainLayout and getRoot return the
 * same object.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogDescriptionBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final RelativeLayout bottomSheetLayout;
    public final TextView descriptionTxt;
    public final RelativeLayout downArrow;
    /**
     * Same reference as rootView; bind passes the cast root for both, and no lookup on a
     * mainLayout id ever happens.
     */
    public final CoordinatorLayout mainLayout;
    public final RelativeLayout titleLayout;

    private DialogDescriptionBinding(CoordinatorLayout rootView, RelativeLayout bottomSheetLayout, TextView descriptionTxt, RelativeLayout downArrow, CoordinatorLayout mainLayout, RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.descriptionTxt = descriptionTxt;
        this.downArrow = downArrow;
        this.mainLayout = mainLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    public CoordinatorLayout getRoot() { return rootView; }

    public static DialogDescriptionBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * The parent is given to the inflater only for layout params; attaching happens through
     * addView when attachToParent is true, which requires a non-null parent.
     */
    public static DialogDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_description, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Four lookups run in the order bottomSheetLayout, descriptionTxt, downArrow, titleLayout; for
     * example, a tree without downArrow throws naming downArrow even if titleLayout is present.
     */
    public static DialogDescriptionBinding bind(View rootView) {
        int id;
        id = R.id.bottomSheetLayout;
        RelativeLayout bottomSheetLayout = rootView.findViewById(id);
        if (bottomSheetLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.descriptionTxt;
        TextView descriptionTxt = rootView.findViewById(id);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.downArrow;
        RelativeLayout downArrow = rootView.findViewById(id);
        if (downArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.titleLayout;
        RelativeLayout titleLayout = rootView.findViewById(id);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast once for each of its two arguments, so a root that is not a
        // CoordinatorLayout throws ClassCastException before construction.
        return new DialogDescriptionBinding((CoordinatorLayout) rootView, bottomSheetLayout, descriptionTxt, downArrow, (CoordinatorLayout) rootView, titleLayout);
    }
}
