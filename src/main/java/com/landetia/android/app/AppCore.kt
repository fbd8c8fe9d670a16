package com.landetia.android.app

import android.app.Application
import app.di2.AppComponent2
import app.di2.AppCoreHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application class the manifest names. The app's code takes it wherever it needs the
 * application Context. It makes the app's component graph (app/di2's AppComponent2) when it starts
 * and hands it out as Hilt's GeneratedComponentManager, which MainActivity, its retained component
 * and the EntryPoints lookups take it by.
 */
class AppCore : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent2(AppCoreHolder(this)) }

    override fun onCreate() {
        super.onCreate()
        generatedComponent()
    }

    override fun generatedComponent(): Any = component
}
