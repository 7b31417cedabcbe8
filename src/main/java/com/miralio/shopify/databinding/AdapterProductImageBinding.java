/*
 * Wraps the product-image layout, whose RelativeLayout root holds an ImageView, so callers can
 * reach the image through a field. inflate creates the tree and bind finds the image, throwing
 * NullPointerException with the resource name if it is absent.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class AdapterProductImageBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView image;

    private AdapterProductImageBinding(RelativeLayout rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public RelativeLayout getRoot() { return rootView; }

    public static AdapterProductImageBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * The parent is handed to the inflater only for layout params; attaching is done afterward by
     * addView, which requires a non-null parent.
     */
    public static AdapterProductImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_product_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AdapterProductImageBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast requires a RelativeLayout at the top of the layout, or ClassCastException
        // is thrown.
        return new AdapterProductImageBinding((RelativeLayout) rootView, image);
    }
}
