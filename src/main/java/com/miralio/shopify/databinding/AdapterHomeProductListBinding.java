/*
 * Gives a product card's adapter references to its image, name, price and compare-price views,
 * found by id when the card is inflated or bound. bind checks them in a fixed order and throws a
 * NullPointerException naming the first absent id. A layout change that drops one of these views
 * therefore fails at inflation rather than at first use.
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

/**
 * Binding for a product card in a horizontal list: image, name, price and compare price.
 */
public final class AdapterHomeProductListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView comparePrice;
    public final ImageView image;
    public final TextView name;
    public final TextView price;

    private AdapterHomeProductListBinding(LinearLayout rootView, TextView comparePrice, ImageView image, TextView name, TextView price) {
        this.rootView = rootView;
        this.comparePrice = comparePrice;
        this.image = image;
        this.name = name;
        this.price = price;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * With no parent, the card gets no parent layout parameters.
     */
    public static AdapterHomeProductListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static AdapterHomeProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached, with parent used for layout parameters; it is added
        // only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.adapter_home_product_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups run in the order comparePrice, image, name, price; id is reassigned before each
     * one, so the message names the view just looked for.
     */
    public static AdapterHomeProductListBinding bind(View rootView) {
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
        // Requires a LinearLayout root; any other root type throws ClassCastException.
        return new AdapterHomeProductListBinding((LinearLayout) rootView, comparePrice, image, name, price);
    }
}
