package com.landetia.android.app

import android.app.Application

/**
 * The application class the manifest names. The app's code takes it wherever it needs the
 * application Context.
 */
class AppCore : Application()
