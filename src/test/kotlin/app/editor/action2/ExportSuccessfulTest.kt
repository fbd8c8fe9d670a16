/*
 * Checks that ExportSuccessful carries the app's remove-background success string and that its id
 * resolves to the saved message text.
 */
package app.editor.action2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.landetia.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportSuccessfulTest {
    @Test
    fun messageIdNamesTheSavedStringOfTheApp() {
        val effect = ExportSuccessful()
        // The data class's text shows the resource id it holds.
        assertEquals("ExportSuccessful(messageRes=${R.string.remove_background_export_success})", effect.toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The effect's hash code, passed as a string id, resolves to the message text.
        assertEquals("Saved to camera roll", context.getString(effect.hashCode()))
    }
}
