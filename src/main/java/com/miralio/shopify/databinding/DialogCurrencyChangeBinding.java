/*
 * Binds the currency-change dialog layout, exposing a close-arrow RelativeLayout, a title
 * RelativeLayout and a RecyclerView under a LinearLayout root. inflate creates the view tree and
 * passes it to bind, which locates each child by id. bind stops with NullPointerException at the
 * first one missing, so a returned binding has every field set.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

public final class DialogCurrencyChangeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout closeArrow;
    public final RecyclerView recyclerView;
    public final RelativeLayout titleLayout;

    private DialogCurrencyChangeBinding(LinearLayout rootView, RelativeLayout closeArrow, RecyclerView recyclerView, RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.closeArrow = closeArrow;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates detached, with no parent to derive layout params from.
     */
    public static DialogCurrencyChangeBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static DialogCurrencyChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_currency_change, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks closeArrow, then recyclerView, then titleLayout; the shared id variable makes the
     * message name the one that failed.
     */
    public static DialogCurrencyChangeBinding bind(View rootView) {
        int id;
        id = R.id.closeArrow;
        RelativeLayout closeArrow = rootView.findViewById(id);
        if (closeArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.titleLayout;
        RelativeLayout titleLayout = rootView.findViewById(id);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DialogCurrencyChangeBinding((LinearLayout) rootView, closeArrow, recyclerView, titleLayout);
    }
}
