/*
 * Gives a collection row's adapter references to its background view, image frame, image and
 * title, found by id when the row is inflated or bound. bind checks each in turn and throws a
 * NullPointerException naming the first absent id. The root must be a RelativeLayout.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * Binding for a collection row: gradient background, image frame and title.
 */
public final class AdapterCategoryListBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Typed as a plain View, so a view of any class with this id is accepted.
     */
    public final View background;
    public final FrameLayout frameLayout;
    public final ImageView image;
    public final TextView title;

    private AdapterCategoryListBinding(RelativeLayout rootView, View background, FrameLayout frameLayout, ImageView image, TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.frameLayout = frameLayout;
        this.image = image;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() { return rootView; }

    public static AdapterCategoryListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static AdapterCategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the row is added to parent only when attachToParent
        // is true, and then parent must not be null.
        View view = inflater.inflate(R.layout.adapter_category_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The checks run in the order background, frameLayout, image, title; the first one missing
     * decides the message.
     */
    public static AdapterCategoryListBinding bind(View rootView) {
        int id;
        id = R.id.background;
        View background = rootView.findViewById(id);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.frameLayout;
        // A view with this id that is not a FrameLayout throws ClassCastException instead of the
        // missing-view error.
        FrameLayout frameLayout = rootView.findViewById(id);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast fails with ClassCastException if the row layout's root is not a RelativeLayout.
        return new AdapterCategoryListBinding((RelativeLayout) rootView, background, frameLayout, image, title);
    }
}
