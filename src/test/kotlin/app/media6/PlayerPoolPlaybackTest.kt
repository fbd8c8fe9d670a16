package app.media6

import android.content.Context
import android.os.Looper
import android.view.Choreographer
import androidx.test.core.app.ApplicationProvider
import app.core3.ActionSwitch
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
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

/** A clip played through the app's player pool: loaded, ready, played, paused and handed back. */
@RunWith(RobolectricTestRunner::class)
class PlayerPoolPlaybackTest {
    @Test
    fun pooledPlayerPlaysClipAndIsReusedAfterRelease() = runBlocking {
        // The main thread's choreographer first: ExoPlayer's process-wide frame-release thread makes its own, and under
        // Robolectric each one's vsync receiver stays a clock listener for the whole run, the first listed taking the one
        // vsync a paused choreographer waits for: were ExoPlayer's listed first, every later test that pauses the main one
        // would wait for a frame that never comes.
        Choreographer.getInstance()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clip = File(context.cacheDir, "clip.wav").apply { writeBytes(silentWav(seconds = 2)) }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val pool = PlayerPool(context, scope, ActionSwitch(10))
        val state = PlayerState(scope)

        loadPlayer(pool, { error("the pool builds the player") }, context, state, clip.toURI().toString())
        idleUntil { state.getState() == DecodedFrame.Ready }
        assertEquals(DecodedFrame.Ready, state.getState())
        assertFalse(state.isActive())

        state.release() // kind 13: play
        idleUntil { state.isActive() }
        assertTrue(state.isActive())

        state.prepare() // kind 11: pause
        assertFalse(state.isActive())

        val player = state.player.value!!
        pool.releasePlayer(player)
        assertSame(player, pool.acquirePlayer())
        // The state writes are announced to Compose on the main looper, through a dispatcher that outlives this test:
        // once the player is let go, that runs now, or the dispatcher waits for ever on a message the next test's reset
        // drops, and no later composition runs its effects.
        player.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The player works on its own thread, on the test's clock, and reports on the main looper.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    // A mono 16-bit PCM WAV of silence.
    private fun silentWav(seconds: Int, rate: Int = 8_000): ByteArray {
        val data = rate * 2 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
            putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }
}
