/*
 * Adds each reported component to a weakly keyed set, then, when FlavorKit is enabled, logs the
 * throwable and captures it classified as CrashShield. Nothing is recorded while enabled is false.
 */
package app.crash2

import app.classify.CrashClassifier
import app.crashtype.CrashType
import app.flavor.FlavorKit
import app.utils.CoreUtils
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    var enabled = false
    /**
     * Backed by a WeakHashMap, so a component drops out once nothing else references it.
     */
    val weakObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun report(component: Any, throwable: Throwable?) {
        if (!enabled) {
            return
        }
        weakObjects.add(component)
        if (FlavorKit.isEnabled()) {
            CoreUtils.log(throwable)
            CrashClassifier.classify(throwable, CrashType.CrashShield).capture()
        }
    }

    fun isTracked(obj: Any): Boolean = weakObjects.contains(obj)
}
