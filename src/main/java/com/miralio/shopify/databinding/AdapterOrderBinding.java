/*
 * Binds an order line row from adapter_order to typed fields: image, name, price, quantity and the
 * divider viewLine, below a LinearLayout root. inflate builds the view and passes it to bind,
 * which resolves each id in turn and throws on the first absent one. A holder therefore never gets
 * a half-filled binding. The constructor is private, so bind is the only way to build one.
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
 * Binding for an order line: image, name, quantity, price and divider.
 */
public final class AdapterOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView name;
    public final TextView price;
    public final TextView quantity;
    /**
     * Typed as a plain View, so any widget carrying this id satisfies the lookup.
     */
    public final View viewLine;

    private AdapterOrderBinding(LinearLayout rootView, ImageView image, TextView name, TextView price, TextView quantity, View viewLine) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against a
     * container.
     */
    public static AdapterOrderBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * Passes false for attach and adds the view itself afterwards, so the returned view is the row
     * root. parent must be non-null when attachToParent is true.
     */
    public static AdapterOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks ids in the order image, name, price, quantity, viewLine. When several are absent, the
     * exception names the first of these. id is reused so each message reports the id just
     * searched.
     */
    public static AdapterOrderBinding bind(View rootView) {
        int id;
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
        id = R.id.quantity;
        TextView quantity = rootView.findViewById(id);
        if (quantity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewLine;
        View viewLine = rootView.findViewById(id);
        if (viewLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException here.
        return new AdapterOrderBinding((LinearLayout) rootView, image, name, price, quantity, viewLine);
    }
}
