/*
 * Turns one input into one result, with the branch chosen by the kind fixed at construction and
 * the state field cast to whatever object that branch works on. Most branches take an effect value
 * and a view model and return a RunnableEffect that wraps the matching handler, which is handed
 * the Sink only when the effect runs. Other branches build a value straight away: a Boolean audio
 * check, a PlayerView, a rewritten template UI state, a transform rule or the decoder's input
 * flag. Kinds 8, 18 and 23 write into their state or configure their input, and then fall through
 * to return Unit. Because the class is itself an (Any?) -> Any? function, one instance can be
 * passed wherever such a callback is expected, and the pair (state, kind) it was built with never
 * changes.
 */
package app.ui

import android.content.Context
import android.media.MediaMetadataRetriever
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import export.AudioTrackDescription
import app.export4.DefaultExportManager
import app.markers.OverrideTransformUpdateComponent
import app.markers.TransformUpdateComponent
import app.rules.RuleFactory
import app.output.RetrieverSource
import app.logging.Logger2
import app.paywall.CloseEvent
import app.paywall.CloseFlowRequested
import app.paywall.ClosePaywallTapped
import app.paywall.CoroutineScopeRunner
import app.paywall.EmitStartEvent
import app.paywall.EnableAppConfig
import app.paywall.EnableConfig
import app.paywall.OpenGate
import app.paywall.OpenTermsLauncher
import app.paywall.PaywallSink
import app.paywall.PaywallStateBuilder
import app.paywall.PremiumPopUpViewModel
import app.paywall.PrivacyPolicyTapped
import app.paywall.PurchaseFlow
import app.paywall.ReportLaunch
import app.paywall.RunInScope
import app.paywall.SelectedSubscription
import app.paywall.StartSubscribeFlow
import app.paywall.Started
import app.paywall.SubscriptionPageTapped
import app.paywall.TermsTapped
import app.paywall.VideoPaywallStateBuilder
import app.paywall.closeFlow
import app.paywall.closePaywall
import app.paywall.openPrivacyPolicy
import app.paywall.openSubscriptionPage
import app.paywall.paywallGate
import app.paywall.publishOffers
import app.billing.CloseScreen
import app.billing.InitialState
import app.billing.NavigateToManagementScreenEvent
import app.billing.OpenCancelHelp
import app.billing.OpenCancelHelpContinuation
import app.billing.OpenContactSupport
import app.billing.RefreshContinuation
import app.billing.Retry
import app.billing.SinkCollectContinuation
import app.billing.SubmitActionContinuation
import app.billing.SubmitContinuation
import app.billing.SubscriptionEvent
import app.billing.SubscriptionsViewModel
import app.billing.loadSubscriptions
import app.datatypes.Uri2
import app.datatypes.orEmpty
import app.login.ChooseLogin
import app.login.ChooseLoginContinuation
import app.login.ChooseLoginViewModel
import app.login.Done
import app.login.FacebookLoginFlow
import app.login.GoogleLoginFlow
import app.login.GoogleSignIn
import app.login.GoogleSignInContinuation
import app.login.LoginEffect
import app.login.NavigateAction
import app.login.NavigateOnSuccess
import app.login.SignUpWithFacebook
import app.login.SignUpWithGoogle
import app.login.StateObserverContinuation
import app.music.ui.ReelTemplateUiState
import app.onboarding.analyzing.BuildTemplatesState
import app.onboarding.analyzing.LoadTemplates
import app.onboarding.analyzing.LoadTemplatesCoroutine
import app.onboarding.analyzing.OpenTemplateEvent
import app.onboarding.analyzing.PageCountEffect
import app.onboarding.analyzing.ReelTemplatesViewModel
import app.onboarding.analyzing.RefreshConfig
import app.onboarding.analyzing.RefreshConfigCoroutine
import app.onboarding.analyzing.ShowDefault
import app.onboarding.analyzing.ShowDefaultCoroutine
import app.onboarding.analyzing.TemplateOpenedCoroutine
import app.onboarding.analyzing.TemplateSelectedEvent
import app.onboarding.analyzing2.AnalyzingEvent
import app.onboarding.analyzing2.AnalyzingViewModel
import app.onboarding.analyzing2.LoadAnalyzingState
import app.onboarding.analyzing2.loadAnalyzingStateCoroutine
import app.flow6.DeleteProject
import app.flow6.DeleteProjectAction
import app.flow6.NoOp
import app.flow6.OpenProject
import app.flow6.ProjectAction
import app.flow6.ProjectsViewModel
import app.flow6.RecordingCancel
import app.flow6.RecordingCancelEffectHandler
import app.flow6.RecordingSave
import app.flow6.RecordingSaveEffectHandler
import app.flow6.RecordingStartEffectHandler
import app.onboarding.analyzing2.LoadGoal
import app.onboarding.analyzing2.loadGoalCoroutine
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import kotlinx.collections.immutable.PersistentMap
import reels.ReelCallbacks
import app.removebg.CloseIntro
import app.removebg.MediaPicked
import app.removebg.VideoUriChanged
import paywall.ui.CloseIntroEffect
import paywall.ui.MediaPickerResultHandler
import paywall.ui.OnboardingStep
import paywall.ui.RemoveBackgroundIntroViewModel
import paywall.ui.VideoUriObserver
import reels.AddAction
import reels.AskCloseAction
import reels.ReplaceItem
import reels.openTextSuspendLambda
import reels.saveTextSuspendLambda
import reels.CloseAction
import reels.EcsEffect
import reels.updateContent
import reels.Export
import reels.ProReelGate
import reels.ReelCleanup
import reels.ReelDraftRelease
import reels.ReelEditorViewModel
import reels.ReelInitializer
import reels.ReelMarker
import reels.ReelStarted
import media.codec.AvailableBuffer
import media.codec.BaseMediaCodecDecoder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The screens' effect mappers, one kind per view model. Built here: kind 0, the templates tab
 * (ReelsViewModel), kind 1, the sign-in choice
 * screen (ChooseLoginViewModel), kind 9, the reels maker's start (ReelEditorViewModel), kind 10, my subscriptions
 * (SubscriptionsViewModel), kind 20, the analyzing screen (AnalyzingViewModel), and kind 24, the
 * remove-background intro (RemoveBackgroundIntroViewModel), and kind 27, the premium pop-up
 * (PremiumPopUpViewModel); kind 19 is the trim screen's player view (TrimScreenContent); kind 2 keeps
 * the video export's music tracks that have sound (TrackPipelineBuilder); kind 11 is the selected entity's transform
 * rule (EntityTransformFactory); kind 14 (no built caller) releases a codec's output buffer unrendered,
 * as BaseMediaCodecDecoder's buffer manager does; kind 6 (no built caller) binds a start scope to a sink
 * (ReelCallbacks, whose scope is lifecycle-compose's LifecycleStartStopEffectScope).
 * Kinds 8 and 18 (an int and a long state set) and 23 (a Json converter on Ktor's content negotiation)
 * have no built caller either.
 * The merged class's other kinds stand in EffectDispatcherRoles.kt, which is not built (README): each
 * waits on the view model or state class it casts to.
 */
// Набор лямбд, выбираемых по kind: обработчики эффектов и вспомогательные колбэки
class EffectDispatcher(
    val state: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The kind fixed at construction selects one branch. Input and state must have the types that
     * branch casts to, or a ClassCastException is thrown.
     */
    override fun invoke(input: Any?): Any? {
        // Every branch except 8, 18 and 23 returns or throws from inside its own block, so only
        // those three reach the final return Unit.
        when (kind) {
            0 -> {
                val intro = input as IntroAction
                val viewModel = state as ReelsViewModel
                // Effects that are singletons are matched with ==, and effects that carry data are
                // matched with is so the branch can read their fields; the first matching
                // condition wins.
                return when {
                    // DecodeOptions returns the view model's context itself instead of
                    // wrapping anything in a RunnableEffect.
                    intro == DecodeOptions -> viewModel.context
                    // The wrapped collector is built fresh each time the effect runs and is
                    // invoked with the sink it is given.
                    intro == CollectFloatContinuationB -> RunnableEffect { ScopedBannerCollector(viewModel)(it) }

                    intro is SelectTemplateWithSource -> {
                        val template = intro.template
                        // A selection without a template gets a fixed coroutine instead, because
                        // TemplateSelectionHandler needs a non-null template.
                        if (template == null) {
                            RunnableEffect(NoTemplateCoroutine(2, null))
                        } else {
                            RunnableEffect {
                                // with makes the handler the receiver, so it() calls the handler's
                                // invoke with the running sink.
                                with(TemplateSelectionHandler(intro.clickSource, viewModel, template)) { it() }
                            }
                        }
                    }

                    // This handler gets only the sink, not the view model.
                    intro == ShowLoading.INSTANCE -> RunnableEffect { BannerDelayCoroutine(it) }
                    // The intro value is passed along so the coroutine can read the data it
                    // carries.
                    intro is OpenReels -> RunnableEffect { TemplateSendCoroutine(viewModel, intro, it) }

                    intro is OpenRemoveBgIntroShown -> RunnableEffect { BannerSendCoroutine(viewModel, intro, it) }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val effect = input as LoginEffect
                val viewModel = state as ChooseLoginViewModel
                return when {
                    // NavigateAction is matched by type because it carries data that its
                    // continuation reads; the other login effects here are singletons.
                    effect is NavigateAction -> RunnableEffect { StateObserverContinuation(viewModel, effect)(it) }

                    effect == GoogleSignIn -> RunnableEffect { GoogleSignInContinuation(viewModel, effect)(it) }

                    effect == ChooseLogin -> RunnableEffect { ChooseLoginContinuation(viewModel, effect)(it) }

                    effect is SignUpWithFacebook -> RunnableEffect { FacebookLoginFlow(viewModel, effect)(it) }

                    effect is SignUpWithGoogle -> RunnableEffect { GoogleLoginFlow(viewModel, effect)(it) }

                    // Done needs only the view model, so the effect itself is not passed on.
                    effect == Done -> RunnableEffect { NavigateOnSuccess(viewModel)(it) }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // Kind 2 answers whether one audio track description points to media that has
                // sound, using the export manager's context to open its uri.
                val exportManager = state as DefaultExportManager
                val context = exportManager.context
                val audioTrack = input as AudioTrackDescription
                // A new retriever is made on every call and is released in the finally block
                // below, so none outlives the call.
                val retriever = MediaMetadataRetriever()
                return try {
                    // If opening the uri fails, the exception leaves the method, but the finally
                    // block still releases the retriever first.
                    RetrieverSource.setDataSource(retriever, context, audioTrack.uri)
                    // The result is true only when the metadata value is exactly "yes"; any other
                    // string, or null when the key is not present, gives false.
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
                } catch (e: Exception) {
                    throw e
                } finally {
                    // A failure while releasing is logged and swallowed, so it cannot replace the
                    // Boolean result or an exception already being thrown.
                    try {
                        retriever.release()
                    } catch (e: Exception) {
                        Logger2.logError("MediaMetadataRetriever.useSafe", e)
                    }
                }
            }

            6 -> {
                val watcher = input as LifecycleStartStopEffectScope
                val reelsMakerController = state as Sink
                // A new ReelCallbacks object is built on each call and joins the start/stop scope
                // to the sink taken from state.
                return ReelCallbacks(watcher, reelsMakerController)
            }

            9 -> {
                val effect = input as ReelMarker
                val viewModel = state as ReelEditorViewModel
                // The reels maker's effects. Its other effects wait in EffectDispatcherRoles.kt.
                return when {
                    // This lambda ignores the sink it is handed; ReelCleanup works only from the
                    // effect and the view model.
                    effect is AskCloseAction -> RunnableEffect { ReelCleanup(effect, viewModel).run() }
                    // A frame's add or replace: the media picker's pick goes back to the store (AddedItem, ReplacedEvent).
                    effect is AddAction -> RunnableEffect(openTextSuspendLambda(effect, viewModel))
                    effect is ReplaceItem -> RunnableEffect(saveTextSuspendLambda(effect, viewModel))
                    // Like AskCloseAction, CloseAction's handler is run without the sink.
                    effect is CloseAction -> RunnableEffect { ReelDraftRelease(effect, viewModel).run() }
                    // Export goes through ProReelGate, which receives both the effect and the view
                    // model.
                    effect is Export -> RunnableEffect { ProReelGate(effect, viewModel).run() }
                    // ReelInitializer is one of the handlers in this branch that receives the
                    // running sink.
                    effect == ReelStarted -> RunnableEffect { ReelInitializer(viewModel).run(it) }
                    // AwaitDeferredCoroutine is reels' updateContent (ContentUpdater.kt): the effect's work on the world
                    // controller, awaited (the loaded reel's readiness, a frame's media).
                    effect is EcsEffect -> RunnableEffect { updateContent(it, effect) }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            10 -> {
                val effect = input as SubscriptionEvent
                val viewModel = state as SubscriptionsViewModel
                return when {
                    // Each singleton is paired here with an extension on the view model, and this
                    // pairing alone decides which one runs; for example, OpenContactSupport runs
                    // RefreshContinuation and CloseScreen runs SubmitContinuation.
                    effect == InitialState -> RunnableEffect { viewModel.SinkCollectContinuation(it) }

                    effect == OpenCancelHelp -> RunnableEffect { viewModel.OpenCancelHelpContinuation(it) }

                    effect == OpenContactSupport -> RunnableEffect { viewModel.RefreshContinuation(it) }

                    effect == CloseScreen -> RunnableEffect { viewModel.SubmitContinuation(it) }

                    // This event is the only one in this branch that is handed on as a second
                    // argument, so the handler can read its data.
                    effect is NavigateToManagementScreenEvent -> RunnableEffect { viewModel.SubmitActionContinuation(it, effect) }

                    // Retry runs the same loadSubscriptions call again with the sink.
                    effect == Retry -> RunnableEffect { viewModel.loadSubscriptions(it) }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            12 -> {
                val effect = input as BuildTemplatesState
                val viewModel = state as ReelTemplatesViewModel
                return when {
                    // The singleton template effects each get a new coroutine object built around
                    // the view model.
                    effect == LoadTemplates -> RunnableEffect { LoadTemplatesCoroutine(viewModel)(it) }

                    effect == RefreshConfig -> RunnableEffect { RefreshConfigCoroutine(viewModel)(it) }

                    // OpenTemplateEvent carries data, so it is matched by type and handed to its
                    // coroutine.
                    effect is OpenTemplateEvent -> RunnableEffect { TemplateOpenedCoroutine(viewModel, effect)(it) }

                    effect == ShowDefault -> RunnableEffect { ShowDefaultCoroutine(viewModel)(it) }

                    // PageCountEffect is the compiled form of a suspend lambda (a SuspendLambda of arity 2).
                    effect is TemplateSelectedEvent -> @Suppress("UNCHECKED_CAST") RunnableEffect(
                        PageCountEffect(null, viewModel, effect) as suspend (Sink) -> Unit
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            13 -> {
                val reelTemplateUiState = input as ReelTemplateUiState
                // The template is the key used to look up its preview in the map held in state.
                val template = reelTemplateUiState.template
                val exampleIds = state as PersistentMap<*, *>
                // A template with no entry, or one whose entry is null, ends up with the orEmpty
                // value of a missing Uri2 as its preview, so the rebuilt state always gets a
                // preview value.
                val exampleIds2 = exampleIds.get(template) as Uri2?
                val preview = exampleIds2?.value.orEmpty()
                // Only preview changes. Template, frames, duration, songName and isPremiumRequired are
                // copied as they were.
                return ReelTemplateUiState(
                    reelTemplateUiState.template,
                    preview,
                    reelTemplateUiState.frames,
                    reelTemplateUiState.duration,
                    reelTemplateUiState.songName,
                    reelTemplateUiState.isPremiumRequired
                )
            }

            14 -> {
                val availableBuffer = input as AvailableBuffer
                // Kind 14 returns the decoder's inputEnabled flag, and it releases the buffer only
                // while that flag is true.
                val baseMediaCodecDecoder = state as BaseMediaCodecDecoder
                if (baseMediaCodecDecoder.inputEnabled) {
                    // Индекс выходного буфера хранится в старших 32 битах
                    val index = (availableBuffer.value shr 32).toInt()
                    // Passing false releases the buffer back to the codec without rendering it to
                    // a surface.
                    baseMediaCodecDecoder.codec.releaseOutputBuffer(index, false)
                }
                // When the flag is false, nothing is released and false is returned, so the caller
                // can tell whether the buffer was given back.
                return baseMediaCodecDecoder.inputEnabled
            }

            15 -> {
                val effect = input as ProjectAction
                val viewModel = state as ProjectsViewModel
                return when {
                    // NoOp returns the loader effect (ProjectsEffectDispatcherImpl) rather than wrapping a handler.
                    effect == NoOp -> viewModel.effectDispatcher
                    // Only the project item is passed on, not the whole OpenProject effect.
                    effect is OpenProject -> RunnableEffect(RecordingStartEffectHandler(effect.item, viewModel))

                    // DeleteProject also hands over just its item, together with the view model.
                    effect is DeleteProject -> RunnableEffect(DeleteProjectAction(effect.item, viewModel))

                    // The recording effects carry nothing their handlers need, so only the view
                    // model is passed.
                    effect is RecordingCancel -> RunnableEffect(
                        RecordingCancelEffectHandler(viewModel)
                    )

                    effect is RecordingSave -> RunnableEffect(
                        RecordingSaveEffectHandler(viewModel)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            19 -> {
                // Kind 19 builds a new PlayerView on each call from the given Context, and the
                // caller becomes the owner of the view.
                val context = input as Context
                val resource = PlayerView(context).apply {
                    // Hiding the controller and turning it off means the view shows no playback
                    // controls.
                    hideController()
                    setUseController(false)
                    // RESIZE_MODE_FIT scales the video to fit inside the view while keeping its
                    // aspect ratio.
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    // The player is cast from state here, so a state of the wrong type throws only
                    // after the view has been created.
                    setPlayer(state as ExoPlayer)
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                }
                return resource
            }

            20 -> {
                val analyzingEvent = input as AnalyzingEvent
                val viewModel = state as AnalyzingViewModel
                return when {
                    // Both analyzing coroutines take the view model alone; the sink passed to the
                    // lambda is not used.
                    analyzingEvent == LoadGoal -> RunnableEffect { loadGoalCoroutine(viewModel) }

                    analyzingEvent == LoadAnalyzingState -> RunnableEffect { loadAnalyzingStateCoroutine(viewModel) }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            24 -> {
                val effect = input as OnboardingStep
                val viewModel = state as RemoveBackgroundIntroViewModel
                // A when with a subject compares the effect against each singleton with equals, in
                // the order written.
                return when (effect) {
                    VideoUriChanged -> RunnableEffect { VideoUriObserver(viewModel)(it) }
                    CloseIntro -> RunnableEffect { CloseIntroEffect(viewModel)(it) }
                    MediaPicked -> RunnableEffect { MediaPickerResultHandler(viewModel)(it) }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            27 -> {
                val effect = input as PaywallSink
                val viewModel = state as PremiumPopUpViewModel
                // CloseEvent, StartSubscribeFlow, ReportLaunch and SelectedSubscription pass the
                // event to their handler (the two state builders are compiled suspend lambdas). The
                // others are singletons compared with ==.
                return when {
                    // The subscriptions carried by CloseEvent are passed to publishOffers along
                    // with the sink.
                    effect is CloseEvent -> RunnableEffect { viewModel.publishOffers(it, effect.subscriptions) }

                    effect == PrivacyPolicyTapped -> RunnableEffect { viewModel.openPrivacyPolicy(it) }

                    effect == SubscriptionPageTapped -> RunnableEffect { viewModel.openSubscriptionPage(it) }

                    effect == CloseFlowRequested -> RunnableEffect { viewModel.closeFlow(it) }
                    // The terms, start, config and scope handlers are new objects around the view
                    // model, each called with the sink.
                    effect == TermsTapped -> RunnableEffect { OpenTermsLauncher(viewModel)(it) }

                    // StartSubscribeFlow carries data, so it is matched by type and passed to the
                    // purchase flow.
                    effect is StartSubscribeFlow -> RunnableEffect { PurchaseFlow(viewModel, effect)(it) }

                    effect == Started -> RunnableEffect { EmitStartEvent(viewModel)(it) }
                    effect == EnableConfig -> RunnableEffect { EnableAppConfig(viewModel)(it) }
                    effect == RunInScope -> RunnableEffect { CoroutineScopeRunner(viewModel)(it) }

                    // The gate and close actions are extension functions on the view model that
                    // take the sink.
                    effect == OpenGate -> RunnableEffect { viewModel.paywallGate(it) }
                    effect == ClosePaywallTapped -> RunnableEffect { viewModel.closePaywall(it) }

                    effect is ReportLaunch -> @Suppress("UNCHECKED_CAST") RunnableEffect(
                        PaywallStateBuilder(null, viewModel, effect) as suspend (Sink) -> Unit
                    )

                    effect is SelectedSubscription -> @Suppress("UNCHECKED_CAST") RunnableEffect(
                        VideoPaywallStateBuilder(null, viewModel, effect) as suspend (Sink) -> Unit
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }


            11 -> {
                // Kind 11 returns whatever the rule factory's with call gives back, based on the
                // component chosen here.
                val propertyUpdateFactory = input as RuleFactory
                val flag = state as Boolean
                // A true flag picks the override transform component and false picks the plain
                // transform component; both are the classes' shared INSTANCE objects.
                return when (flag) {
                    true -> propertyUpdateFactory.with(OverrideTransformUpdateComponent.INSTANCE)
                    false -> propertyUpdateFactory.with(TransformUpdateComponent.INSTANCE)
                }
            }

            8 -> {
                // Kind 8 stores the int in the state's intValue and then falls through to return
                // Unit.
                val intValue = input as Int
                (state as T.i0_2).intValue = intValue
            }

            18 -> {
                // Kind 18 does the same for a long and the state's longValue.
                val longValue = input as Long
                (state as T.j0_2).longValue = longValue
            }

            // Kind 23 registers the given Json instance as the converter for application/json on
            // the content negotiation config, and then returns Unit.
            23 -> {
                (input as ContentNegotiationConfig).json(
                    state as Json,
                    ContentType.Application.Json
                )
            }

            // The kinds not built yet (EffectDispatcherRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the kinds that write a value or configure their input get here, so they all give
        // back Unit.
        return Unit
    }
}
