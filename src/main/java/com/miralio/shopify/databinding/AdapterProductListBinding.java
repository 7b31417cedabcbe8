/*
 * Binds the product-list item layout, exposing its image plus name, price and compare-price text
 * under a LinearLayout root. Callers get an instance either through inflate, which builds the tree
 * and calls bind, or through bind directly on an existing tree. bind finds the four children by id
 * and throws NullPointerException naming the first one missing.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class AdapterProductListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView comparePrice;
    public final ImageView image;
    public final TextView name;
    public final TextView price;

    private AdapterProductListBinding(LinearLayout rootView, TextView comparePrice, ImageView image, TextView name, TextView price) {
        this.rootView = rootView;
        this.comparePrice = comparePrice;
        this.image = image;
        this.name = name;
        this.price = price;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * No parent means no container-derived layout params, and the returned root is not attached
     * anywhere.
     */
    public static AdapterProductListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * When attachToParent is true the view is added by addView after inflation, so parent must be
     * non-null then; with false, parent only shapes layout params.
     */
    public static AdapterProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_product_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view tree built from this layout and searches the root and its descendants; for
     * example, a missing price id throws only after comparePrice, image and name were found.
     */
    public static AdapterProductListBinding bind(View rootView) {
        int id;
        id = R.id.comparePrice;
        TextView comparePrice = rootView.findViewById(id);
        if (comparePrice == null) {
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
        // The cast fails with ClassCastException if the root is not a LinearLayout.
        return new AdapterProductListBinding((LinearLayout) rootView, comparePrice, image, name, price);
    }
}
