/*
 * Gives adapter code direct fields for the views of the adapter_label layout: a LinearLayout root
 * holding one TextView, name. The constructor is private and only bind calls it, so both inflate
 * overloads end in bind. bind fails at once with the resource name of an id the layout lacks.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * Binding for an option label chip.
 */
public final class AdapterLabelBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView name;

    private AdapterLabelBinding(LinearLayout rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container.
     */
    public static AdapterLabelBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * Always inflates with attach set to false and adds the view itself afterwards, so the
     * inflater returns the layout's own root and not the parent. When attachToParent is true,
     * parent must not be null.
     */
    public static AdapterLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Searches only below the given root. The cast to LinearLayout throws ClassCastException if
     * the layout's root is another type.
     */
    public static AdapterLabelBinding bind(View rootView) {
        int id;
        id = R.id.name;
        TextView name = rootView.findViewById(id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new AdapterLabelBinding((LinearLayout) rootView, name);
    }
}
