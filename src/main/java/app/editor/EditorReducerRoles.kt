/*
 * EditorReducer turns one bottom-menu event into the menu session that follows it. Dispatcher
 * calls that start, cancel, report or trim work are made before the new session is returned. Taps
 * on the text colour and fill items close an open colour picker. Background-removal results update
 * the RemoveBackgroundMenuItem in the session's items. Colour picker events and text menu entries
 * go through reduceTextState. A banner dismiss may start an automatic trim and then selects the
 * first item. Any other event returns the current session unchanged.
 */
package app.editor

import androidx.compose.ui.graphics.Color
import app.analytics.events2.RemoveBackgroundCompleted
import app.analytics.events2.RemoveBackgroundFailedEvent
import app.common.runOrNull
import app.editor.menu.ColorPickerEventState
import app.editor.menu.PendingAction
import app.editor.menu.Session2
import app.editor5.CancelEvent
import app.editor5.ReportEventAction
import app.editor5.Start
import app.editor5.TrimVideo
import app.media13.Photo
import app.media13.VideoClip
import app.text2.TextBackgroundMenuItem
import app.text2.TextBorderMenuItem
import app.text2.TextColorEvent
import app.text2.TextColorMenuItem
import app.text2.TextFillMenuItem
import app.text2.TextMenuEntry
import app.text2.reduceTextState
import app.ui.progress.ExportOutcome
import app.ui.progress.FailedState
import app.ui.progress.LayerComplete
import app.ui.progress.LayerDone
import app.ui.progress.LayerFailure
import app.ui.progress.LayerIdle
import app.ui.progress.LayerResult
import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import app.ui4.ResetColor
import app.util.toUri
import kotlinx.collections.immutable.PersistentList
import kotlin.time.Duration
import app.editor.menu.MediaItem
import app.editor5.EffectDispatcher
import app.editor5.LoadedState

// The branches of EditorReducer.reduce not built yet (README): the text menu's items and events
// (TextColorMenuItem, TextFillMenuItem, TextMenuEntry's reduceTextState, ...), the removed-background
// results (LayerEvent) and the banner's Dismiss, whose classes no file holds or holds under other
// members. EditorReducer.kt keeps the others.
class EditorReducer() {
    /**
     * parent supplies ecsAppInterface and the active media item. state supplies the session and
     * the selected layer. Effects go to dispatcher, and the return value is the session the caller
     * should keep.
     */
    fun reduce(
        parent: LoadedState,
        state: MediaItem,
        event: CollectFloatContinuationB,
        dispatcher: EffectDispatcher
    ): Session2 {
        return when (event) {
            is MenuItemTapped -> {
                val session = state.session
                val selectedItem = event.item
                val newSession = when (selectedItem) {
                    is TextColorMenuItem -> {
                        // A tap changes the session only while this item's picker is open. Then a
                        // copy with the picker closed replaces the item through updateValue.
                        if (selectedItem.isColorPickerActive) {
                            val deactivated = selectedItem.copy(
                                isColorPickerActive = false
                            )
                            val modified = updateValue<TextColorMenuItem>(
                                session,
                                deactivated
                            )
                            session.copy(items = modified)
                        } else {
                            session
                        }
                    }

                    is TextFillMenuItem -> {
                        if (selectedItem.isColorPickerActive) {
                            val deactivated = selectedItem.copy(
                                isColorPickerActive = false
                            )
                            val modified =
                                updateValue<TextFillMenuItem>(session, deactivated)
                            session.copy(items = modified)
                        } else {
                            session
                        }
                    }

                    else -> session
                }
                newSession
            }

            is LayerEvent -> {
                val session = state.session
                // Without a selected layer, a removal result changes nothing and nothing is
                // dispatched.
                val active = state.layer ?: return session

                return when (val result = event.result) {
                    // Acts only while the remove-background item is selected. It cancels the
                    // active layer's job and puts a fresh item with the Default outcome in the
                    // menu.
                    LayerDone -> {
                        return if (session.selected is RemoveBackgroundMenuItem) {
                            dispatcher.invoke(CancelEvent(parent.ecsAppInterface, active.id))
                            session.withMenu(
                                RemoveBackgroundMenuItem(
                                    state = ExportOutcome.Default
                                )
                            )
                        } else session
                    }

                    // Updates the progress item
                    is LayerComplete -> {
                        // The completion is reported only when a uri came back. It is checked
                        // before the layer id, so a result for a layer that is not active is
                        // reported too.
                        if (result.uri != null) {
                            dispatcher.invoke(
                                ReportEventAction(
                                    RemoveBackgroundCompleted(
                                        timeTaken = result.time
                                    )
                                )
                            )
                        }
                        // Only a result for the active layer updates the menu. Results for other
                        // layers leave the session as it is.
                        when (result.layerId) {
                            active.id -> {
                                val items = session.items

                                // indexOfFirst gives -1 when the menu has no remove-background
                                // item. The range check then keeps the items unchanged.
                                val index = items.indexOfFirst { item ->
                                    item is RemoveBackgroundMenuItem
                                }

                                // For example, items [A, RemoveBackground, C] give index 1. That
                                // slot becomes LayerDone with the uri, or Default when the uri is
                                // null.
                                val updatedItems = if (index >= 0 && index < items.size) {
                                    items[index] as RemoveBackgroundMenuItem
                                    // set on the persistent list returns a new list. The session
                                    // gets that new list through copy.
                                    items.set(
                                        index,
                                        RemoveBackgroundMenuItem(
                                            state = if (result.uri != null) {
                                                ExportOutcome.LayerDone(result.uri)
                                            } else {
                                                ExportOutcome.Default
                                            }
                                        )
                                    )
                                } else items

                                session.copy(
                                    items = updatedItems
                                )
                            }

                            else -> session
                        }
                    }

                    is LayerFailure -> {
                        // The failure is reported before the layer check, so a failure from any
                        // layer is counted.
                        dispatcher.invoke(ReportEventAction(RemoveBackgroundFailedEvent))
                        when (result.layerId) {
                            active.id -> {
                                val items = session.items

                                val index = items.indexOfFirst { item ->
                                    item is RemoveBackgroundMenuItem
                                }

                                val updatedItems = if (index >= 0 && index < items.size) {
                                    items[index] as RemoveBackgroundMenuItem
                                    // The item shows the failed state only for the active layer.
                                    items.set(index, RemoveBackgroundMenuItem(state = FailedState()))
                                } else items

                                session.copy(
                                    items = updatedItems
                                )
                            }

                            else -> session
                        }
                    }

                    // Idle starts a removal only for photos. It dispatches Start with the photo's
                    // uri, the interface and the layer id, then marks the item LayerIdle.
                    LayerResult.Idle -> {
                        when (val type = active.mediaItem.type) {
                            is Photo -> {
                                dispatcher.invoke(
                                    Start(
                                        type.uri.toUri(),
                                        parent.ecsAppInterface,
                                        active.id
                                    )
                                )

                                // Set the state - only relevant for photos.
                                val items = session.items

                                val index = items.indexOfFirst { item ->
                                    item is RemoveBackgroundMenuItem
                                }

                                val updatedItems = if (index >= 0 && index < items.size) {
                                    items[index] as RemoveBackgroundMenuItem
                                    items.set(
                                        index,
                                        RemoveBackgroundMenuItem(
                                            state = LayerIdle
                                        )
                                    )
                                } else items

                                session.copy(
                                    items = updatedItems
                                )
                            }

                            else -> {
                                // A layer that is not a photo, such as a video clip, keeps the
                                // session and dispatches nothing.
                                session
                            }
                        }
                    }
                }
            }

            is ColorPickerEventState -> {

                val session = state.session

                // Confirm applies the chosen colour. Provider changes nothing. Reset sets the
                // colour to transparent with alpha 0.
                when (val event = event.value) {
                    is ConfirmColor -> {
                        // Falls back to the unchanged session when updateColor gives null. It does
                        // so when the selected item is not a text background, colour or border
                        // item.
                        return runOrNull { session.updateColor(color = event.color) } ?: session
                    }

                    is ColorProvider -> {
                        return session
                    }

                    is ResetColor -> {
                        return runOrNull {
                            session.updateColor(
                                color = Color.Transparent,
                                alpha = 0f
                            )
                        } ?: session
                    }
                }
            }

            is TextMenuEntry -> {
                val session = state.session
                // Text menu entries are handed to reduceTextState unchanged, and its session is
                // returned as it is.
                val result = reduceTextState(session, event)
                return result
            }

            BannerFactory.Dismiss -> {
                val session = state.session

                // Only a pending AutoTrim dispatches work. It trims the active layer when that
                // layer is a video clip and does nothing for other media.
                when (session.pending) {
                    PendingAction.AutoTrim -> {
                        val active = parent.activeMediaItem?.layer
                        (active?.mediaItem?.type as? VideoClip)?.let {
                            // Without a saved trim, the whole clip is used. For example, a 12 s
                            // clip gives the range 0 s to 12 s.
                            val trim = it.trim ?: (Duration.ZERO..it.duration)
                            dispatcher.invoke(
                                TrimVideo(
                                    videoUri = it.uri,
                                    timeRange = trim,
                                    duration = it.duration,
                                    layerId = active!!.id,
                                    parent.ecsAppInterface
                                )
                            )
                        }
                    }

                    else -> Unit
                }
                // Every dismiss selects the first menu item, whether or not a trim was dispatched.
                return session.copy(selectedIndex = 0)
            }

            else -> state.session
        }
    }
}

/**
 * updateColor picks the kind of TextColorEvent from the selected item and runs it through
 * reduceTextState. Other selected items give null, so callers fall back to their current session.
 * alpha stays null unless a caller passes one, as Reset does with 0f.
 */
private fun Session2.updateColor(alpha: Float? = null, color: Color?): Session2? {

    val event = when (this.selected) {
        is TextBackgroundMenuItem -> {
            TextColorEvent.Background(alpha, color)
        }

        is TextColorMenuItem -> {
            TextColorEvent.TextColor(alpha, color)
        }

        is TextBorderMenuItem -> {
            TextColorEvent.Border(alpha, color)
        }

        else -> return null
    }
    // The event carries alpha and colour exactly as given, including nulls.
    return reduceTextState(this, event)
}
