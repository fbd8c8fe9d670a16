package app.settings

import app.asset.AssetManager
import app.asset.AssetManager2
import app.asset.ForwardRequest
import app.asset.SessionStore
import kotlinx.collections.immutable.persistentListOf
import app.processing.ActionDispatcher
import com.google.common.collect.SetMultimap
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
 * subscription status followed) and those of the items (contact support, the links, the subscription items,
 * the restore of purchases, the log-out); kind 25, the onboarding questionnaire's effects (PromotionViewModel);
 * kinds 15 and 16, the asset manager's store registration and release.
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
                        // The other links, whose effects SettingsActions.kt names.
                        effect == InstagramRequested -> EffectJob { viewModel.openInstagramCoroutine() }
                        effect == FaqRequested -> EffectJob { viewModel.openSupportCoroutine() }
                        effect == SubscriptionTermsRequested -> EffectJob { viewModel.openSubscriptionCoroutine() }
                        effect == AccessSubscriptionRequested -> EffectJob { viewModel.accessSubscriptionCoroutine() }
                        effect == MySubscriptionRequested -> EffectJob { viewModel.mySubscriptionCoroutine() }
                        effect == SignInRequested -> EffectJob { viewModel.openSettingsCoroutine() }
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
                15 -> {
                    val map = it as SetMultimap<Any?, Any?>
                    val request = captured as SessionStore
                    val existing = map.get(request.getRemoteAddress())
                    // Only add the request when no entry with the same key is registered yet.
                    if (existing.none { entry -> (entry as SessionStore).getLocalAddress() == request.getLocalAddress() }) {
                        map.put(request.getRemoteAddress(), request)
                    }
                    return Unit
                }
                16 -> {
                    // The asset manager's release (AssetManager.release, under its tasks' write
                    // lock): the batch release of DispatchingFunctionRoles.kt's kind 16 read on
                    // this version's tables (uriToId for its entries, info for its loaders,
                    // registeredAssets for its resolvers). Each asset still held is taken out of
                    // its store and handed to its loader; an id with no info entry is skipped.
                    val data = it as AssetManager2
                    val manager = captured as AssetManager
                    for (id in data.uriToId.values) {
                        val entry = data.info[id] ?: continue
                        val asset = data.registeredAssets[entry.type]?.delete?.invoke(id)
                        if (asset != null) {
                            manager.writeQueue.enqueue(ForwardRequest(manager.findLoader(entry.type, entry.uri, entry.config), entry, asset))
                        }
                        manager.monitors.forEach { listener -> listener.onClose(entry.uri, entry.config, id) }
                    }
                    // Every table is cleared after the loop, then the listener list is reset.
                    data.uriToId.clear()
                    data.info.clear()
                    data.registeredAssets.clear()
                    data.handleProviders.clear()
                    manager.monitors.list.set(persistentListOf())
                    return Unit
                }
                // The kinds not built yet (DispatchingFunctionRoles.kt).
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
