package app.ui4

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.flow13.HideBarEffect
import app.flow13.ShowBarEffect
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorSchemeHolderTest {
    @Suppress("UNCHECKED_CAST")
    private fun run(effect: Any) = runBlocking { launch(block = effect as suspend CoroutineScope.() -> Unit).join() }

    @Test
    fun onlyTheActiveTagsHolderColoursTheBarsAndEachKeepsItsLatestRequest() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val red = Color.Red.value.toLong()
        window.statusBarColor = Color.Red.toArgb()
        window.navigationBarColor = Color.Red.toArgb()
        val activeTag = mutableStateOf<String?>("Dashboard")
        val holder = ColorSchemeHolder(
            // The served controller's class is internal to Kotlin callers; the app's Java callers construct it.
            Class.forName("com.google.accompanist.systemuicontroller.AndroidSystemUiController")
                .getConstructor(android.view.View::class.java, android.view.Window::class.java)
                .newInstance(window.decorView, window) as SystemUiController,
            DialogState("Splash", 0, true, true, false, false, red, red, { it }, { it }, true),
            null,
            activeTag,
        )
        // Another tag's holder is active: the request is kept for this tag, the bars stay as they are.
        run(ShowBarEffect(holder, null))
        assertEquals(Color.Red.toArgb(), window.statusBarColor)
        assertEquals(m0.u_2.h, holder.data.statusBarColor)
        assertEquals(m0.u_2.h, holder.data.navigationBarColor)
        assertTrue(holder.data.statusBarDarkContentEnabled && holder.data.navigationBarDarkContentEnabled)

        activeTag.value = "Splash"
        run(HideBarEffect(holder, null))
        assertEquals(Color.Transparent.toArgb(), window.statusBarColor)
        assertEquals(Color.Transparent.toArgb(), window.navigationBarColor)
        assertFalse(holder.controller.statusBarDarkContentEnabled)
        assertFalse(holder.data.statusBarDarkContentEnabled || holder.data.navigationBarDarkContentEnabled)
    }
}
