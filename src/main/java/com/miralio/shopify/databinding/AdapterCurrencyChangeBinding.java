/*
 * Gives a currency row's adapter references to its check-mark image and its currency and symbol
 * texts. inflate loads the row layout and passes it to bind, which finds the three views by id and
 * throws for the first missing one. The root must be a LinearLayout.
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
 * Binding for a currency row: symbol, code and check mark.
 */
public final class AdapterCurrencyChangeBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Nothing in this binding changes the check mark's visibility; it only exposes the view.
     */
    public final ImageView checkedImage;
    public final TextView currency;
    public final TextView symbol;

    private AdapterCurrencyChangeBinding(LinearLayout rootView, ImageView checkedImage, TextView currency, TextView symbol) {
        this.rootView = rootView;
        this.checkedImage = checkedImage;
        this.currency = currency;
        this.symbol = symbol;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent and does not attach.
     */
    public static AdapterCurrencyChangeBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static AdapterCurrencyChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachToParent true adds the row and then
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.adapter_currency_change, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up checkedImage, currency and symbol in that order, and resolves the failing id's
     * resource name for the exception message.
     */
    public static AdapterCurrencyChangeBinding bind(View rootView) {
        int id;
        id = R.id.checkedImage;
        ImageView checkedImage = rootView.findViewById(id);
        if (checkedImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.currency;
        TextView currency = rootView.findViewById(id);
        if (currency == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.symbol;
        TextView symbol = rootView.findViewById(id);
        if (symbol == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException when the layout's root is not a LinearLayout.
        return new AdapterCurrencyChangeBinding((LinearLayout) rootView, checkedImage, currency, symbol);
    }
}
