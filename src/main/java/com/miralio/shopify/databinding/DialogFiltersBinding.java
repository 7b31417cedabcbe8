/*
 * Binds the filters dialog layout, exposing apply and reset groups that each have an image, a text
 * and a RelativeLayout, plus a bottom LinearLayout, a close arrow, a title row, a plain View and a
 * RecyclerView of options, under a LinearLayout root. inflate creates the tree and calls bind,
 * which finds eleven children by id and throws NullPointerException at the first one absent.
 * mainLayout is not searched for; it is the root passed in again. The binding therefore holds
 * twelve public view fields plus the root, and mainLayout and getRoot return the same object.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogFiltersBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; the same object is also published as mainLayout.
     */
    private final LinearLayout rootView;
    public final ImageView applyImage;
    public final RelativeLayout applyLayout;
    public final TextView applyTextView;
    public final LinearLayout bottomLayout;
    public final RelativeLayout closeArrow;
    /**
     * Set from the root, not from a lookup, so anything done to it applies to the whole dialog
     * root.
     */
    public final LinearLayout mainLayout;
    public final RecyclerView recyclerViewOption;
    public final ImageView resetImage;
    public final RelativeLayout resetLayout;
    public final TextView resetTextView;
    public final RelativeLayout titleLayout;
    /**
     * Typed as plain View, so the layout element with this id may be any view class without
     * breaking the assignment.
     */
    public final View viewLine;

    /**
     * Argument order must match the order in bind's final call; the rootView and mainLayout
     * positions both receive the root.
     */
    private DialogFiltersBinding(LinearLayout rootView, ImageView applyImage, RelativeLayout applyLayout, TextView applyTextView, LinearLayout bottomLayout, RelativeLayout closeArrow, LinearLayout mainLayout, RecyclerView recyclerViewOption, ImageView resetImage, RelativeLayout resetLayout, TextView resetTextView, RelativeLayout titleLayout, View viewLine) {
        this.rootView = rootView;
        this.applyImage = applyImage;
        this.applyLayout = applyLayout;
        this.applyTextView = applyTextView;
        this.bottomLayout = bottomLayout;
        this.closeArrow = closeArrow;
        this.mainLayout = mainLayout;
        this.recyclerViewOption = recyclerViewOption;
        this.resetImage = resetImage;
        this.resetLayout = resetLayout;
        this.resetTextView = resetTextView;
        this.titleLayout = titleLayout;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Passes a null parent and false, returning a detached root without container layout params.
     */
    public static DialogFiltersBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * A non-null parent is required when attachToParent is true because addView is called on it;
     * otherwise parent only shapes layout params.
     */
    public static DialogFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_filters, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Eleven lookups run in declaration order; for example, if resetLayout is absent, the seven
     * earlier views are found, then the exception names resetLayout, and resetTextView,
     * titleLayout and viewLine are never searched.
     */
    public static DialogFiltersBinding bind(View rootView) {
        int id;
        id = R.id.applyImage;
        ImageView applyImage = rootView.findViewById(id);
        if (applyImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.applyLayout;
        RelativeLayout applyLayout = rootView.findViewById(id);
        if (applyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.applyTextView;
        TextView applyTextView = rootView.findViewById(id);
        if (applyTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottomLayout;
        LinearLayout bottomLayout = rootView.findViewById(id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.closeArrow;
        RelativeLayout closeArrow = rootView.findViewById(id);
        if (closeArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewOption;
        RecyclerView recyclerViewOption = rootView.findViewById(id);
        if (recyclerViewOption == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.resetImage;
        ImageView resetImage = rootView.findViewById(id);
        if (resetImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.resetLayout;
        RelativeLayout resetLayout = rootView.findViewById(id);
        if (resetLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.resetTextView;
        TextView resetTextView = rootView.findViewById(id);
        if (resetTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.titleLayout;
        RelativeLayout titleLayout = rootView.findViewById(id);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Assigned to a plain View, so any element carrying this id satisfies the check whatever
        // its class.
        id = R.id.viewLine;
        View viewLine = rootView.findViewById(id);
        if (viewLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root appears twice, as rootView and as mainLayout, both cast to LinearLayout; a root
        // of another type throws ClassCastException.
        return new DialogFiltersBinding((LinearLayout) rootView, applyImage, applyLayout, applyTextView, bottomLayout, closeArrow, (LinearLayout) rootView, recyclerViewOption, resetImage, resetLayout, resetTextView, titleLayout, viewLine);
    }
}
