/*
 * Detects shakes by scaling each sensor event's three values to multiples of standard gravity,
 * taking their combined magnitude, and calling the callback when that magnitude is above a fixed
 * threshold. Both overrides skip their work while CrashReporter.isObjectCrashing holds for this
 * object, and they pass any Throwable to CrashReporter.handleThrowable.
 */
package app.ui.common

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash2.CrashReporter
import app.frame.ShakeCallback
import kotlin.math.sqrt

class ShakeListener : SensorEventListener {

    var callback: ShakeCallback? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashReporter.isObjectCrashing(this)) {
            return
        }
        try {
            callback?.let { callback ->
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // Example: values of 20, 15 and 10 scale to about 2.04, 1.53 and 1.02, giving a
                // magnitude near 2.75, which exceeds 2.3. Gravity alone on one axis gives 1.0.
                val gForce = sqrt(z * z + (y * y + x * x))
                if (gForce > SHAKE_THRESHOLD) {
                    callback.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(this, e)
        }
    }

    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int,
    ) {
        if (CrashReporter.isObjectCrashing(this)) {
            return
        }
        try {
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(this, e)
        }
    }

    companion object {
        // g-force above which a movement counts as a shake
        private const val SHAKE_THRESHOLD = 2.3
    }

}
