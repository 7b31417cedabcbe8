/*
 * Gives an address row's adapter direct references to its six text views, found by id once for
 * each inflated row. inflate loads the row layout and hands it to bind. bind checks each view in
 * turn and throws at the first one absent, naming it by resource name. The root is expected to be
 * a LinearLayout.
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
 * Binding for an address row: name, company, address, default label, edit and delete.
 */
public final class AdapterAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that was inflated or passed to bind.
     */
    private final LinearLayout rootView;
    public final TextView address;
    public final TextView company;
    public final TextView defaultLabel;
    public final TextView delete;
    public final TextView edit;
    public final TextView name;

    private AdapterAddressBinding(LinearLayout rootView, TextView address, TextView company, TextView defaultLabel, TextView delete, TextView edit, TextView name) {
        this.rootView = rootView;
        this.address = address;
        this.company = company;
        this.defaultLabel = defaultLabel;
        this.delete = delete;
        this.edit = edit;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the row gets no parent layout parameters and is not attached.
     */
    public static AdapterAddressBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static AdapterAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the parent only supplies layout parameters; with attachToParent
        // true, the parent must be non-null.
        View view = inflater.inflate(R.layout.adapter_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in the order address, company, defaultLabel, delete, edit, name; when several
     * views are missing, the earliest in this order is reported.
     */
    public static AdapterAddressBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so the exception message names the view whose
        // lookup just failed.
        id = R.id.address;
        TextView address = rootView.findViewById(id);
        if (address == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.company;
        TextView company = rootView.findViewById(id);
        if (company == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.defaultLabel;
        TextView defaultLabel = rootView.findViewById(id);
        if (defaultLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.delete;
        TextView delete = rootView.findViewById(id);
        if (delete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.edit;
        TextView edit = rootView.findViewById(id);
        if (edit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = rootView.findViewById(id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new AdapterAddressBinding((LinearLayout) rootView, address, company, defaultLabel, delete, edit, name);
    }
}
