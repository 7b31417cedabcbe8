/*
 * Reads the JSON array of screen settings from the app's assets into one shared list, which
 * getScreenModel searches by screenId; lookups find nothing until load has run.
 */
package com.miralio.core.util

import android.content.Context
import com.google.gson.Gson
import com.miralio.core.models.ScreenModel

/**
 * Holds the host app's screen settings, read once from assets/screens.json by [load].
 */
object JSONStorageCore {

    private var screens: List<ScreenModel> = emptyList()

    fun load(context: Context): List<ScreenModel> {
        val json = context.assets.open("screens.json").bufferedReader().use { it.readText() }
        // Replaces the list on every call.
        screens = Gson().fromJson(json, Array<ScreenModel>::class.java).toList()
        return screens
    }

    fun getScreenModel(screenId: String?): ScreenModel? = screens.firstOrNull { it.screenId == screenId }
}
