/*
 * Drains the pending selection gesture events into the action's payload list. It then finds the
 * selected entity and builds a SelectionState from three things: that entity's selection info, its
 * parent's layer level, and whether the parent has text bounds. Each collected event gets that
 * state. The lookups run in a chain: the selected entity, then its selection info and Parent, then
 * the parent's components. When no selected entity is found, no event is answered. When a later
 * lookup fails, each event gets null.
 */
package app.events

import app.animation.easing.SwitchFunction1
import app.collections.SequenceOps
import app.coroutines.EffectContext
import app.ecs.system.ActionLambda
import app.export2.LayerLevelComponent
import app.gesture.SelectionGestureEvent
import app.gesture.SelectionState
import app.info.TextBoundsComponent
import app.markers.SelectionInfoComponent
import cutout.ActionDispatcher
import ecs.ClickableModifiers
import query.QueryResult1
import selection.SelectionTarget
import tree.Parent

// DispatchAction.update's selection branch (kind 2: the selection gesture events answered with the selected layer's
// state): it waits on ecs.ClickableModifiers and selection.SelectionTarget, which no file defines, and on the listed
// SelectionInfoComponent and TextBoundsComponent. This file stays on the left-out list.

private fun DispatchAction.selectionBranch(context: EffectContext) {
        var selectionState: SelectionState? = null
        when (kind) {
            else -> {
                // Every pending SelectionGestureEvent is appended to the payload, which must be an
                // ArrayList of those events. Nothing here clears the list, so events already in it
                // are answered again.
                val selectionEvents = context.events(SelectionGestureEvent.key).iterator()
                val list = payload as ArrayList<SelectionGestureEvent>
                while (selectionEvents.hasNext()) {
                    list.add(selectionEvents.next() as SelectionGestureEvent)
                }

                val opEffect = ClickableModifiers.queryAll(context, SelectionTarget.TYPE, ActionLambda(19))
                // Only the first matching entity counts. With no match, the events are collected
                // but none is answered.
                val aOpEffect = SequenceOps.firstOrNull(opEffect) as QueryResult1?
                if (aOpEffect != null) {
                    val entity = aOpEffect.entity
                    if (entity != null) {
                        // The selection info and the Parent come from the selected entity. The
                        // layer level and text bounds lookups then go to that parent entity.
                        val bOpEffect = ClickableModifiers.queryPair(context, entity, SelectionInfoComponent.TYPE, Parent.TYPE, ActionDispatcher(20))
                        if (bOpEffect != null) {
                            val selectionInfo = bOpEffect.firstComponent as SelectionInfoComponent
                            val parentEntity = (bOpEffect.secondComponent as Parent).getEntity()
                            val cOpEffect = ClickableModifiers.queryEntity(context, parentEntity, LayerLevelComponent.TYPE, SwitchFunction1(14))
                            if (cOpEffect != null) {
                                val layerLevel = cOpEffect.firstComponent as LayerLevelComponent
                                val dOpEffect = ClickableModifiers.queryEntity(context, parentEntity, TextBoundsComponent.TYPE, SwitchFunction1(14))
                                // A missing TextBoundsComponent is allowed. It only makes both
                                // text flags false below, while a missing layer level leaves
                                // selectionState null.
                                var textBounds = null as TextBoundsComponent?
                                if (dOpEffect != null) {
                                    textBounds = dOpEffect.firstComponent as TextBoundsComponent
                                }
                                selectionState = SelectionState(
                                    layerLevel.getIdentifier(),
                                    selectionInfo.getQuad(),
                                    selectionInfo.getTransform(),
                                    textBounds != null,
                                    textBounds != null
                                )
                            }
                        }
                        // Each event gets the built state, or null when the selection info, Parent
                        // or layer level lookup found nothing.
                        val events = list
                        for (i in events.indices) {
                            val event = events[i]
                            event.onSelection(selectionState)
                        }
                    }
                }
            }
        }
}
