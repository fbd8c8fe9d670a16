package app.settings

import app.processing.ActionDispatcher
import app.processing.AdvanceStep
import app.processing.AssetList
import app.processing.CheckOnboardingCompletedLambda
import app.processing.ClearOnboardingLambda
import app.processing.InsetState
import app.processing.LoadOnboardingFlowLambda
import app.processing.LoadPromotionLambda
import app.processing.PageIndexResult
import app.processing.PromotionViewModel
import app.processing.QuestionAnswered
import app.processing.QuestionUpdated
import app.processing.RunInCoroutineScopeLambda
import app.processing.SendPromotionAnswersLambda
import app.reel.sink.RunnableEffect as EffectJob

/**
 * One callable that serves many call sites. `kind` picks the branch, and `captured` holds the
 * single value that branch closes over. Each branch casts both `captured` and the argument to its
 * own types, so a mismatched kind and payload throws ClassCastException.
 *
 * Built here: kind 0, the settings' effects that start with the store (the user and the
 * subscription status followed) and those of the items (contact support, the links,
 * the restore of purchases, the log-out); kind 25, the onboarding questionnaire's effects (PromotionViewModel).
 * Kind 0's other effects and the other kinds stand in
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
                        effect == ContactSupportRequested -> EffectJob(ContactSupportJob(null, viewModel))
                        effect == PrivacyPolicyRequested -> EffectJob(PrivacyPolicyJob(null, viewModel))
                        effect == TermsRequested -> EffectJob(TermsJob(null, viewModel))
                        effect == RestorePurchasesRequested -> EffectJob(RestorePurchasesJob(null, viewModel))
                        effect is LogOutAction -> EffectJob(LinkJob(null, viewModel))
                        // The other links, named in no first-commit line (SettingsActions.kt).
                        effect == InstagramRequested -> EffectJob { viewModel.openInstagramCoroutine() }
                        effect == FaqRequested -> EffectJob { viewModel.openSupportCoroutine() }
                        effect == SubscriptionTermsRequested -> EffectJob { viewModel.openSubscriptionCoroutine() }
                        // The effects not built yet (DispatchingFunctionRoles.kt).
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                25 -> {
                    val effect = it as AssetList
                    val viewModel = captured as PromotionViewModel
                    // Every questionnaire effect maps to one job, and an unmatched effect throws.
                    return when {
                        effect == PageIndexResult -> EffectJob { sink -> LoadOnboardingFlowLambda(viewModel)(sink) }
                        effect == InsetState -> EffectJob { sink -> ClearOnboardingLambda(viewModel)(sink) }
                        effect is QuestionUpdated -> EffectJob { sink -> LoadPromotionLambda(viewModel, effect)(sink) }
                        effect is QuestionAnswered -> EffectJob { sink -> SendPromotionAnswersLambda(viewModel, effect)(sink) }
                        effect == ActionDispatcher -> EffectJob { sink -> RunInCoroutineScopeLambda(viewModel)(sink) }
                        effect == AdvanceStep -> EffectJob { sink -> CheckOnboardingCompletedLambda(viewModel)(sink) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The kinds not built yet (DispatchingFunctionRoles.kt).
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
