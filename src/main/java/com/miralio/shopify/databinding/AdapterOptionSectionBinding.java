/*
 * Exposes the views of the adapter_option_section layout, a LinearLayout root with a title
 * TextView and a nested RecyclerView that lists one section's values. Both inflate paths hand the
 * new view to bind, which is the only caller of the private constructor. bind checks recyclerView
 * before title, so a layout lacking both reports recyclerView.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * Binding for an option section: title and its values list.
 */
public final class AdapterOptionSectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView title;

    private AdapterOptionSectionBinding(LinearLayout rootView, RecyclerView recyclerView, TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Builds a detached view with no parent container, so layout parameters from the XML root are
     * not applied against a RecyclerView.
     */
    public static AdapterOptionSectionBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * Inflation never attaches directly. The view is added to parent only when asked, and then
     * parent must be non-null.
     */
    public static AdapterOptionSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_option_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Both lookups reuse id, so each failure message names the id that was just searched. The root
     * must be the layout's LinearLayout, or the cast below throws before any binding exists.
     */
    public static AdapterOptionSectionBinding bind(View rootView) {
        int id;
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
        return new AdapterOptionSectionBinding((LinearLayout) rootView, recyclerView, title);
    }
}
