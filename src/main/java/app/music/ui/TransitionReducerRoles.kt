package app.music.ui

import animation.VisibilityScope
import com.landetia.android.app.R
import commands.EffectCommands
import app.core.ComposeUtils
import effects.BackClicked
import effects.Close
import effects.CloseClicked
import effects.ContextChanged
import effects.EffectEvent
import app.login.EffectFailed
import effects.EffectState
import effects.GoBack
import app.login.NavigateAction
import effects.NextClicked
import effects.NextDestination
import effects.Open
import effects.OpenRequested
import effects.PreviousClicked
import effects.PreviousDestination
import effects.RetryClicked
import effects.Share
import effects.ShareRequested
import graphics.ImageViews
import graphics.Painters
import app.palette.ClockProvider
import preview.BackPressed
import preview.Exit
import preview.ExitClicked
import preview.PlayingChanged
import preview.PreviewEvent
import preview.PreviewReady
import preview.PreviewState
import reducer.Command
import reducer.TransitionScope
import runtime.ComposeScope
import app.ui.nav.Alignments
import app.ui.nav.ModifierChain

// The kinds of the merged TransitionReducer that are not built yet (README): the sign-in choice
// screen's reducer (2, ChooseLoginViewModel: its events, state and effects exist nowhere yet; it
// moves to TransitionReducer.kt when that view model comes in), the drawing lambdas 0, 1, 7 and 8
// (no file names them), and the project preview's reducer (6); the catalog's (else: the sticker picker's) is built.
/**
 * Holds several unrelated lambdas in one class, and kind picks which one runs. Kind is fixed when
 * the class is built, so every call on one instance takes the same branch.
 */
class TransitionReducer(
    val kind: Int
) : Callback {
    /**
     * Reducer kinds take p0 as the TransitionScope, p1 as the current state and p2 as the event.
     * Drawing kinds take p0 as a VisibilityScope, p1 as the composer and p2 as a Number. A value
     * of another type fails its cast with a ClassCastException before anything runs.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p0 as VisibilityScope
                val androidx_compose_runtime_Composer = p1 as ComposeScope
                val number = (p2 as Number).toInt()

                ComposeUtils.TryButton(
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.b_2.a.a(
                            ModifierChain.Empty,
                            Alignments.Anchor
                        ),
                        8f
                    ),
                    androidx_compose_runtime_Composer,
                    0
                )
                Unit
            }

            1 -> {
                val it = p0 as VisibilityScope
                val androidx_compose_runtime_Composer = p1 as ComposeScope
                val number = (p2 as Number).toInt()
                ImageViews.drawImage(
                    Painters.fromResource(
                        R.drawable.label_new,
                        androidx_compose_runtime_Composer,
                        0
                    ),
                    null,
                    androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.d_2.j(
                            ModifierChain.Empty,
                            38f,
                            20f
                        ),
                        Alignments.Origin
                    ),
                    null,
                    null,
                    0.0F,
                    null,
                    androidx_compose_runtime_Composer,
                    48,
                    120
                )
                Unit
            }

            2 -> {
                val transitionValues = p0 as TransitionScope
                val event = p2 as EffectEvent
                val state = p1 as EffectState
                when (event) {
                    CloseClicked -> {
                        transitionValues.withEffect(
                            state,
                            Close
                        )
                    }

                    BackClicked -> {
                        transitionValues.withEffect(
                            state,
                            GoBack
                        )
                    }

                    NextClicked -> {
                        transitionValues.withEffect(
                            state,
                            NavigateAction(
                                NextDestination
                            )
                        )
                    }

                    PreviousClicked -> {
                        transitionValues.withEffect(
                            state,
                            NavigateAction(PreviousDestination)
                        )
                    }

                    is EffectFailed -> {
                        // A failed effect is only recorded and no effect is emitted, so failures
                        // pile up until RetryClicked replays them all at once.
                        transitionValues.stay(
                            EffectState.copy(
                                state,
                                state.failedEffects.add(event.effect),
                                null,
                                6
                            )
                        )
                    }

                    // The retry command is built from state.failedEffects of the incoming state,
                    // so clearing the list in the new state does not lose the effects being
                    // retried.
                    RetryClicked -> {
                        transitionValues.withCommand(
                            EffectState.copy(
                                state,
                                ClockProvider.EMPTY,
                                null,
                                6
                            ),
                            EffectCommands.retry(
                                transitionValues,
                                state.failedEffects
                            )
                        )
                    }

                    is OpenRequested -> {
                        // Open and share effects carry the context held in state at the time of
                        // the request, not any later one.
                        val context = state.context
                        transitionValues.withEffect(
                            state,
                            Open(event.item, context)
                        )
                    }

                    is ShareRequested -> {
                        val context = state.context
                        transitionValues.withEffect(
                            state,
                            Share(event.item, context)
                        )
                    }

                    is ContextChanged -> {
                        // Only the context changes. Pending failed effects are kept.
                        transitionValues.stay(
                            EffectState.copy(
                                state,
                                null,
                                event.context,
                                5
                            )
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            6 -> {
                val scope = p0 as TransitionScope
                val preview = p1 as PreviewState.Preview
                val event = p2 as PreviewEvent
                // Exit and system back are handled the same way: the state is kept and an Exit
                // command built by the scope's command factory is issued.
                if (event == ExitClicked || event == BackPressed) {
                    scope.withCommand(
                        preview,
                        scope.commandFactory.invoke(
                            Exit
                        ) as Command
                    )
                } else if (event is PreviewReady) {
                    // PreviewReady changes nothing here.
                    scope.stay(preview)
                } else if (event is PlayingChanged) {
                    // Rebuilds the preview with only the playing flag replaced. Scene, factory and
                    // eventSink carry over.
                    scope.stay(
                        PreviewState.Preview(
                            preview.scene,
                            event.playing,
                            preview.factory,
                            preview.eventSink
                        )
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            7 -> {
                val it = p0 as VisibilityScope
                val androidx_compose_runtime_Composer = p1 as ComposeScope
                val number = (p2 as Number).toInt()
                // Kinds 7 and 8 draw the same small label anchored with Alignments.Anchor. Kind 1
                // uses the larger label_new with Alignments.Origin.
                ImageViews.drawImage(
                    Painters.fromResource(
                        R.drawable.label_new_small,
                        androidx_compose_runtime_Composer,
                        0
                    ),
                    null,
                    androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.d_2.j(
                            ModifierChain.Empty,
                            30f,
                            16f
                        ),
                        Alignments.Anchor
                    ),
                    null,
                    null,
                    0.0F,
                    null,
                    androidx_compose_runtime_Composer,
                    48,
                    120
                )
                Unit
            }

            8 -> {
                val it = p0 as VisibilityScope
                val androidx_compose_runtime_Composer = p1 as ComposeScope
                val number = (p2 as Number).toInt()
                ImageViews.drawImage(
                    Painters.fromResource(
                        R.drawable.label_new_small,
                        androidx_compose_runtime_Composer,
                        0
                    ),
                    null,
                    androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.d_2.j(
                            ModifierChain.Empty,
                            30f,
                            16f
                        ),
                        Alignments.Anchor
                    ),
                    null,
                    null,
                    0.0F,
                    null,
                    androidx_compose_runtime_Composer,
                    48,
                    120
                )
                Unit
            }

            // The catalog's reducer (else) is built in TransitionReducer.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
