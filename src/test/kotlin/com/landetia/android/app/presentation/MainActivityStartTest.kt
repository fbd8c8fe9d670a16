package com.landetia.android.app.presentation

import app.testing.composeRoot
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.result.ResultLauncherBridge
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.clearAppConfig
import app.testing.startFirebase
import app.testing.stopAmplitude
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity on the app's graph and navigation takes a new user from the splash to the onboarding start, on to the questionnaire and back,
 * and a returning one to the dashboard; its intent processors carry the screens' permission requests. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {

    @Test
    fun aNewUserGoesFromTheSplashToTheOnboardingStartAndTheQuestionnaireAndBackOutOfIt() = onMainActivity { activity, await, press ->
        await(R.string.onboarding_button_start)
        // The picture of what the start shows, for a person to look at (README, "Start the program").
        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Get started opens the questionnaire (app/nav/ScreenContent kind 7, the graph's PromotionViewModel):
        // its invitation, then Next the first question.
        press(R.string.onboarding_button_start)
        await(R.string.onboarding_invitation)
        press(R.string.next)
        await(R.string.onboarding_question_1)
        // Back (the questionnaire's BackHandler on the activity's dispatcher) steps to the invitation, and from there
        // leaves the questionnaire for the onboarding start on the graph's back stack.
        activity.onBackPressedDispatcher.onBackPressed()
        await(R.string.onboarding_invitation)
        activity.onBackPressedDispatcher.onBackPressed()
        await(R.string.onboarding_button_start)
    }

    @Test
    fun aReturningUserGoesFromTheSplashToTheDashboard() {
        runBlocking { AppConfigPreferences(AppConfigDataStore(ApplicationProvider.getApplicationContext())).onboardingPassed.set(true) }
        onMainActivity(clear = false) { _, await, _ -> await(R.string.dashboard_tab_templates) }
    }

    @Test
    fun theScreensPermissionRequestsGoThroughTheLaunchersMainActivityAttaches() = onMainActivity { activity, await, _ ->
        await(R.string.onboarding_button_start)
        // As the gallery's and the pickers' view models ask: the graph's permission launcher (index 88), which
        // MainActivity's intent processors bind to its result registry, asks the activity.
        val camera = arrayOf(Manifest.permission.CAMERA)
        val asking = CoroutineScope(Dispatchers.Main).launch { (appGraph().permissionLauncher.get() as ResultLauncherBridge).launch(camera) }
        awaitMainLooper(200) { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contentEquals(camera) == true }
        asking.cancel()
    }

    /**
     * MainActivity started on the app's settings file ([clear]: emptied first, a new user), with [block] given the activity,
     * a wait for a string on screen and a press of the button labelled with one; the file is emptied at the end.
     */
    private fun onMainActivity(clear: Boolean = true, block: (MainActivity, (Int) -> Unit, (Int) -> Unit) -> Unit) {
        // As the SDKs' start-up providers do (Robolectric starts none): Firebase's from the app's
        // Firebase settings, Facebook's (the manifest's FacebookInitProvider).
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        if (clear) clearAppConfig()
        val start = Robolectric.buildActivity(MainActivity::class.java)
        try {
            val activity = start.setup().get()
            val nodes = { activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
            val texts = { nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }
            val await = { text: Int ->
                try {
                    awaitMainLooper(1000, Duration.ofMillis(20)) { texts().contains(activity.getString(text)) }
                } catch (e: AssertionError) {
                    throw AssertionError("on screen: ${texts()}", e)
                }
            }
            val press = { text: Int ->
                val node = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == activity.getString(text) } == true }
                node.config[SemanticsActions.OnClick].action!!.invoke()
                Unit
            }
            block(activity, await, press)
            start.pause().stop().destroy()
        } finally {
            stopAmplitude()
            clearAppConfig()
        }
    }
}
