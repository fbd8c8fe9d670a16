package com.landetia.android.app.presentation

import app.testing.composeRoot
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import app.testing.awaitMainLooper
import app.testing.startFirebase
import appconfig.AppConfigDataStore
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity on the app's graph and navigation takes a new user from the splash to the onboarding start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {

    @Test
    fun aNewUserGoesFromTheSplashToTheOnboardingStart() {
        // As the SDKs' start-up providers do (Robolectric starts none): Firebase's from the app's
        // Firebase settings, Facebook's (the manifest's FacebookInitProvider).
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        // A new user: the app's settings file (one store per process) holds nothing, before and after.
        val settings = AppConfigDataStore(app)
        runBlocking { settings.edit { it.clear() } }
        val start = Robolectric.buildActivity(MainActivity::class.java)
        try {
            val activity = start.setup().get()
            val label = activity.getString(R.string.onboarding_button_start)
            val texts = { activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true)?.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }?.map { it.text } }
            try {
                awaitMainLooper(1000, Duration.ofMillis(20)) { texts()?.contains(label) == true }
            } catch (e: AssertionError) {
                throw AssertionError("on screen: ${texts()}", e)
            }
            // The picture of what the start shows, for a person to look at (README, "Start the program").
            val screen = activity.window.decorView
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            start.pause().stop().destroy()
        } finally {
            runBlocking { settings.edit { it.clear() } }
        }
    }
}
