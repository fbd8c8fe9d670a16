/*
 * Adapts the ECS app to a drawable view: viewport changes become ViewPortChanged events and each
 * draw calls extract, until one draw fails, after which every callback returns early.
 */
package app.commands

import app.core.WorldBuilder
import app.gesture.ViewPortChanged
import app.log.Logger2
import app.render4.DrawableView
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ReelsMakerHost(private val app: WorldBuilder) : DrawableView {
    // 1 while drawing is active, 0 after the first failure; updated through stateUpdater by field name.
    @Volatile
    @JvmField
    var L = 1

    override val tag = "ReelsMaker"

    override fun onViewPortChanged(width: Int, height: Int) {
        if (stateUpdater.get(this) == 0) return
        // The origin is fixed at 0,0, so a 1080 by 1920 view sends [0, 0, 1080, 1920].
        val viewport = intArrayOf(0, 0, width, height)
        app.sendEvent(ViewPortChanged(viewport))
    }

    override fun onDraw() {
        if (stateUpdater.get(this) == 0) return
        runCatching { app.extract() }.onFailure {
            stateUpdater.compareAndSet(this, 1, 0)
            Logger2.error(tag, it)
        }
    }

    override fun destroy() {
        if (stateUpdater.get(this) == 0) return
        // A failure here is swallowed and leaves L unchanged.
        runCatching { app.extract() }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicIntegerFieldUpdater<ReelsMakerHost> =
            AtomicIntegerFieldUpdater.newUpdater(ReelsMakerHost::class.java, "L")
    }
}
