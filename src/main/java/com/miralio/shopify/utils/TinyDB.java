/*
 * Every instance opens the same private preferences file, named after the package with a _tinydb
 * suffix, so separate TinyDB objects on any context of the app share values. Writes use apply, so
 * a following read on the same file sees them at once, while saving to disk happens later. Lists
 * are stored as Gson JSON text and read back through a parameterized ArrayList type.
 * getCurrencyCode falls back to the cached currency list.
 */
package com.miralio.shopify.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

/**
 * Small settings kept in SharedPreferences; lists are kept as JSON.
 */
public class TinyDB {

    private static final String CURRENCY_CODE = "currencyCode";
    private static final String CURRENCY_CODE_LIST = "currencyCodeList";

    private final SharedPreferences preferences;
    /**
     * One Gson per instance serves both list writes and list reads.
     */
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_tinydb", Context.MODE_PRIVATE);
    }

    /** An absent key reads as "". */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply changes memory at once and saves to disk in the background, so a crash right after
        // the call can lose the write.
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        // Removes every key in the file: token, profile fields, currency and cached lists alike.
        preferences.edit().clear().apply();
    }

    public <T> void putTagList(String key, List<T> list) {
        putString(key, gson.toJson(list));
    }

    public <T> ArrayList<T> getTagList(String key, Class<T> type) {
        return getList(key, type);
    }

    public void putCurrencyCodeList(List<Storefront.CurrencyCode> list) {
        putString(CURRENCY_CODE_LIST, gson.toJson(list));
    }

    public <T> ArrayList<T> getCurrencyCodeList(Class<T> type) {
        return getList(CURRENCY_CODE_LIST, type);
    }

    /** Until a currency is chosen, the first of the shop's currencies that ShopifyFragment cached. */
    public String getCurrencyCode() {
        // Worked example: with no stored code and a cached list of [USD, EUR], this returns "USD".
        // With both empty it returns "", and a stored code always wins over the list.
        String code = getString(CURRENCY_CODE);
        if (code.isEmpty()) {
            ArrayList<Storefront.CurrencyCode> list = getCurrencyCodeList(Storefront.CurrencyCode.class);
            if (!list.isEmpty()) code = list.get(0).toString();
        }
        return code;
    }

    public void putCurrencyCode(String currencyCode) {
        putString(CURRENCY_CODE, currencyCode);
    }

    private <T> ArrayList<T> getList(String key, Class<T> type) {
        // An absent key reads as "", and Gson returns null for empty input, as it does for stored
        // "null". Both cases become an empty list, so callers never get null.
        ArrayList<T> list = gson.fromJson(getString(key), TypeToken.getParameterized(ArrayList.class, type).getType());
        return list == null ? new ArrayList<>() : list;
    }
}
