/*
 * Hosts sliderWithValue in a Robolectric ComponentActivity. The slider's value lives in Compose
 * state that only onValueChangeFinished updates. Every callback is recorded as a pair: the value,
 * and whether it came from the finish callback. The test sends a down, two moves and an up through
 * the compose view, running the main looper between events. It then waits for a second finish
 * report. It checks that the last live value differs from the starting 10 and that the final
 * finish report carries that same value.
 */
package app.ui.slider

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.range.ClosedFloatRange
import app.testing.awaitMainLooper
import app.testing.composeRoot
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The slider as OpacitySlider sets it up, for a caller that takes on only the value reported at a drag's end. */
@RunWith(RobolectricTestRunner::class)
class SliderTest {

    @Test
    fun aDragsEndReportsTheDraggedValueBeforeTheCallerTakesItOn() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Each entry pairs a reported value with true for onValueChangeFinished and false for
        // onValueChange.
        val reports = mutableListOf<Pair<Float, Boolean>>()
        host.get().setContent {
            var value by remember { mutableFloatStateOf(10f) }
            // Centred on the screen, so the screen's centre is on the slider's track.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // SliderColors takes each color as the packed value of a Compose Color, converted
                // to Long.
                val colors = SliderColors(Color.Black.value.toLong(), Color.Gray.value.toLong(), Color.Black.value.toLong())
                sliderWithValue(
                    value = value,
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = { reports += it to false },
                    valueRange = ClosedFloatRange(0f, 50f),
                    colors = colors,
                    onValueChangeFinished = {
                        reports += it to true
                        value = it
                    }
                )
            }
        }
        try {
            // Lets the first composition and layout run, so the view has its size before touch
            // coordinates are computed from it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val view = host.get().window.decorView.composeRoot()!!.view
            val start = SystemClock.uptimeMillis()
            // Offsets of 0, 40, 80 and 80 pixels from the view's horizontal centre. The down lands
            // at the centre, the two moves drag right, and the up lifts at the last move's
            // position.
            val xs = listOf(0f, 40f, 80f, 80f).map { view.width / 2f + it }
            for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
                // Every event shares the down time start as its gesture start, and all of them sit
                // on the view's vertical centre, the track's row.
                val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, xs[i], view.height / 2f, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
                // Frames pass between the events, so the slider recomposes during the drag.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
            // The first end report is the one made at launch, with the starting value.
            awaitMainLooper(100, Duration.ofMillis(20)) { reports.count { it.second } == 2 }
            // The last live report is the value under the finger when the drag ended. It must
            // differ from 10, which shows the drag actually moved the slider.
            val dragged = reports.last { !it.second }.first
            assertNotEquals(10f, dragged)
            // The final finish report must repeat the last live value, so the caller stores
            // exactly what the slider showed.
            assertEquals(dragged to true, reports.last())
        } finally {
            // Takes the activity through pause, stop and destroy, then runs the looper so the
            // composition's disposal completes inside this test.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
