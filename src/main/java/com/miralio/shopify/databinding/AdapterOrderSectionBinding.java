/*
 * Ties the order-section layout to typed references for its date, order number, item list, status,
 * total and total row, so callers use fields instead of repeated lookups. Both inflate overloads
 * build the view tree from the layout and hand it to bind, which finds every child by id, stops at
 * the first one that is absent, and wraps the rest with the CardView root. The binding holds only
 * final references, so one instance belongs to exactly one inflated tree.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miralio.shopify.R;

/**
 * View binding for {@code adapter_order_section.xml}.
 */
public final class AdapterOrderSectionBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the passed view to CardView, so the layout's top
     * element must be a CardView or the cast throws ClassCastException.
     */
    private final CardView rootView;
    public final TextView date;
    public final TextView orderNumber;
    public final RecyclerView recyclerView;
    public final TextView status;
    public final TextView total;
    public final LinearLayout totalLayout;

    private AdapterOrderSectionBinding(
            CardView rootView,
            TextView date,
            TextView orderNumber,
            RecyclerView recyclerView,
            TextView status,
            TextView total,
            LinearLayout totalLayout) {
        this.rootView = rootView;
        this.date = date;
        this.orderNumber = orderNumber;
        this.recyclerView = recyclerView;
        this.status = status;
        this.total = total;
        this.totalLayout = totalLayout;
    }

    /**
     * Returns the root typed as CardView rather than plain View, so callers can use card methods
     * without casting.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static AdapterOrderSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterOrderSectionBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params; attaching is done
        // below with addView, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.adapter_order_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in field order and stop at the first absent id; for example, if date, orderNumber
     * and recyclerView are found but status is not, the exception names status and no binding is
     * returned.
     */
    public static AdapterOrderSectionBinding bind(View rootView) {
        // One variable is reassigned before each lookup so the shared error message reports
        // whichever id was being searched when the lookup failed.
        int id;
        id = R.id.date;
        TextView date = rootView.findViewById(id);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderNumber;
        TextView orderNumber = rootView.findViewById(id);
        if (orderNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.status;
        TextView status = rootView.findViewById(id);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.total;
        TextView total = rootView.findViewById(id);
        if (total == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.totalLayout;
        LinearLayout totalLayout = rootView.findViewById(id);
        if (totalLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView itself is not looked up; it is cast to CardView and stored as the root.
        return new AdapterOrderSectionBinding(
                (CardView) rootView, date, orderNumber, recyclerView, status, total, totalLayout);
    }
}
