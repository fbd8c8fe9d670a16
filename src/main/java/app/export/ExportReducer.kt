package app.export

import O.r2_2
import android.net.Uri

/**
 * Kind 0 renders an export option row; kind 1 routes to the reducer of the current state;
 * kinds 2 to 5 reduce the Exported, Exporting, Failed and Prepare states.
 */
class ExportReducer(
    @JvmField val kind: Int,
) : xk.l_2<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0 holds no per-call data, so one shared instance serves every option row.
     */
    companion object {
        @JvmField
        val OPTION_ROW = ExportReducer(0)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val data = p1 as ExportOptionData
                val composer = p2 as T.n_2
                val changed = (p3 as Number).toInt()
                // Bits 1-2 of changed describe data: 4 when the composer reports it changed, 2
                // when it is the same.
                val dirty = if (changed and 6 == 0) changed or (if ((composer as T.r_2).changed(data)) 4 else 2) else changed
                // Skips only when the masked bits equal 18 (data unchanged plus bit 16) and the
                // composer allows skipping.
                if ((dirty and 0x13) == 18 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    val modifier = f0.m_2.e
                    // The row modifier applies size 72 and fraction 1.0f, then paints
                    // data.background with shape m0.S_2.a_4.
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.d_2.d(modifier, 72),
                            1.0f,
                        ),
                        data.background,
                        m0.S_2.a_4,
                    )
                    val boxPolicy: C0.T_2 = B.u_2.e(f0.b_2.e, false)
                    val composerImpl = composer as T.r_2
                    val compoundKey = composerImpl.compoundKeyHash
                    val localMap: T.p0_2 = composerImpl.currentCompositionLocalMap
                    val materialized: f0.p_2 = Lb.b_2.N(composer, background)
                    val constructor: E0.n_2 = E0.i_2.b
                    // Opens the node. When O is true the node is created with constructor,
                    // otherwise the existing node is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, the local map and then the modifier are written onto the
                    // node.
                    T.s_2.P(composer, boxPolicy, E0.i_2.f)
                    T.s_2.P(composer, localMap, E0.i_2.e)
                    val setCompositeKeyHash: E0.h_2 = E0.i_2.i
                    // The key hash is written only on insert or when the stored value differs from
                    // compoundKey.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                        s2.q_2.k(compoundKey, composerImpl, compoundKey, setCompositeKeyHash)
                    }
                    T.s_2.P(composer, materialized, E0.i_2.c)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val label = I7.b_2.M(data.label, composer)
                    val white = m0.u_2.e
                    val weight = S0.l_2.L
                    // Labels are always white, at size 14 with weight S0.l_2.L.
                    val fontSize = Lm.e_2.D(14)
                    val style = N0.L_2(white, fontSize, weight, null, 0L, null, null, 0, 0L, 16777208)
                    r2_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.j(boxScope.a(modifier, f0.b_2.R), 16),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // Closes the node opened by Z(). The two calls must stay paired.
                    composerImpl.endNode()
                }
                return Unit
            }
            1 -> {
                val machine = p1 as app.reel.sink.L_2
                val currentState = p2 as ExportState
                // Dispatches on the state type. Any state outside the four listed throws
                // gk.n_2(0).
                val reducer = when (currentState) {
                    is PreparingState -> ExportReducers.prepare
                    is ExportingState -> ExportReducers.exporting
                    is ExportedState -> ExportReducers.exported
                    is FailedState -> ExportReducers.failed
                    else -> throw gk.n_2(0)
                }
                return reducer.invoke(machine, p2, p3) as app.reel.sink.M_2
            }
            2 -> {
                val machine = p1 as app.reel.sink.L_2
                val state = p2 as ExportedState
                val event = p3 as ExportEvent?
                val result = state.exportResult
                val transition: app.reel.sink.M_2
                // Each share event keeps the state and emits ShareExport with the result's media
                // and file plus that event's target.
                if (event == ShareToCameraRoll) {
                    val media = result.a
                    val target = ExportTarget.CameraRoll
                    val file = result.b
                    transition = machine.c(state, ShareExport(media, file, target))
                } else if (event == ShareToFacebook) {
                    val media = result.a
                    val target = ExportTarget.Facebook
                    val file = result.b
                    transition = machine.c(state, ShareExport(media, file, target))
                } else if (event == ShareToInstagram) {
                    val media = result.a
                    val target = ExportTarget.Instagram
                    val file = result.b
                    transition = machine.c(state, ShareExport(media, file, target))
                } else if (event == ShareToOther) {
                    val media = result.a
                    val target = ExportTarget.Other
                    val file = result.b
                    transition = machine.c(state, ShareExport(media, file, target))
                } else {
                    val template = state.template
                    // A new preview replaces only the preview. The result, template and sink are
                    // carried over.
                    if (event is PreviewReady) {
                        val preview = event.preview
                        val updated = ExportedState(preview, result, template, state.sink)
                        transition = app.reel.sink.L_2.b(updated)
                    } else if (event == CloseClicked) {
                        transition = machine.c(state, NavigateBack)
                    } else if (event == UseTemplateClicked) {
                        transition = machine.c(state, OpenTemplate(template))
                    } else if (event is ShareCompleted) {
                        // Only camera-roll shares show a notification. Other targets keep the
                        // state with no effect.
                        transition = when (event.target) {
                            ExportTarget.CameraRoll -> machine.c(state, ShowNotification(SavedToGalleryNotification))
                            else -> app.reel.sink.L_2.b(state)
                        }
                    } else if (event is ShareFailed) {
                        // Reason ordinals 0 and 3 both show the export error, 1 shows the share
                        // error and 2 shows share unavailable. Any other ordinal throws.
                        val ordinal = event.reason.ordinal
                        val exportError = ExportErrorNotification
                        transition = when (ordinal) {
                            0 -> machine.c(state, ShowNotification(exportError))
                            1 -> machine.c(state, ShowNotification(ShareErrorNotification))
                            2 -> machine.c(state, ShowNotification(ShareUnavailableNotification))
                            3 -> machine.c(state, ShowNotification(exportError))
                            else -> throw gk.n_2(0)
                        }
                    } else {
                        // Unhandled events keep the state unchanged with no effect.
                        transition = app.reel.sink.L_2.b(state)
                    }
                }
                return transition
            }
            3 -> {
                val machine = p1 as app.reel.sink.L_2
                val state = p2 as ExportingState
                val event = p3 as ExportEvent?
                val preview = state.preview
                val transition: app.reel.sink.M_2
                // On failure the state's format and preview are kept, the sink comes from
                // machine.b, and the export error is shown.
                if (event is ExportFailed) {
                    val error = event.error
                    val sink = machine.b
                    val format = state.format
                    val failed = FailedState(error, format, preview, sink)
                    transition = machine.c(failed, ShowNotification(ExportErrorNotification))
                } else {
                    val template = state.template
                    if (event is ExportFinished) {
                        val result = event.result
                        val sink = machine.b
                        // The preview and template are kept, while the sink is taken from
                        // machine.b rather than state.sink.
                        transition = app.reel.sink.L_2.b(ExportedState(preview, result, template, sink))
                    } else if (event is PreviewReady) {
                        // Only the preview changes. The template and state.sink stay as they were.
                        val updated = ExportingState(template, event.preview, state.sink)
                        transition = app.reel.sink.L_2.b(updated)
                    } else if (event == CloseClicked) {
                        transition = machine.c(state, NavigateBack)
                    } else {
                        transition = app.reel.sink.L_2.b(state)
                    }
                }
                return transition
            }
            4 -> {
                val machine = p1 as app.reel.sink.L_2
                val state = p2 as FailedState
                val transition: app.reel.sink.M_2
                // Failed reacts only to CloseClicked. Every other event keeps the state.
                if ((p3 as ExportEvent?) == CloseClicked) {
                    transition = machine.c(state, NavigateBack)
                } else {
                    transition = app.reel.sink.L_2.b(state)
                }
                return transition
            }
            else -> {
                val machine = p1 as app.reel.sink.L_2
                val state = p2 as PreparingState
                val event = p3 as ExportEvent?
                val isClose = event == CloseClicked
                val back = NavigateBack
                val transition: app.reel.sink.M_2
                // Close and back both emit the same NavigateBack.
                if (isClose) {
                    transition = machine.c(state, back)
                } else if (event == BackPressed) {
                    transition = machine.c(state, back)
                } else if (event is StartExport) {
                    val template = event.template
                    val sink = machine.b
                    // Exporting starts with Uri.EMPTY until a PreviewReady event supplies a
                    // preview.
                    val preview = Uri.EMPTY
                    val exporting = ExportingState(template, preview, sink)
                    val format = event.template.d
                    // The export format comes from event.template.d.
                    transition = machine.c(exporting, RunExport(format))
                } else {
                    transition = app.reel.sink.L_2.b(state)
                }
                return transition
            }
        }
    }
}
