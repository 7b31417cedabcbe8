/*
 * Gives typed access to the phone-country row: its country name text, an image and an inner
 * LinearLayout, all under a LinearLayout root. inflate builds the tree and delegates to bind,
 * which looks up each id within the root and throws NullPointerException naming the first one it
 * cannot find.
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

public final class AdapterPhoneCountryBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one;
     * viewPhoneCountryAMain comes from its own lookup rather than from this root reference.
     */
    private final LinearLayout rootView;
    public final TextView countryName;
    public final ImageView image;
    public final LinearLayout viewPhoneCountryAMain;

    private AdapterPhoneCountryBinding(LinearLayout rootView, TextView countryName, ImageView image, LinearLayout viewPhoneCountryAMain) {
        this.rootView = rootView;
        this.countryName = countryName;
        this.image = image;
        this.viewPhoneCountryAMain = viewPhoneCountryAMain;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static AdapterPhoneCountryBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * The parent only supplies layout params to the inflater; when attachToParent is true the view
     * is added with addView, so parent must then be non-null.
     */
    public static AdapterPhoneCountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_phone_country, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups go countryName, image, then viewPhoneCountryAMain; if image is absent, the exception
     * names image and the third lookup never runs.
     */
    public static AdapterPhoneCountryBinding bind(View rootView) {
        int id;
        id = R.id.countryName;
        TextView countryName = rootView.findViewById(id);
        if (countryName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.view_phone_country_a_main;
        LinearLayout viewPhoneCountryAMain = rootView.findViewById(id);
        if (viewPhoneCountryAMain == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new AdapterPhoneCountryBinding((LinearLayout) rootView, countryName, image, viewPhoneCountryAMain);
    }
}
