/*
 * Contract for suspending requests to bring a provider-supplied rectangle, tied to a target layout
 * node, into view.
 */
package bringintoview;

import node.LayoutNodeRef;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewScroller {

    Object bringIntoView(LayoutNodeRef target, Function0 boundsProvider, ContinuationImpl continuation);
}
