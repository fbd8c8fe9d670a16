package app.media6

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core3.ActionSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A clip played through the app's player pool: loaded, ready, played, paused and handed back. */
@RunWith(RobolectricTestRunner::class)
class PlayerPoolPlaybackTest {
    @Test
    fun pooledPlayerPlaysClipAndIsReusedAfterRelease() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val uri = "file:///sdcard/Movies/clip.mp4"
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(context, Uri.parse(uri)),
            ShadowMediaPlayer.MediaInfo(4_000, 0),
        )
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val pool = PlayerPool(context, scope, ActionSwitch(10))
        val state = PlayerState(scope)

        loadPlayer(pool, { error("the pool builds the player") }, context, state, uri)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DecodedFrame.Ready, state.getState())
        assertFalse(state.isActive())

        state.release() // kind 13: play
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state.isActive())

        state.prepare() // kind 11: pause
        assertFalse(state.isActive())

        val player = state.player.value!!
        pool.releasePlayer(player)
        assertSame(player, pool.acquirePlayer())
    }
}
