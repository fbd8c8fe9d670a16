/*
 * A modifier node that handles bring-into-view requests by launching a BringIntoViewCoroutine
 * inside coroutineScope. It can also map a provider's bounds between layout nodes once the node is
 * attached and placed. onPlaced sets the placed flag, which computeRect requires before it does
 * any work. getKey returns one shared pool instance for every node of this class.
 */
package bringintoview;

import app.deserialization.UnregisterDeviceContinuation;
import app.util.AppHelpers;

import node.LayoutNodeRef;
import node.LayoutNodeUtils;
import node.NodeVisitor;
import node.PlacementAwareNode;

import pool.FrameBufferPool;

import base.NodeBase;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;

import geometry.Rect2;

import scroll.ScrollState;

public final class BringIntoViewModifierNode extends NodeBase implements BringIntoViewScroller, PlacementAwareNode, NodeVisitor {
    /**
     * Built once and returned by getKey, so every instance reports the same key object.
     */
    public static final FrameBufferPool DEFAULT_SPEC = new FrameBufferPool(1);
    public ScrollState scrollState;
    public boolean placed;

    /**
     * Returns null unless this node is attached and placed, the target's layout node is attached,
     * and the provider yields bounds. Otherwise it passes this node's layout node, the target and
     * the bounds to AppHelpers.mapRect.
     */
    public static final Rect2 computeRect(BringIntoViewModifierNode self, LayoutNodeRef target, Function0 boundsProvider) {
        boolean attached = self.isAttached;
        if (!attached || !self.placed) return null;

        LayoutNodeRef targetPlaceable = LayoutNodeUtils.findLayoutNode(self);
        boolean nodeAttached = target.getLayoutNode().isAttached;
        if (!nodeAttached) {
            target = null;
        }
        if (target == null) return null;

        Rect2 bounds = (Rect2) boundsProvider.invoke();
        if (bounds == null) return null;

        return AppHelpers.mapRect(targetPlaceable, target, bounds);
    }

    @Override
    public final boolean isBringIntoViewEnabled() {
        return false;
    }

    @Override
    public final Object bringIntoView(LayoutNodeRef container, Function0 boundsProvider, ContinuationImpl continuation) {
        UnregisterDeviceContinuation localContinuation = new UnregisterDeviceContinuation(this, container, boundsProvider);
        Object result = CoroutineScopeKt.coroutineScope(new BringIntoViewCoroutine(this, container, boundsProvider, localContinuation, null), continuation);
        // coroutineScope returns COROUTINE_SUSPENDED when the work suspends, and that marker must
        // reach the caller unchanged; a finished run is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(LayoutNodeRef coordinates) {
        this.placed = true;
    }

    @Override
    public final Object getKey() {
        return DEFAULT_SPEC;
    }
}
