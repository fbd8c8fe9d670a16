package appconfig

import androidx.test.core.app.ApplicationProvider
import app.testing.clearAppConfig
import com.landetia.android.app.AppCore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigPreferencesTest {
    // The settings file is the process's (the main screen, which other tests open, marks the onboarding passed):
    // start from an empty one and leave it empty.
    @Before
    @After
    fun clear() = clearAppConfig()

    @Test
    fun storesTheAppConfigAndReadsItBack() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val config = AppConfigPreferences(AppConfigDataStore(app))
        assertEquals(null, config.onboardingPassed.get())

        config.onboardingPassed.set(true)
        config.deviceToken.set("token-1")
        config.exportCount.update { (it ?: 0) + 1 }
        config.exportCount.update { (it ?: 0) + 1 }

        // A second reader of the same file sees what the first one wrote.
        val again = AppConfigPreferences(AppConfigDataStore(app))
        assertEquals(true, again.onboardingPassed.get())
        assertEquals("token-1", again.deviceToken.get())
        assertEquals(2, again.exportCount.get())
    }
}
