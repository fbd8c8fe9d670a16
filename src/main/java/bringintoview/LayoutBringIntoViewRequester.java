/*
 * Brings bounds into view by shifting them from the container's coordinates to root coordinates
 * and asking the host Android View to show that rectangle. It completes without suspending.
 */
package bringintoview;

import node.LayoutNodeBase;
import node.LayoutNodeRef;

import views.BringIntoViewNode;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

import geometry.Rect2;

public final class LayoutBringIntoViewRequester implements BringIntoViewScroller {
    public final LayoutNodeBase layoutCoordinates;

    public LayoutBringIntoViewRequester(LayoutNodeBase layoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates;
    }

    @Override
    public final Object bringIntoView(LayoutNodeRef container, Function0 boundsProvider, ContinuationImpl continuation) {
        View view = BringIntoViewNode.getViewFromModifier(layoutCoordinates);
        // The container's origin, mapped to root space, is the packed offset used to shift the
        // provider's bounds.
        long childOffset = container.localToRoot(0L);
        Rect2 rect = (Rect2) boundsProvider.invoke();
        if (rect != null) rect = rect.translate(childOffset);
        // Float edges are truncated to int for android.graphics.Rect, and immediate=false lets the
        // view animate. When the provider returns null, no request is made and Unit is still
        // returned.
        if (rect != null) view.requestRectangleOnScreen(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom), false);
        return Unit.INSTANCE;
    }
}
