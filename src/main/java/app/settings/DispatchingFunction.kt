package app.settings

import app.reel.sink.RunnableEffect as EffectJob

/**
 * One callable that serves many call sites. `kind` picks the branch, and `captured` holds the
 * single value that branch closes over. Each branch casts both `captured` and the argument to its
 * own types, so a mismatched kind and payload throws ClassCastException.
 *
 * Built here: kind 0, the settings' effects that start with the store (the user and the
 * subscription status followed). Kind 0's other effects and the other kinds stand in
 * DispatchingFunctionRoles.kt, which is not built (README).
 */
class DispatchingFunction(val captured: Any?, val kind: Int) : (Any?) -> Any? {
        override fun invoke(it: Any?): Any? {
            when (kind) {
                0 -> {
                    val effect = it as SettingsEffect
                    val viewModel = captured as ProfileViewModel
                    return when {
                        // Menu and item requests get a lambda job, so the collector is handed to a
                        // long-running flow collection.
                        effect == MenuRequested -> EffectJob { collector -> CollectStateFlow(collector, viewModel).run() }
                        effect is ItemsRequested -> EffectJob { collector -> CollectItemsFlow(collector, viewModel).run() }
                        // The effects not built yet (DispatchingFunctionRoles.kt).
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The kinds not built yet (DispatchingFunctionRoles.kt).
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
