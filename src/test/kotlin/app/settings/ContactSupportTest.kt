/*
 * A Robolectric test that the support message is sent through SupportEmailSender. A device id is
 * stored, and a fake mail app that accepts SENDTO mailto links is registered with the package
 * manager so the launch can resolve. The builder runs concurrently while the test takes the first
 * Session from the sender's intents and executes it on an activity. The test then checks the
 * started intent's action, data and text. @After clears the settings, so the stored id does not
 * reach other tests.
 */
package app.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AmplitudeTracker
import app.intent.SupportEmailSender
import app.pipeline2.SupportInfoBuilder
import app.testing.clearAppConfig
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import com.landetia.android.app.AppCore
import events.channel.Session
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    // The settings file (the device id set here) is the process's.
    @After
    fun clear() = clearAppConfig()

    @Test
    fun contactSupportOpensTheEmailAppWithTheSupportMessage() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val config = AppConfigPreferences(AppConfigDataStore(app))
        // This id is expected later as the support case number.
        config.deviceId.set("device-42")
        val emailSender = SupportEmailSender()
        val support = SupportInfoBuilder(emailSender, AmplitudeTracker(app), AppConfigRepository(config))

        // An e-mail app that takes mailto: links.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val mailApp = ComponentName("mail.example", "mail.example.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })

        // The message is built in async, so the test can take and run the sender's intent before
        // reading the result.
        val opened = async { support.buildSupportMessage() }
        // The activity takes the launch from the sender's intents, as MainActivity does.
        (emailSender.intents().first() as Session).execute(activity)
        // The builder reports true once the launch has run.
        assertEquals(true, opened.await())

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is exactly "mailto:", so no recipient is put in the URI.
        assertEquals("mailto:", mail.dataString)
        // The !! fails the test if the intent has no text.
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the assert message, so a failure shows the whole mail.
        assertTrue(text, text.contains("Support case number: device-42"))
        // The IDFV label must be followed by a value with no spaces.
        assertTrue(text, Regex("IDFV: \\S+").containsMatchIn(text))
    }
}
