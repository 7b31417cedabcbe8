/*
 * Binds a product-section layout: a title row with its text and a next image, a view-all
 * LinearLayout and a RecyclerView, under a RelativeLayout root. inflate creates the tree and
 * passes it to bind, which resolves all five children by id before constructing the binding, so a
 * returned instance never holds a null field. Because the fields are final, switching to a
 * different tree needs a new bind call rather than changing this instance.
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

public final class AdapterProductSectionBinding implements ViewBinding {
    /**
     * The root is stored privately and exposed only through getRoot, while the child views are
     * public final fields.
     */
    private final RelativeLayout rootView;
    public final ImageView nextImage;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final RelativeLayout titleLayout;
    public final LinearLayout viewAll;

    private AdapterProductSectionBinding(RelativeLayout rootView, ImageView nextImage, RecyclerView recyclerView, TextView title, RelativeLayout titleLayout, LinearLayout viewAll) {
        this.rootView = rootView;
        this.nextImage = nextImage;
        this.recyclerView = recyclerView;
        this.title = title;
        this.titleLayout = titleLayout;
        this.viewAll = viewAll;
    }

    @Override
    public RelativeLayout getRoot() { return rootView; }

    /**
     * Equivalent to inflate with a null parent and no attaching.
     */
    public static AdapterProductSectionBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * The parent supplies layout params to the inflater; with attachToParent true, parent.addView
     * does the attaching, and a null parent would throw.
     */
    public static AdapterProductSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_product_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup is followed by its own null check, so the order of checks decides which id the
     * exception reports: if nextImage and title are both absent, only nextImage is named.
     */
    public static AdapterProductSectionBinding bind(View rootView) {
        int id;
        id = R.id.nextImage;
        ImageView nextImage = rootView.findViewById(id);
        if (nextImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The same recyclerView id appears in the order-section layout too, but findViewById
        // searches only this tree, so it resolves to this section's list.
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.titleLayout;
        RelativeLayout titleLayout = rootView.findViewById(id);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewAll;
        LinearLayout viewAll = rootView.findViewById(id);
        if (viewAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new AdapterProductSectionBinding((RelativeLayout) rootView, nextImage, recyclerView, title, titleLayout, viewAll);
    }
}
