/*
 * Binds the wishlist item layout, giving fields for the product image, name, price and compare
 * price, a delete image, and an add-to-bag group with its bag image, under a LinearLayout root.
 * inflate builds the tree and calls bind, which finds all seven children by id and throws
 * NullPointerException naming the first one absent. The returned binding only holds references;
 * reading or changing the views is left to callers.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class AdapterWishlistBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * addToBag and bagImage are found by separate lookups, so nothing in bind requires bagImage to
     * sit inside addToBag.
     */
    public final RelativeLayout addToBag;
    public final ImageView bagImage;
    public final TextView comparePrice;
    public final ImageView delete;
    public final ImageView image;
    public final TextView name;
    public final TextView price;

    private AdapterWishlistBinding(LinearLayout rootView, RelativeLayout addToBag, ImageView bagImage, TextView comparePrice, ImageView delete, ImageView image, TextView name, TextView price) {
        this.rootView = rootView;
        this.addToBag = addToBag;
        this.bagImage = bagImage;
        this.comparePrice = comparePrice;
        this.delete = delete;
        this.image = image;
        this.name = name;
        this.price = price;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Shortcut that passes a null parent and false, so the root gets no container layout params
     * and is not attached.
     */
    public static AdapterWishlistBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * With attachToParent true, addView attaches the view after inflation and parent must not be
     * null; when a parent is given, its layout params are derived either way.
     */
    public static AdapterWishlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_wishlist, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in declaration order; for example, if delete is missing, addToBag, bagImage and
     * comparePrice have already been found, but the exception on delete ends the method before
     * image, name and price are searched.
     */
    public static AdapterWishlistBinding bind(View rootView) {
        int id;
        id = R.id.addToBag;
        RelativeLayout addToBag = rootView.findViewById(id);
        if (addToBag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bagImage;
        ImageView bagImage = rootView.findViewById(id);
        if (bagImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.comparePrice;
        TextView comparePrice = rootView.findViewById(id);
        if (comparePrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.delete;
        ImageView delete = rootView.findViewById(id);
        if (delete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = rootView.findViewById(id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.price;
        TextView price = rootView.findViewById(id);
        if (price == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casting the root requires the layout's top element to be a LinearLayout.
        return new AdapterWishlistBinding((LinearLayout) rootView, addToBag, bagImage, comparePrice, delete, image, name, price);
    }
}
