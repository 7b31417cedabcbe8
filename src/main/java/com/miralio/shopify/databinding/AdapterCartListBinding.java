/*
 * Gives a bag row's adapter typed references to its eight views. These are the product image, the
 * name and price texts, the add and minus controls around the quantity, and a nested RecyclerView.
 * inflate loads the row layout and passes it to bind, which finds every view by id and throws for
 * the first one missing. Callers then fill the row through the public fields.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * Binding for a bag row: image, name, prices, option labels and quantity controls.
 */
public final class AdapterCartListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView add;
    public final TextView comparePrice;
    public final ImageView image;
    public final TextView minus;
    public final TextView name;
    public final TextView price;
    public final TextView quantity;
    /**
     * This binding only finds the nested list; no adapter or layout manager is set here.
     */
    public final RecyclerView recyclerView;

    private AdapterCartListBinding(LinearLayout rootView, TextView add, TextView comparePrice, ImageView image, TextView minus, TextView name, TextView price, TextView quantity, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.add = add;
        this.comparePrice = comparePrice;
        this.image = image;
        this.minus = minus;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static AdapterCartListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static AdapterCartListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; the row is added to it here only when
        // attachToParent is true, and then parent must be non-null.
        View view = inflater.inflate(R.layout.adapter_cart_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds the views in a fixed order: add, comparePrice, image, minus, name, price, quantity,
     * recyclerView. When several are missing, the NullPointerException names the first in this
     * order.
     */
    public static AdapterCartListBinding bind(View rootView) {
        // Holds the id of the current lookup so that each message can resolve its resource name.
        int id;
        id = R.id.add;
        TextView add = rootView.findViewById(id);
        if (add == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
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
        id = R.id.minus;
        TextView minus = rootView.findViewById(id);
        if (minus == null) {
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
        id = R.id.recyclerView;
        // The lookup is typed as RecyclerView, so a view with this id of another class fails with
        // ClassCastException rather than the missing-view exception.
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Needs a LinearLayout root; any other root type throws ClassCastException.
        return new AdapterCartListBinding((LinearLayout) rootView, add, comparePrice, image, minus, name, price, quantity, recyclerView);
    }
}
