/*
 * Reduces export screen events into new states and side effects through an UpdateBuilder. Each
 * branch casts its state and event, then returns either noEffect(newState) or withEffect(state,
 * effect). The usual path starts in Preparing; SceneLoaded moves to Exporting and emits Export for
 * the template's scene; ExportSuccess then moves to Exported, or ExportFailure moves to Failed.
 * Kind 1 is the entry point and creates a fresh reducer for the current state on every call, and
 * CloseClicked yields ClearDecoderState from every state.
 */
package app.export

import android.net.Uri
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

/**
 * Kind 0 renders an export option row; kind 1 routes to the reducer of the current state;
 * kinds 2 to 5 reduce the Exported, Exporting, Failed and Prepare states.
 */
class ExportReducer(
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        @JvmField
        val OPTION_ROW = ExportReducer(0)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Branches on kind alone, and any kind other than 1 to 4 reaches the final branch.
        when (kind) {
            1 -> {
                val machine = p1 as UpdateBuilder
                val currentState = p2 as ExportState
                // Dispatches on the state type. Any state outside the four listed throws
                // NoWhenBranchMatchedException.
                val reducer = when (currentState) {
                    is PreparingState -> ExportReducer(5)
                    is ExportingState -> ExportReducer(3)
                    is ExportedState -> ExportReducer(2)
                    is FailedState -> ExportReducer(4)
                    else -> throw NoWhenBranchMatchedException()
                }
                // p2 and p3 are passed on unchanged. For example, an ExportingState with
                // ExportSuccess is handled by kind 3 exactly as if that reducer had been called
                // directly.
                return reducer.invoke(machine, p2, p3) as Updated
            }
            2 -> {
                val machine = p1 as UpdateBuilder
                val state = p2 as ExportedState
                val event = p3 as ExportEvent?
                val result = state.exportResult
                val transition: Updated
                // Each share event keeps the state and emits ShareRequest with the result's media
                // and file plus that event's target.
                if (event == ShareToCameraRoll) {
                    val media = result.config
                    val target = ExportTarget.CameraRoll
                    val file = result.file
                    transition = machine.withEffect(state, ShareRequest(media, file, target))
                } else if (event == ShareToFacebook) {
                    val media = result.config
                    val target = ExportTarget.Facebook
                    val file = result.file
                    transition = machine.withEffect(state, ShareRequest(media, file, target))
                } else if (event == ShareToInstagram) {
                    val media = result.config
                    val target = ExportTarget.Instagram
                    val file = result.file
                    transition = machine.withEffect(state, ShareRequest(media, file, target))
                } else if (event == ShareToOther) {
                    val media = result.config
                    val target = ExportTarget.Other
                    val file = result.file
                    transition = machine.withEffect(state, ShareRequest(media, file, target))
                } else {
                    val template = state.template
                    // PreviewLoaded replaces only the preview uri and keeps the result, the
                    // template and the state's own sink.
                    if (event is PreviewLoaded) {
                        val preview = event.uri
                        val updated = ExportedState(preview, result, template, state.sink)
                        transition = machine.noEffect(updated)
                    } else if (event == CloseClicked) {
                        transition = machine.withEffect(state, ClearDecoderState)
                    } else if (event == UseTemplateClicked) {
                        transition = machine.withEffect(state, Done(template))
                    } else if (event is ShareSucceeded) {
                        // Only a CameraRoll success produces a notification
                        // (SavedToGalleryNotification); a success for any other target leaves the
                        // state as is, with no effect.
                        transition = when (event.type) {
                            ExportTarget.CameraRoll -> machine.withEffect(state, NotifyEvent(SavedToGalleryNotification))
                            else -> machine.noEffect(state)
                        }
                    } else if (event is ShareFailed) {
                        // Failures map by the target's ordinal: 0 and 3 show the export error, 1
                        // the share error and 2 the share-unavailable notice, while an ordinal
                        // above 3 throws.
                        val ordinal = event.type.ordinal
                        val exportError = ExportErrorNotification
                        transition = when (ordinal) {
                            0 -> machine.withEffect(state, NotifyEvent(exportError))
                            1 -> machine.withEffect(state, NotifyEvent(ShareErrorNotification))
                            2 -> machine.withEffect(state, NotifyEvent(ShareUnavailableNotification))
                            3 -> machine.withEffect(state, NotifyEvent(exportError))
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        // Any other event, including a null one, returns the same state with no
                        // effect.
                        transition = machine.noEffect(state)
                    }
                }
                return transition
            }
            3 -> {
                val machine = p1 as UpdateBuilder
                val state = p2 as ExportingState
                val event = p3 as ExportEvent?
                val preview = state.preview
                val transition: Updated
                // On failure the state's format and preview are kept, the sink comes from
                // machine.eventSink, and the export error is shown.
                if (event is ExportFailure) {
                    val error = event.exception
                    val sink = machine.eventSink
                    // The failed state carries the error, the export scene and the current
                    // preview, so a preview loaded during export is carried over.
                    val format = state.scene
                    val failed = FailedState(error, format, preview, sink)
                    transition = machine.withEffect(failed, NotifyEvent(ExportErrorNotification))
                } else {
                    val template = state.template
                    if (event is ExportSuccess) {
                        val result = event.result
                        val sink = machine.eventSink
                        // The preview and template are kept, while the sink is taken from
                        // machine.eventSink rather than state.sink.
                        transition = machine.noEffect(ExportedState(preview, result, template, sink))
                    } else if (event is PreviewLoaded) {
                        // A preview arriving mid-export replaces only the uri. The template and
                        // state.sink are kept, and no new Export effect is emitted.
                        val updated = ExportingState(template, event.uri, state.sink)
                        transition = machine.noEffect(updated)
                    } else if (event == CloseClicked) {
                        transition = machine.withEffect(state, ClearDecoderState)
                    } else {
                        // Share events and other unmatched events, null included, are ignored
                        // while exporting.
                        transition = machine.noEffect(state)
                    }
                }
                return transition
            }
            4 -> {
                val machine = p1 as UpdateBuilder
                val state = p2 as FailedState
                val transition: Updated
                // A failed export reacts only to CloseClicked; every other event, null included,
                // leaves the state unchanged.
                if ((p3 as ExportEvent?) == CloseClicked) {
                    transition = machine.withEffect(state, ClearDecoderState)
                } else {
                    transition = machine.noEffect(state)
                }
                return transition
            }
            else -> {
                // Any kind other than 1 to 4 reaches this branch, which requires p2 to be a
                // PreparingState.
                val machine = p1 as UpdateBuilder
                val state = p2 as PreparingState
                val event = p3 as ExportEvent?
                val isClose = event == CloseClicked
                val back = ClearDecoderState
                val transition: Updated
                // Close and back both emit the same ClearDecoderState (back).
                if (isClose) {
                    transition = machine.withEffect(state, back)
                } else if (event == BackPressed) {
                    transition = machine.withEffect(state, back)
                } else if (event is SceneLoaded) {
                    val template = event.template
                    val sink = machine.eventSink
                    // The preview starts as Uri.EMPTY, and a later PreviewLoaded in the Exporting
                    // branch replaces it.
                    val preview = Uri.EMPTY
                    val exporting = ExportingState(template, preview, sink)
                    val format = event.template.scene
                    // The Export effect carries the scene of the same template stored in the new
                    // state.
                    transition = machine.withEffect(exporting, Export(format))
                } else {
                    // Other events, null included, keep the preparing state with no effect.
                    transition = machine.noEffect(state)
                }
                return transition
            }
        }
    }
}
