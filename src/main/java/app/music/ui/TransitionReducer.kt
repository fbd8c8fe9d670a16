package app.music.ui

import functions.Callback
import reducer.Transition
import reducer.TransitionScope
import selection.SelectionList
import templatepreview.Confirm
import templatepreview.ConfirmClicked
import templatepreview.Dismiss
import templatepreview.DismissClicked
import templatepreview.Event
import templatepreview.OpenTemplate
import templatepreview.PageSelected
import templatepreview.ShowTemplate
import app.stickers.State
import templatepreview.StateReducers
import templatepreview.TemplateClicked
import templatepreview.TemplatesLoaded

/**
 * Holds several unrelated lambdas in one class, and kind picks which one runs. Kind is fixed when
 * the class is built, so every call on one instance takes the same branch. Built here: the
 * template preview after onboarding (kinds 3 to 5: ReelTemplatesViewModel and its two state
 * reducers in Constants). The merged class's other kinds stand in TransitionReducerRoles.kt, which
 * is not built (README).
 */
class TransitionReducer(
    val kind: Int
) : Callback {
    /**
     * Reducer kinds take p0 as the TransitionScope, p1 as the current state and p2 as the event. A
     * value of another type fails its cast with a ClassCastException before anything runs.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            3 -> {
                val transitionValues = p0 as TransitionScope
                // Chooses the reducer by state subtype and hands it the untouched p1 and p2. Any
                // State other than Loaded or Loading throws.
                val reducer: Callback = when (val it = p1 as State) {
                    is State.Loaded -> {
                        StateReducers.loaded
                    }

                    is State.Loading -> {
                        StateReducers.loading
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                reducer.invoke(transitionValues, p1, p2) as Transition
            }

            4 -> {
                val transitionValue = p0 as TransitionScope
                val state = p1 as State.Loading
                val action = p2 as Event
                when (action) {
                    is TemplatesLoaded -> {
                        // The new Loaded state keeps the eventSink of the Loading state it
                        // replaces. The selected entry must be a TemplateItem, otherwise the cast
                        // throws.
                        transitionValue.withEffect(
                            State.Loaded(
                                action.templates,
                                action.enabled,
                                state.eventSink
                            ),
                            ShowTemplate(
                                (action.templates.selected as TemplateItem)
                                    .template
                            )
                        )
                    }

                    DismissClicked -> {
                        transitionValue.withEffect(
                            state,
                            Dismiss
                        )
                    }

                    else -> {
                        // While loading, every event other than TemplatesLoaded and DismissClicked
                        // is dropped and the state is kept as is.
                        transitionValue.stay(state)
                    }
                }
            }

            5 -> {
                val transitionResult = p0 as TransitionScope
                val action = p1 as State.Loaded
                val event = p2 as Event
                when (event) {
                    is TemplatesLoaded -> {
                        // A fresh template list replaces the current one, and the selected
                        // template is shown again.
                        transitionResult.withEffect(
                            State.Loaded(
                                event.templates,
                                event.enabled,
                                action.eventSink
                            ),
                            ShowTemplate(
                                (event.templates.selected as TemplateItem)
                                    .template
                            )
                        )
                    }

                    is PageSelected -> {
                        val templates = action.templates
                        // Clamps the requested page into the list, so with 3 templates page 5
                        // becomes 2 and page -1 becomes 0. The list must not be empty: with size 0
                        // the range is 0..-1 and coerceIn throws IllegalArgumentException.
                        val index = event.page.coerceIn(0, templates.size - 1)
                        val selection = SelectionList.copy(
                            templates,
                            null,
                            index,
                            1
                        )
                        val duration = State.Loaded.copy(
                            action,
                            selection,
                            6
                        )
                        // The state and the ShowTemplate effect both come from the same clamped
                        // selection, so the shown template always matches the stored one.
                        transitionResult.withEffect(
                            duration,
                            ShowTemplate(
                                (selection.selected as TemplateItem)
                                    .template
                            )
                        )
                    }

                    ConfirmClicked -> {
                        transitionResult.withEffect(
                            State.Loaded.copy(
                                action,
                                null,
                                5
                            ),
                            Confirm
                        )
                    }

                    DismissClicked -> {
                        transitionResult.withEffect(
                            action,
                            Dismiss
                        )
                    }

                    is TemplateClicked -> {
                        transitionResult.withEffect(
                            action,
                            OpenTemplate(event.template)
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The kinds not built yet (TransitionReducerRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
