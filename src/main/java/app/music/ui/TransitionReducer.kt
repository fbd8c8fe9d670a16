/*
 * Dispatches reducer calls on a kind fixed at construction. Each branch casts its arguments to an
 * UpdateBuilder, a state and an event. It returns what the builder produces: withState for a new
 * state alone, or withEffect for a state plus one effect for the caller to run. Kind 3 has no
 * rules of its own and hands the whole call to one of two Callbacks in Constants, picked by the
 * state's class. Kinds 4 and 5 handle LoadingState and LoadedState directly.
 */
package app.music.ui

import app.login.BackClicked
import app.login.ByteBufferResource as EffectEvent
import app.login.ChooseLogin as GoBack
import app.login.CloseClicked
import app.login.Context as ContextChanged
import app.login.EffectFailed
import app.login.FacebookSignUp as OpenRequested
import app.login.GoogleSignIn as Close
import app.login.GoogleSignUp as ShareRequested
import app.login.LoginState as EffectState
import app.login.NavigateAction
import app.login.NextClicked
import app.login.PreviousClicked
import app.login.RetryClicked
import app.login.SignUpWithFacebook as Open
import app.login.SignUpWithGoogle as Share
import app.login.StartupDone as PreviousDestination
import app.login.StartupEmail as NextDestination
import app.palette.ClockProvider
import app.onboarding.analyzing.BufferTracker
import app.onboarding.analyzing.ConfirmClicked
import app.onboarding.analyzing.Constants
import app.onboarding.analyzing.DismissClicked
import app.onboarding.analyzing.LoadedState
import app.onboarding.analyzing.LoadingState
import app.onboarding.analyzing.OpenTemplateEvent
import app.onboarding.analyzing.PageChanged
import app.onboarding.analyzing.RefreshConfig
import app.onboarding.analyzing.ShowDefault
import app.onboarding.analyzing.TemplateChosenEvent
import app.onboarding.analyzing.TemplateSelectedEvent
import app.onboarding.analyzing.TemplatesLoadedEvent
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.stickers.Init
import app.stickers.LoadFailed
import app.stickers.LoadStatus
import app.stickers.MediaSelected
import app.stickers.OnContentLoaded
import app.stickers.PickerAction
import app.stickers.PrepareSelectedMedia
import app.stickers.RetryAction
import app.stickers.State
import callback.Callback
import commands.EffectCommands
import kotlinx.collections.immutable.toPersistentList

/**
 * Holds several unrelated lambdas in one class, and kind picks which one runs. Kind is fixed when
 * the class is built, so every call on one instance takes the same branch. Built here: the
 * sign-in choice screen (kind 2, ChooseLoginViewModel), the template preview after onboarding (kinds 3 to 5: ReelTemplatesViewModel and its two state
 * reducers in Constants) and the sticker picker's catalog (else). The merged class's other kinds
 * stand in TransitionReducerRoles.kt, which is not built (README).
 */
class TransitionReducer(
    val kind: Int
) : Callback {
    /**
     * Reducer kinds take p0 as the TransitionScope, p1 as the current state and p2 as the event. A
     * value of another type fails its cast with a ClassCastException before anything runs.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Only kinds 2 to 5 have their own branches; every other kind, 0 and 1 included, runs the
        // else branch.
        return when (kind) {
            2 -> {
                val transitionValues = p0 as UpdateBuilder
                val event = p2 as EffectEvent
                val state = p1 as EffectState
                // Object events such as CloseClicked or RetryClicked are matched by equality and
                // the rest by type; an event matching neither throws NoWhenBranchMatchedException.
                when (event) {
                    CloseClicked -> {
                        // Navigation events keep the state as it is and only emit an effect:
                        // Close, GoBack, or a NavigateAction wrapping the next or previous
                        // destination.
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
                        // Each failed effect is appended to failedEffects and no effect is
                        // emitted, so failures collect until RetryClicked.
                        transitionValues.withState(
                            state.copy(failedEffects = state.failedEffects.add(event.effect))
                        )
                    }

                    RetryClicked -> {
                        // The retry call reads failedEffects from the incoming state, so every
                        // effect collected so far is retried while the new state restarts from
                        // ClockProvider.EMPTY. Two failures followed by RetryClicked retry both
                        // and leave none recorded.
                        transitionValues.withEffect(
                            state.copy(failedEffects = ClockProvider.EMPTY),
                            EffectCommands.retry(
                                transitionValues,
                                state.failedEffects
                            )
                        )
                    }

                    is OpenRequested -> {
                        // Open and Share take their context from the state, and in this reducer
                        // only ContextChanged sets it; a request before any ContextChanged uses
                        // the context the state started with.
                        val context = state.context
                        transitionValues.withEffect(
                            state,
                            Open(event.authResult, context)
                        )
                    }

                    is ShareRequested -> {
                        val context = state.context
                        transitionValues.withEffect(
                            state,
                            Share(event.authResult, context)
                        )
                    }

                    is ContextChanged -> {
                        transitionValues.withState(
                            state.copy(context = event.context)
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> {
                val transitionValues = p0 as UpdateBuilder
                val reducer: Callback = when (p1) {
                    is LoadedState -> {
                        Constants.LARGE_SIZE
                    }

                    is LoadingState -> {
                        Constants.SMALL_SIZE
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // The delegate gets the same three arguments, and its result must be an Updated or
                // the cast throws ClassCastException. A state of any other class throws
                // NoWhenBranchMatchedException before any delegation.
                reducer.invoke(transitionValues, p1, p2) as Updated
            }

            4 -> {
                val transitionValue = p0 as UpdateBuilder
                val state = p1 as LoadingState
                val action = p2 as BufferTracker
                // Unlike kind 5, an unmatched event here is not an error: it returns the state
                // unchanged with no effect.
                when (action) {
                    is TemplatesLoadedEvent -> {
                        // The new Loaded state keeps the sink of the Loading state it replaces.
                        transitionValue.withEffect(
                            LoadedState(
                                action.templates,
                                action.tooltipVisible,
                                state.sink
                            ),
                            TemplateSelectedEvent(
                                action.templates.selectedItem
                                    .template
                            )
                        )
                    }

                    // Dismissing while loading keeps the Loading state and asks for ShowDefault.
                    DismissClicked -> {
                        transitionValue.withEffect(
                            state,
                            ShowDefault
                        )
                    }

                    else -> {
                        transitionValue.withState(state)
                    }
                }
            }

            5 -> {
                val transitionResult = p0 as UpdateBuilder
                val action = p1 as LoadedState
                val event = p2 as BufferTracker
                when (event) {
                    is TemplatesLoadedEvent -> {
                        // A fresh load replaces the whole Loaded state, keeping only its sink, and
                        // announces the selected template, as in kind 4.
                        transitionResult.withEffect(
                            LoadedState(
                                event.templates,
                                event.tooltipVisible,
                                action.sink
                            ),
                            TemplateSelectedEvent(
                                event.templates.selectedItem
                                    .template
                            )
                        )
                    }

                    is PageChanged -> {
                        val templates = action.templates
                        // The page is clamped into the list's index range: with 4 items, page 7
                        // selects index 3 and page -1 selects index 0. With no items the range is
                        // 0 to -1, and coerceIn throws IllegalArgumentException.
                        val index = event.page.coerceIn(0, templates.items.size - 1)
                        val selection = templates.copy(selectedIndex = index)
                        val duration = action.copy(templates = selection)
                        // The effect names the template at the clamped index, so the caller learns
                        // the selection actually stored rather than the raw page.
                        transitionResult.withEffect(
                            duration,
                            TemplateSelectedEvent(
                                selection.selectedItem
                                    .template
                            )
                        )
                    }

                    ConfirmClicked -> {
                        // Confirming hides the tooltip and asks for RefreshConfig; the templates
                        // and selection stay as they were.
                        transitionResult.withEffect(
                            action.copy(tooltipVisible = false),
                            RefreshConfig
                        )
                    }

                    DismissClicked -> {
                        transitionResult.withEffect(
                            action,
                            ShowDefault
                        )
                    }

                    is TemplateChosenEvent -> {
                        // Choosing a template emits OpenTemplateEvent with the event's own
                        // template, which is not checked against the selected one; the state is
                        // untouched.
                        transitionResult.withEffect(
                            action,
                            OpenTemplateEvent(event.template)
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The catalog's reducer: the sticker picker (StickersPickerViewModel's state, State). The
            // kinds not built yet (TransitionReducerRoles.kt) reach it and fail its casts.
            else -> {
                val transitionValue = p0 as UpdateBuilder
                val action = p2 as PickerAction
                val state = p1 as State
                when (action) {
                    is MediaSelected -> {
                        // Selecting media leaves the state alone; the effect carries the media and
                        // its category for the caller to prepare.
                        transitionValue.withEffect(
                            state,
                            PrepareSelectedMedia(
                                action.media,
                                action.category
                            )
                        )
                    }

                    is OnContentLoaded -> {
                        // Loaded items are stored as a persistent list together with the LOADED
                        // status.
                        transitionValue.withState(
                            state.copy(
                                stickers = action.stickers.toPersistentList(),
                                status = LoadStatus.LOADED
                            )
                        )
                    }

                    is RetryAction -> {
                        // Retry sets LOADING in the returned state together with the Init effect,
                        // so the state already reports loading when Init is handed back.
                        transitionValue.withEffect(
                            state.copy(status = LoadStatus.LOADING),
                            Init
                        )
                    }

                    is LoadFailed -> {
                        // A failure only sets RETRY and emits nothing. Loading resumes only on
                        // another RetryAction.
                        transitionValue.withState(
                            state.copy(status = LoadStatus.RETRY)
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
