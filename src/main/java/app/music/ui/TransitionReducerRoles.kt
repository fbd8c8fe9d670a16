/*
 * A three-argument callback that, by kind, either draws a small overlay or reduces a project
 * preview event. Kinds 0, 1, 7 and 8 read p0 as a visibility scope, p1 as the composer and p2 as a
 * number, draw into the composer and return Unit. Kind 0 places a try button, and kinds 1, 7 and 8
 * draw a new-label drawable at a fixed size. Kind 6 takes the transition scope, the current
 * preview state and an event, and returns the scope's result for the next state. Any other kind
 * throws NoWhenBranchMatchedException.
 */
package app.music.ui

import animation.VisibilityScope
import com.landetia.android.app.R
import app.core.ComposeUtils
import graphics.ImageViews
import graphics.Painters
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

// The kinds of the merged TransitionReducer that are not built yet (README): the drawing lambdas 0, 1, 7 and 8
// (no file names them), and the project preview's reducer (6); the catalog's (else: the sticker picker's) is built.
class TransitionReducer(
    val kind: Int
) : Callback {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // The scope and the number are only cast and are never used in the drawing. An
                // argument of the wrong type still throws here.
                val it = p0 as VisibilityScope
                val androidx_compose_runtime_Composer = p1 as ComposeScope
                val number = (p2 as Number).toInt()

                // The try button starts from an empty modifier chain, is aligned to the anchor and
                // is passed 8f. The composer is passed through.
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
                // Draws the label_new drawable at 38 by 20, aligned to the origin, with a null
                // content description.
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

            6 -> {
                val scope = p0 as TransitionScope
                val preview = p1 as PreviewState.Preview
                val event = p2 as PreviewEvent
                // Exit and back presses both keep the same preview and attach an Exit command made
                // by the scope's factory. The cast fails if the factory returns something that is
                // not a Command.
                if (event == ExitClicked || event == BackPressed) {
                    scope.withCommand(
                        preview,
                        scope.commandFactory.invoke(
                            Exit
                        ) as Command
                    )
                } else if (event is PreviewReady) {
                    // A ready event changes nothing, so the preview stays as it is.
                    scope.stay(preview)
                } else if (event is PlayingChanged) {
                    // Only the playing flag is replaced, and scene, factory and event sink carry
                    // over. For example, a preview with playing false that gets
                    // PlayingChanged(true) stays as a Preview with playing true.
                    scope.stay(
                        PreviewState.Preview(
                            preview.scene,
                            event.playing,
                            preview.factory,
                            preview.eventSink
                        )
                    )
                } else {
                    // Any other event throws instead of being ignored.
                    throw NoWhenBranchMatchedException()
                }
            }

            // Draws label_new_small at 30 by 16, aligned to the anchor.
            7 -> {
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

            // Draws exactly what kind 7 draws: label_new_small at 30 by 16, aligned to the anchor.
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
