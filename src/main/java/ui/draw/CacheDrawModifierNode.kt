/*
 * Caches a draw result in cacheScope and reuses it on later draws until invalidated. When the
 * cache is stale, draw clears the result, observes reads through LayoutNodeUtils with this node
 * and scope, requires that a result was set, then invokes its block. Detach, reset and
 * disposeObserver all release any observer, clear the result and request a redraw.
 */
package ui.draw

import app.node.DrawModifierMarker
import app.node.LayoutNodeUtils
import app.node.SubscriptionState2
import app.node.TextAlignRight
import app.checks.Preconditions
import app.unit.Density
import app.unit.LayoutDirection
import app.core.ComposeUtils
import app.functions.DispatchingThunk
import app.modifier.NodeBase

public class CacheDrawModifierNode(
    private val cacheScope: DrawScope,
    onBuildDrawCache: DrawScope.() -> Unit,
) : NodeBase(), TextAlignRight, InsetState, DrawModifierMarker {

    private var onBuildDrawCache = onBuildDrawCache
    /**
     * Set only after a build leaves a result; cleared by invalidateCache.
     */
    private var cacheValid = false
    private var drawResultObserver: AllocateBuffersContinuation? = null

    override fun disposeObserver() {
        invalidateCache()
    }

    private fun invalidateCache() {
        drawResultObserver?.release()
        cacheValid = false
        cacheScope.drawResult = null
        LayoutNodeUtils.invalidateDraw(this)
    }

    override fun onDetach() {
        invalidateCache()
    }

    override fun getDensity(): Density {
        return LayoutNodeUtils.requireLayoutNode(this).density
    }

    override fun getSize(): Long {
        return ComposeUtils.toIntSize(LayoutNodeUtils.requireCoordinator(this, 128).size)
    }

    override fun getLayoutDirection(): LayoutDirection {
        return LayoutNodeUtils.requireLayoutNode(this).layoutDirection
    }

    override fun onReset() {
        invalidateCache()
    }

    public override fun draw(drawScope: app.node.DrawScope) {
        if (!cacheValid) {
                // Cleared first so a result from an earlier build cannot pass the null check
                // below.
                cacheScope.drawResult = null
                val node = this
                val scope = cacheScope

            LayoutNodeUtils.observeReads(this, SubscriptionState2(16, node, scope))
            if (cacheScope.drawResult == null) {
                Preconditions.throwIllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                throw NullPointerException()
            }

            cacheValid = true
        }

        val drawResult = cacheScope.drawResult
        drawResult!!.block.invoke(drawScope)
    }

    init {
        // Registers this node as the scope's cacheParams before any draw.
        cacheScope.cacheParams = this
        DispatchingThunk(this, 15)
    }
}
