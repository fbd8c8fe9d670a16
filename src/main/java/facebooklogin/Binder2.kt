package facebooklogin

/** The served Facebook SDK's login manager (com.facebook.android:facebook-login) under the name the app's graph imports. */
typealias Binder2 = com.facebook.login.LoginManager
