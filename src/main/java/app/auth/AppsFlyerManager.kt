package app.auth

/** The app's AppsFlyer attribution, as the device's registration and the user's state take it; AppsFlyerTracker is the app's. */
interface AppsFlyerManager
