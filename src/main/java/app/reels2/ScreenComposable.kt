/*
 * Supplies the composable body for each navigation destination: invoke switches on screenId and,
 * for the chosen id, takes the RouteEntry from arg2 and the RuntimeComposer from arg3, then builds
 * that screen inside balanced composer groups. Most bodies follow one pipeline: resolve a view
 * model from the current ViewModelStoreOwner, collect its state flow, register remembered effects
 * for screen tracking and navigation, and hand the state to a content lambda inside an app theme.
 * Remembered callbacks live in composer slots and are rebuilt only when a value they capture
 * changes or the slot still holds SlotMarkers.EMPTY. Three destinations are built in private
 * helpers that take the same four arguments, and any id outside 0 to 15 falls through to the
 * splash screen.
 */
package app.reels2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.navigation2.ContentComposable as AuthContent
import app.composables.ComposableLambdas
import app.export.ExportContent
import app.export.ExportViewModel
import app.main.ExportNavigationEffect
import app.main.ExportTrackingEffect
import app.login.ChooseLoginViewModel as ChooseAuthViewModel
import app.ui.settings.OpenSettingsAction as ChooseAuthArgsEffect
import app.ui.settings.BooleanConsumer as ChooseAuthEventHandler
import app.login.ChooseAuthContent
import app.email.CheckEmailViewModel as EmailCheckViewModel
import app.emailcontent.EmailCheckContent
import app.ui.settings.BooleanSettingConsumer as EmailCheckEventHandler
import app.login.EmailCheckNavigationEffect
import app.login.viewmodel.EmailLoginViewModel
import app.emailloginui.EmailLoginContent
import app.ui.settings.BooleanStateConsumer as EmailLoginEventHandler
import app.login.EmailLoginNavigationEffect
import app.ui.settings.ThemedContent as LoginResultContent
import app.login.ChooseAuthMessageEffect
import app.login.ChooseAuthNavigationEffect
import app.login.LoginTrackingEffect
import app.ui.settings.LoginArguments
import app.callbacks.LaunchCallback
import app.containers.ContentSlot
import app.eventobservers.EventObservers
import app.shared.PrimaryLoginEvents
import app.shared.SecondaryLoginEvents
import app.tracking.HostStates
import app.wrappers.LambdaWrappers
import b0.c_2 as ComposableLambdaHolder
import com.landetia.android.app.compose.components.AnalyticsHandlerCalls.ReportOnLaunch
import app.extras.ExtrasDefaults
import app.factories.ViewModelFactories
import app.flows.FlowStates
import app.lambdas.ComposeLambdaFunction
import app.onboarding.AnalyzingTrackingEffect
import app.onboarding.analyzing2.AnalyzingViewModel
import app.runtime.SnapshotFlows
import app.subscription.SubscriptionViewModel as AccountViewModel
import app.ui.MenuLambda as AnalyzingContent
import app.flow13.ClearPageArgumentEffect
import app.flow13.ComposeScreenContent
import app.flow13.SplashScreenKt
import app.navigation.Page
import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import app.onboarding.ChooseAuthTrackingEffect
import app.owners.LocalOwners
import runtime.Effects
import app.runtime.RuntimeComposer
import app.runtime.SlotMarkers
import app.splash.SplashNavigationEffect
import app.splash.SplashTrackingEffect
import app.config2.AppConfigViewModel as SplashViewModel
import app.ui4.SplashContent
import app.theme.AppThemes
import app.tracking.ScreenTracking
import app.tracking.SplashHandles
import app.viewmodels.ViewModelResolver
import app.premium.PremiumPopUpState
import app.paywall.PremiumPopUpViewModel
import app.premiumpopup.PremiumPopupNavigationEffect
import app.premiumpopup.PremiumPopupTrackingEffect
import app.premiumui.PremiumPopUpScreen
import app.onboarding.analyzing.ReelTemplatesViewModel as TemplatePreviewViewModel
import app.onboarding.analyzing.PageScopeProvider as TemplatePreviewState
import app.templatepreview.TemplatePreviewScreen
import app.gallery.GalleryViewModel as ReelFlowViewModel
import app.reel.ReelHolder
import app.reel.ReelViewModel as ReelExportViewModel
import app.gallery.StateSource as ReelFlowState
import app.gallery.MediaPickerScreen as ReelFlowScreen
import reels.ReelContent
import reels.ReelEditorViewModel
import reels.ReelsScreenState
import app.dradelix.DradeLixViewModel as PreviewViewModel
import app.main.PreviewNavigationEffect
import app.main.PreviewTrackingEffect

/** Bodies of the navigation destinations, selected by [screenId]. */
class ScreenComposable(
    val navigator: RouteNavigator,
    val screenId: Int
) : ComposeLambdaFunction {
    /**
     * Called with four untyped arguments, of which only arg2 and arg3 are read: arg2 as the
     * RouteEntry of the destination and arg3 as the RuntimeComposer. A value of the wrong type in
     * either throws ClassCastException at its cast. Every branch yields Unit, so the Any result
     * carries no data. Each branch opens a replace group with its own key and must close exactly
     * as many groups as it opens, including the two nested groups around each view model lookup,
     * so the composer's group sequence stays balanced.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any {
        // screenId is fixed for the instance, so one instance always renders the same destination.
        // Ids 0 to 15 each have a branch or a helper; any other value, such as 16 or -1, goes to
        // the else branch and renders the splash screen.
        return when (screenId) {
            14 -> {
                // Destination 14 reads no RouteEntry and resolves no view model: it records a
                // screen view under the name ChooseAuth and shows AuthContent, built with the
                // navigator and selector 1, inside the default theme.
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(169930405)
                val tracker = ScreenTracking.rememberScreenTracker("ChooseAuth", composer)
                composer.startReplaceGroup(144031824)
                val trackerChanged = composer.changedInstance(tracker)
                // rememberedValue returns what this slot stored on the previous composition, or
                // SlotMarkers.EMPTY on the first one. On first entry the check is true, so a new
                // effect is built and stored. On a later recomposition with the same tracker
                // instance, changedInstance is false and the slot is filled, so the stored effect
                // is reused and keeps its identity.
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === SlotMarkers.EMPTY) {
                    trackingEffect = ChooseAuthTrackingEffect(tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                // The slot is typed Any, so the cast restores the callback type. It holds because,
                // within this group, the slot is only ever written with a
                // ChooseAuthTrackingEffect.
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // The tracker, not the callback, is passed as the effect key, so replacing only
                // the callback object leaves the key unchanged.
                Effects.launchedEffect(composer, tracker, onTrack)
                AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(1260222955, AuthContent(navigator, 1), composer), composer, 48)
                composer.endReplaceGroup()
                Unit
            }
            4 -> {
                // Destination 4 is the full choose-auth screen. Its steps run in this order: login
                // arguments, view model, state, a launch report, an argument effect, two event
                // observers, a navigation effect, a message host with its effect, then tracking
                // and themed content. Keeping this order fixed keeps the composer's slots in the
                // same sequence on every composition.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(1202084563)
                // The login arguments are derived from the entry and the navigator. Every later
                // step that needs the theme flag or the variant reads it from this object.
                val loginArgs = LoginArguments.rememberLoginArguments(entry, navigator, composer)
                composer.startReplaceableGroup(1890788296)
                // Resolution needs a ViewModelStoreOwner from the composition. When none is
                // provided, the screen fails at once with IllegalStateException instead of
                // building a model with no owner. Both replaceable groups opened around this
                // lookup are closed right after resolve and before the cast.
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // An owner that supplies default creation extras has them passed to the resolver.
                // Any other owner gets ExtrasDefaults.EMPTY.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(ChooseAuthViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                // The resolver returns an untyped model, so this cast depends on it returning an
                // instance of the class that was requested.
                val viewModel = model as ChooseAuthViewModel
                // uiState is the collected state holder, not a snapshot of its value. It is passed
                // whole into the content body built further down.
                val uiState = FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0)
                // With a zero-length key array, nothing in the keys can differ between
                // compositions, so only the callback passed beside it varies.
                val keys = arrayOfNulls<Any>(0)
                composer.startReplaceGroup(-1346692838)
                val argsChanged = composer.changed(loginArgs)
                var launchCallback = composer.rememberedValue()
                // empty is read once here and reused by every remembered check that follows in
                // this branch.
                val empty = SlotMarkers.EMPTY
                if (argsChanged || launchCallback === empty) {
                    // The callback captures loginArgs, so it is rebuilt whenever
                    // changed(loginArgs) reports a difference. Selector 9 is passed to
                    // LaunchCallback as given.
                    launchCallback = LaunchCallback(loginArgs, 9)
                    composer.updateRememberedValue(launchCallback)
                }
                val onLaunch = launchCallback as () -> Unit
                composer.endReplaceGroup()
                ReportOnLaunch(keys, onLaunch, composer, 0)
                // The theme flag, not loginArgs, is the key of the argument effect. For example, a
                // new loginArgs with the same flag keeps the same key, while the remembered
                // ChooseAuthArgsEffect is still rebuilt from the new arguments.
                val alternateKey: Boolean? = loginArgs.useAlternateTheme()
                composer.startReplaceGroup(-1346689345)
                // Kotlin's or on Booleans is a plain infix call that evaluates both sides. Every
                // changed call therefore runs on every composition, and the slots those calls read
                // stay in a fixed order whichever one reports a change.
                val argsEffectChanged = composer.changed(viewModel) or composer.changed(loginArgs)
                var argsEffect = composer.rememberedValue()
                if (argsEffectChanged || argsEffect === empty) {
                    argsEffect = ChooseAuthArgsEffect(viewModel, loginArgs, null)
                    composer.updateRememberedValue(argsEffect)
                }
                val onArgs = argsEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, alternateKey, onArgs)
                // PrimaryLoginEvents and SecondaryLoginEvents are shared objects, so destinations
                // 4, 6 and 7 all observe the same two event sources, each through its own handler.
                val primaryEvents = PrimaryLoginEvents.events
                // Both observers read the results set on the entry (the failure and no-internet screens' "try again") while it is started.
                val primaryLifecycle = entry
                composer.startReplaceGroup(-1346676389)
                val primaryChanged = composer.changed(viewModel)
                var primaryHandler = composer.rememberedValue()
                if (primaryChanged || primaryHandler === empty) {
                    // The handler is built with index 0 here and index 1 for the secondary stream.
                    // Both capture only the view model, so only a change of view model rebuilds
                    // them.
                    primaryHandler = ChooseAuthEventHandler(viewModel, 0)
                    composer.updateRememberedValue(primaryHandler)
                }
                val onPrimary = primaryHandler as Function1<*, *>
                composer.endReplaceGroup()
                // The entry is passed as the lifecycle argument, which ties this observer to the
                // destination's entry rather than to the composition alone.
                EventObservers.observe(primaryEvents, primaryLifecycle, onPrimary, composer, 0)
                val secondaryEvents = SecondaryLoginEvents.events
                val secondaryLifecycle = entry
                composer.startReplaceGroup(-1346671557)
                val secondaryChanged = composer.changed(viewModel)
                var secondaryHandler = composer.rememberedValue()
                if (secondaryChanged || secondaryHandler === empty) {
                    secondaryHandler = ChooseAuthEventHandler(viewModel, 1)
                    composer.updateRememberedValue(secondaryHandler)
                }
                val onSecondary = secondaryHandler as Function1<*, *>
                composer.endReplaceGroup()
                EventObservers.observe(secondaryEvents, secondaryLifecycle, onSecondary, composer, 0)
                composer.startReplaceGroup(-1346667548)
                val navigationChanged = composer.changed(viewModel) or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                if (navigationChanged || navigationEffect === empty) {
                    // The navigation effect is launched with Unit as its key, and that key never
                    // changes. A new view model or navigator rebuilds the remembered callback, but
                    // the key stays the same.
                    navigationEffect = ChooseAuthNavigationEffect(viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, Unit, onNavigation)
                // The host state comes from HostStates and is captured, together with the view
                // model, in the message effect below. The effect is rebuilt when either of them
                // changes.
                val hostState = HostStates.rememberHostState(null, composer, 0, 1)
                composer.startReplaceGroup(-1346630742)
                val messageChanged = composer.changed(viewModel) or composer.changedInstance(hostState)
                var messageEffect = composer.rememberedValue()
                if (messageChanged || messageEffect === empty) {
                    messageEffect = ChooseAuthMessageEffect(viewModel, hostState, null)
                    composer.updateRememberedValue(messageEffect)
                }
                val onMessage = messageEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // viewModel.events is the key here, so a different events object gives the message
                // effect a different key.
                Effects.launchedEffect(composer, viewModel.events, onMessage)
                // Both values are read once per composition. useAlternate picks the theme below,
                // and both are captured in the content body.
                val useAlternate = loginArgs.useAlternateTheme()
                val variant = loginArgs.variant()
                // This group wraps the tracker, the content slot and the theme choice. The first
                // of the two trailing endReplaceGroup() calls closes it, and the second closes the
                // branch's outer group.
                composer.startReplaceGroup(-17615198)
                // This screen is tracked as Login.ChooseAuth, a name separate from the ChooseAuth
                // view recorded by destination 14.
                val tracker = ScreenTracking.rememberScreenTracker("Login.ChooseAuth", composer)
                composer.startReplaceGroup(741975199)
                // changed on useAlternate rebuilds the tracking lambda when the theme flag
                // changes, as well as when the tracker changes.
                val trackerChanged = composer.changedInstance(tracker) or composer.changed(useAlternate)
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = LoginTrackingEffect(tracker, useAlternate, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceGroup(741978446)
                // The content slot has no change keys, so the body is built only while the slot is
                // EMPTY. The useAlternate, variant and uiState captured in it are therefore those
                // of the first composition, and they are kept for as long as this slot lives.
                var content = composer.rememberedValue()
                if (content === empty) {
                    val body = ChooseAuthContent(useAlternate, variant, uiState)
                    // The body is wrapped in a ComposableLambdaHolder, built with true and its own
                    // key, and LambdaWrappers.wrap turns it into the Function2 that is cast below.
                    content = LambdaWrappers.wrap(ComposableLambdaHolder(true, -1850260428, body))
                    composer.updateRememberedValue(content)
                }
                val screenContent = content as Function2<*, *, *>
                composer.endReplaceGroup()
                // When useAlternate is true, the content goes through ContentSlot selector 1 in
                // the alternate theme; otherwise it uses selector 2 in the default theme. Each arm
                // opens and closes its own group with a distinct key, so the composer keeps the
                // two arms apart when the flag flips.
                if (useAlternate) {
                    composer.startReplaceGroup(1526660888)
                    AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(1332844565, ContentSlot(screenContent, 1), composer), composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1526718393)
                    AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(2050867864, ContentSlot(screenContent, 2), composer), composer, 48)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Unit
            }
            5 -> {
                // Destinations 5, 8 and 9 share one body. They differ only in the tracked name
                // (Login.Congrats, Login.Failure, Login.NoInternet) and in the selector passed to
                // LoginResultContent (0, 1, 2). They read the login arguments only for the theme
                // flag, and they resolve AccountViewModel for the content.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(1028181148)
                val loginArgs = LoginArguments.rememberLoginArguments(entry, navigator, composer)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(AccountViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val accountViewModel = model as AccountViewModel
                // The flag is read once per composition. It decides the theme branch below and is
                // also part of the change check on the tracking callback.
                val useAlternate = loginArgs.useAlternateTheme()
                composer.startReplaceGroup(-17615198)
                val tracker = ScreenTracking.rememberScreenTracker("Login.Congrats", composer)
                composer.startReplaceGroup(741975199)
                // The callback captures both the tracker and the flag. For example, a flag that
                // flips from false to true rebuilds LoginTrackingEffect, while the effect key is
                // still the tracker.
                val trackerChanged = composer.changedInstance(tracker) or composer.changed(useAlternate)
                var trackingEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = LoginTrackingEffect(tracker, useAlternate, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceGroup(741978446)
                var content = composer.rememberedValue()
                if (content === empty) {
                    // Selector 0 goes with the Login.Congrats tracker above; destinations 8 and 9
                    // pass 1 and 2 with their own trackers. The body also receives the account
                    // view model and the navigator.
                    val body = LoginResultContent(useAlternate, accountViewModel, navigator, 0)
                    content = LambdaWrappers.wrap(ComposableLambdaHolder(true, -1850260428, body))
                    composer.updateRememberedValue(content)
                }
                val screenContent = content as Function2<*, *, *>
                composer.endReplaceGroup()
                if (useAlternate) {
                    composer.startReplaceGroup(1526660888)
                    AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(1332844565, ContentSlot(screenContent, 1), composer), composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1526718393)
                    AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(2050867864, ContentSlot(screenContent, 2), composer), composer, 48)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Unit
            }
            8 -> {
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                // Destination 8 repeats destination 5 step for step, with the Login.Failure
                // tracker and selector 1.
                composer.startReplaceGroup(1347114988)
                val loginArgs = LoginArguments.rememberLoginArguments(entry, navigator, composer)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(AccountViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val accountViewModel = model as AccountViewModel
                val useAlternate = loginArgs.useAlternateTheme()
                composer.startReplaceGroup(-17615198)
                val tracker = ScreenTracking.rememberScreenTracker("Login.Failure", composer)
                composer.startReplaceGroup(741975199)
                val trackerChanged = composer.changedInstance(tracker) or composer.changed(useAlternate)
                var trackingEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = LoginTrackingEffect(tracker, useAlternate, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceGroup(741978446)
                var content = composer.rememberedValue()
                if (content === empty) {
                    // Like every login body, this one is built only when the slot is EMPTY, so the
                    // useAlternate it captures is the value from the first composition.
                    val body = LoginResultContent(useAlternate, accountViewModel, navigator, 1)
                    content = LambdaWrappers.wrap(ComposableLambdaHolder(true, -1850260428, body))
                    composer.updateRememberedValue(content)
                }
                val screenContent = content as Function2<*, *, *>
                composer.endReplaceGroup()
                if (useAlternate) {
                    composer.startReplaceGroup(1526660888)
                    AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(1332844565, ContentSlot(screenContent, 1), composer), composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1526718393)
                    AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(2050867864, ContentSlot(screenContent, 2), composer), composer, 48)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Unit
            }
            9 -> {
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                // Destination 9 repeats destination 5 with the Login.NoInternet tracker and
                // selector 2.
                composer.startReplaceGroup(1687669431)
                val loginArgs = LoginArguments.rememberLoginArguments(entry, navigator, composer)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(AccountViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val accountViewModel = model as AccountViewModel
                val useAlternate = loginArgs.useAlternateTheme()
                composer.startReplaceGroup(-17615198)
                val tracker = ScreenTracking.rememberScreenTracker("Login.NoInternet", composer)
                composer.startReplaceGroup(741975199)
                val trackerChanged = composer.changedInstance(tracker) or composer.changed(useAlternate)
                var trackingEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = LoginTrackingEffect(tracker, useAlternate, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceGroup(741978446)
                var content = composer.rememberedValue()
                if (content === empty) {
                    val body = LoginResultContent(useAlternate, accountViewModel, navigator, 2)
                    content = LambdaWrappers.wrap(ComposableLambdaHolder(true, -1850260428, body))
                    composer.updateRememberedValue(content)
                }
                val screenContent = content as Function2<*, *, *>
                composer.endReplaceGroup()
                if (useAlternate) {
                    composer.startReplaceGroup(1526660888)
                    AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(1332844565, ContentSlot(screenContent, 1), composer), composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1526718393)
                    AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(2050867864, ContentSlot(screenContent, 2), composer), composer, 48)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Unit
            }
            6 -> {
                // Destination 6 checks an email address. Compared with destination 4, it has no
                // launch report, argument effect or message host. It keeps both event observers
                // and the Unit-keyed navigation effect, in that order, before tracking and
                // content.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(-248081493)
                val loginArgs = LoginArguments.rememberLoginArguments(entry, navigator, composer)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(EmailCheckViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as EmailCheckViewModel
                // The state is collected before the observers are registered, and the holder is
                // captured later in the content body.
                val uiState = FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0)
                val primaryEvents = PrimaryLoginEvents.events
                val primaryLifecycle = entry
                composer.startReplaceGroup(961835277)
                val primaryChanged = composer.changed(viewModel)
                var primaryHandler = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (primaryChanged || primaryHandler === empty) {
                    primaryHandler = EmailCheckEventHandler(viewModel, 0)
                    composer.updateRememberedValue(primaryHandler)
                }
                val onPrimary = primaryHandler as Function1<*, *>
                composer.endReplaceGroup()
                EventObservers.observe(primaryEvents, primaryLifecycle, onPrimary, composer, 0)
                val secondaryEvents = SecondaryLoginEvents.events
                val secondaryLifecycle = entry
                composer.startReplaceGroup(961840077)
                val secondaryChanged = composer.changed(viewModel)
                var secondaryHandler = composer.rememberedValue()
                if (secondaryChanged || secondaryHandler === empty) {
                    secondaryHandler = EmailCheckEventHandler(viewModel, 1)
                    composer.updateRememberedValue(secondaryHandler)
                }
                val onSecondary = secondaryHandler as Function1<*, *>
                composer.endReplaceGroup()
                EventObservers.observe(secondaryEvents, secondaryLifecycle, onSecondary, composer, 0)
                composer.startReplaceGroup(961844001)
                val navigationChanged = composer.changed(viewModel) or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                if (navigationChanged || navigationEffect === empty) {
                    // The navigation callback captures the view model and the navigator, and it is
                    // rebuilt when either of them changes.
                    navigationEffect = EmailCheckNavigationEffect(viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, Unit, onNavigation)
                val useAlternate = loginArgs.useAlternateTheme()
                composer.startReplaceGroup(-17615198)
                val tracker = ScreenTracking.rememberScreenTracker("Login.Email.Check", composer)
                composer.startReplaceGroup(741975199)
                val trackerChanged = composer.changedInstance(tracker) or composer.changed(useAlternate)
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = LoginTrackingEffect(tracker, useAlternate, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceGroup(741978446)
                var content = composer.rememberedValue()
                if (content === empty) {
                    // EmailCheckContent receives the theme flag, the state holder and a fixed 2.
                    // Like the other login bodies, it is captured once, on the first composition.
                    val body = EmailCheckContent(useAlternate, uiState, 2)
                    content = LambdaWrappers.wrap(ComposableLambdaHolder(true, -1850260428, body))
                    composer.updateRememberedValue(content)
                }
                val screenContent = content as Function2<*, *, *>
                composer.endReplaceGroup()
                if (useAlternate) {
                    composer.startReplaceGroup(1526660888)
                    AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(1332844565, ContentSlot(screenContent, 1), composer), composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1526718393)
                    AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(2050867864, ContentSlot(screenContent, 2), composer), composer, 48)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Unit
            }
            7 -> {
                // Destination 7 follows the same order as destination 6, but with
                // EmailLoginViewModel. Its content body is given the view model itself as well as
                // the state holder.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(1924579038)
                val loginArgs = LoginArguments.rememberLoginArguments(entry, navigator, composer)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(EmailLoginViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as EmailLoginViewModel
                val uiState = FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0)
                val primaryEvents = PrimaryLoginEvents.events
                val primaryLifecycle = entry
                composer.startReplaceGroup(-1739025513)
                val primaryChanged = composer.changed(viewModel)
                var primaryHandler = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (primaryChanged || primaryHandler === empty) {
                    primaryHandler = EmailLoginEventHandler(viewModel, 0)
                    composer.updateRememberedValue(primaryHandler)
                }
                val onPrimary = primaryHandler as Function1<*, *>
                composer.endReplaceGroup()
                EventObservers.observe(primaryEvents, primaryLifecycle, onPrimary, composer, 0)
                val secondaryEvents = SecondaryLoginEvents.events
                val secondaryLifecycle = entry
                composer.startReplaceGroup(-1739020713)
                val secondaryChanged = composer.changed(viewModel)
                var secondaryHandler = composer.rememberedValue()
                if (secondaryChanged || secondaryHandler === empty) {
                    secondaryHandler = EmailLoginEventHandler(viewModel, 1)
                    composer.updateRememberedValue(secondaryHandler)
                }
                val onSecondary = secondaryHandler as Function1<*, *>
                composer.endReplaceGroup()
                EventObservers.observe(secondaryEvents, secondaryLifecycle, onSecondary, composer, 0)
                composer.startReplaceGroup(-1739016836)
                val navigationChanged = composer.changed(viewModel) or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                if (navigationChanged || navigationEffect === empty) {
                    navigationEffect = EmailLoginNavigationEffect(viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, Unit, onNavigation)
                val useAlternate = loginArgs.useAlternateTheme()
                composer.startReplaceGroup(-17615198)
                // The tracked name is Login.Email, beside Login.Email.Check for destination 6.
                val tracker = ScreenTracking.rememberScreenTracker("Login.Email", composer)
                composer.startReplaceGroup(741975199)
                val trackerChanged = composer.changedInstance(tracker) or composer.changed(useAlternate)
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = LoginTrackingEffect(tracker, useAlternate, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceGroup(741978446)
                var content = composer.rememberedValue()
                if (content === empty) {
                    val body = EmailLoginContent(useAlternate, viewModel, uiState)
                    content = LambdaWrappers.wrap(ComposableLambdaHolder(true, -1850260428, body))
                    composer.updateRememberedValue(content)
                }
                val screenContent = content as Function2<*, *, *>
                composer.endReplaceGroup()
                if (useAlternate) {
                    composer.startReplaceGroup(1526660888)
                    AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(1332844565, ContentSlot(screenContent, 1), composer), composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1526718393)
                    AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(2050867864, ContentSlot(screenContent, 2), composer), composer, 48)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Unit
            }
            // Destination 13 is built by analyzingScreen, which reads only arg3.
            13 -> analyzingScreen(arg1, arg2, arg3, arg4)
            10 -> {
                // Destination 10 maps the entry's page argument to a Page and hands it to
                // SplashScreen, with an entry-bound effect launched first.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(1112121279)
                val bundle = entry.arguments
                // A missing bundle and a missing page key both give a null pageName, which maps to
                // null like any unknown string. The match is exact: "home" gives Page.Home, while
                // "Home" gives null.
                val pageName = bundle?.getString("page")
                val page = when (pageName) {
                    "settings" -> Page.Settings
                    "home" -> Page.Home
                    "my_projects" -> Page.MyProjects
                    else -> null
                }
                composer.startReplaceGroup(174431512)
                val entryChanged = composer.changedInstance(entry)
                var pageEffect = composer.rememberedValue()
                if (entryChanged || pageEffect === SlotMarkers.EMPTY) {
                    // The effect captures the entry, so it is rebuilt for a new entry instance. It
                    // is launched with a Unit key.
                    pageEffect = ClearPageArgumentEffect(entry, null)
                    composer.updateRememberedValue(pageEffect)
                }
                val onPage = pageEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, Unit, onPage)
                // page is computed in this composition before the effect runs. It may be null, and
                // SplashScreen receives it as it is.
                SplashScreenKt.SplashScreen(navigator, page, composer, 0)
                composer.endReplaceGroup()
                Unit
            }
            // Destination 15 is built by premiumPopupScreen, which reads only arg3.
            15 -> premiumPopupScreen(arg1, arg2, arg3, arg4)
            11 -> {
                // Destination 11 ignores arg2. It registers tracking under Export before it
                // resolves ExportViewModel, and it always uses the alternate theme, with no flag.
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(-2016665212)
                val tracker = ScreenTracking.rememberScreenTracker("Export", composer)
                composer.startReplaceGroup(-480693384)
                val trackerChanged = composer.changedInstance(tracker)
                var trackingEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = ExportTrackingEffect(tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(ExportViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as ExportViewModel
                composer.startReplaceGroup(-480685583)
                // The navigation callback captures the view model and the navigator, and it is
                // rebuilt when either of them changes. Its effect key is Unit.
                val changed = composer.changed(viewModel) or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                if (changed || navigationEffect === empty) {
                    navigationEffect = ExportNavigationEffect(viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, Unit, onNavigation)
                val uiState = FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0)
                // The state holder, not its value, goes into ExportContent with the fixed selector
                // 11.
                AppThemes.alternateTheme(null, ComposableLambdas.rememberLambda(-984691185, ExportContent(11, viewModel, uiState), composer), composer, 48)
                composer.endReplaceGroup()
                Unit
            }
            2 -> {
                // Destination 2 previews a reel template. Its navigation callback captures the
                // entry as well, so a new entry, navigator or view model rebuilds it.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(-688556664)
                val tracker = ScreenTracking.rememberScreenTracker("ReelTemplatePreview", composer)
                composer.startReplaceGroup(393433077)
                val trackerChanged = composer.changedInstance(tracker)
                var trackingEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = TemplatePreviewTrackingEffect(tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(TemplatePreviewViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as TemplatePreviewViewModel
                composer.startReplaceGroup(393441719)
                val changed = composer.changed(viewModel) or composer.changedInstance(navigator) or composer.changedInstance(entry)
                var navigationEffect = composer.rememberedValue()
                if (changed || navigationEffect === empty) {
                    navigationEffect = TemplatePreviewNavigationEffect(viewModel, navigator, entry, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // The view model is the effect key here, unlike the Unit-keyed login effects, so a
                // different view model instance gives a different key.
                Effects.launchedEffect(composer, viewModel, onNavigation)
                // Reading .value here reads the current state during this composition. A value
                // that is not a TemplatePreviewState throws ClassCastException at the cast.
                TemplatePreviewScreen.content(
                    FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0).value as TemplatePreviewState,
                    null,
                    composer,
                    0
                )
                composer.endReplaceGroup()
                Unit
            }
            3 -> {
                // Destination 3 is the reel editor. Its navigation effect is registered before
                // tracking, the reverse of destination 2, and the callback captures the view
                // model, the navigator and the entry.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(-132959618)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(ReelEditorViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as ReelEditorViewModel
                composer.startReplaceGroup(1104091798)
                val changed = composer.changed(viewModel) or composer.changedInstance(navigator) or composer.changedInstance(entry)
                var navigationEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (changed || navigationEffect === empty) {
                    navigationEffect = ReelsMakerNavigationEffect(viewModel, navigator, entry, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // The editor view model is the effect key, so only a different view model instance
                // changes it.
                Effects.launchedEffect(composer, viewModel, onNavigation)
                val tracker = ScreenTracking.rememberScreenTracker("ReelsMaker", composer)
                composer.startReplaceGroup(1104142463)
                val trackerChanged = composer.changedInstance(tracker)
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = ReelsMakerTrackingEffect(tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                // The shared reel flow view model is created in this scope as well
                composer.startReplaceableGroup(1890788296)
                // This lookup repeats the same nested group keys as the first one, and it runs on
                // every composition, so the group sequence stays the same each time.
                val flowOwner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val flowFactory = ViewModelFactories.createFactory(flowOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val flowExtras = if (flowOwner is HasDefaultViewModelProviderFactory) flowOwner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                ViewModelResolver.resolve(ReelFlowViewModel::class.java, flowOwner, flowFactory, flowExtras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                // ReelContent receives the editor's state value, a full-size modifier and the
                // editor's event stream. A value that is not a ReelsScreenState throws at the
                // cast.
                ReelContent(
                    FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0).value as ReelsScreenState,
                    Modifier.fillMaxSize(),
                    viewModel.events,
                    composer,
                    48
                )
                composer.endReplaceGroup()
                Unit
            }
            1 -> {
                // Destination 1 shows the reel flow screen from ReelFlowViewModel. Its effect is
                // keyed by the view model and captures the entry, the view model and the
                // navigator.
                val entry = arg2 as RouteEntry
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(372074050)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(ReelFlowViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as ReelFlowViewModel
                composer.startReplaceGroup(427646927)
                val changed = composer.changedInstance(entry) or composer.changed(viewModel)
                // All three checks run on every composition, because or evaluates both sides. Any
                // one of them reporting a change rebuilds ReelFlowEffect.
                val anyChanged = changed or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                if (anyChanged || navigationEffect === SlotMarkers.EMPTY) {
                    navigationEffect = ReelFlowEffect(entry, viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, viewModel, onNavigation)
                // The screen gets the state value cast to ReelFlowState, a full-size modifier and
                // the view model's events. A different state type throws ClassCastException.
                ReelFlowScreen.content(
                    FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0).value as ReelFlowState,
                    Modifier.fillMaxSize(),
                    viewModel.events,
                    composer,
                    48
                )
                composer.endReplaceGroup()
                Unit
            }
            0 -> {
                // Destination 0 ignores arg2. Its navigation callback captures only the view model
                // and the navigator, and it is registered before tracking, like destination 3.
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(-1309722251)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(ReelExportViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as ReelExportViewModel
                composer.startReplaceGroup(-1150625453)
                val changed = composer.changed(viewModel) or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (changed || navigationEffect === empty) {
                    navigationEffect = ReelExportNavigationEffect(viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // The view model is the key of this effect, so a different view model instance
                // changes the key, while a new navigator only rebuilds the remembered callback.
                Effects.launchedEffect(composer, viewModel, onNavigation)
                val tracker = ScreenTracking.rememberScreenTracker("ReelExport", composer)
                composer.startReplaceGroup(-1150609508)
                val trackerChanged = composer.changedInstance(tracker)
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = ReelExportTrackingEffect(tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                // The state value is cast to ReelHolder before the call, and a different type
                // throws ClassCastException.
                kotlin.jvm.internal.q_2.q(
                    FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0).value as ReelHolder,
                    viewModel.events,
                    composer,
                    0
                )
                composer.endReplaceGroup()
                Unit
            }
            // Destination 12 is built by previewScreen, which reads only arg3.
            12 -> previewScreen(arg1, arg2, arg3, arg4)
            else -> {
                // Every id not handled above, including negative ones, lands here and renders the
                // splash screen, tracked as Splash.
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(522723958)
                val tracker = ScreenTracking.rememberScreenTracker("Splash", composer)
                // The splash handle is remembered before the tracking callback and captured in it.
                // A change of handle rebuilds the callback, but the effect key stays the tracker.
                val handle = SplashHandles.rememberHandle(composer)
                composer.startReplaceGroup(2095075815)
                val trackerChanged = composer.changed(handle) or composer.changedInstance(tracker)
                var trackingEffect = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (trackerChanged || trackingEffect === empty) {
                    trackingEffect = SplashTrackingEffect(handle, tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.currentOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.createFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
                val model = ViewModelResolver.resolve(SplashViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val viewModel = model as SplashViewModel
                composer.startReplaceGroup(2095097506)
                val changed = composer.changed(viewModel) or composer.changedInstance(navigator)
                var navigationEffect = composer.rememberedValue()
                if (changed || navigationEffect === empty) {
                    navigationEffect = SplashNavigationEffect(viewModel, navigator, null)
                    composer.updateRememberedValue(navigationEffect)
                }
                val onNavigation = navigationEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // The navigation effect has a Unit key. A new view model or navigator only
                // replaces the remembered callback.
                Effects.launchedEffect(composer, Unit, onNavigation)
                val uiState = FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0)
                // SplashContent receives a fixed 6, the view model and the state holder, and is
                // shown in the default theme.
                AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(-1609293040, SplashContent(6, viewModel, uiState), composer), composer, 48)
                composer.endReplaceGroup()
                Unit
            }
        }
    }

    /**
     * Renders the preview destination from arg3 alone. It tracks Preview, resolves the preview
     * view model, wires a Unit-keyed navigation effect, and shows ComposeScreenContent in the
     * default theme. It returns Unit like every branch of invoke, and it must close every group it
     * opens.
     */
    private fun previewScreen(
        @Suppress("UNUSED_PARAMETER") arg1: Any?,
        @Suppress("UNUSED_PARAMETER") arg2: Any?,
        arg3: Any?,
        @Suppress("UNUSED_PARAMETER") arg4: Any?,
    ): Any {
        val composer = arg3 as RuntimeComposer
        composer.startReplaceGroup(-1714813744)
        val tracker = ScreenTracking.rememberScreenTracker("Preview", composer)
        composer.startReplaceGroup(-609503169)
        val trackerChanged = composer.changedInstance(tracker)
        var trackingEffect = composer.rememberedValue()
        val empty = SlotMarkers.EMPTY
        if (trackerChanged || trackingEffect === empty) {
            trackingEffect = PreviewTrackingEffect(tracker, null)
            composer.updateRememberedValue(trackingEffect)
        }
        val onTrack = trackingEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        Effects.launchedEffect(composer, tracker, onTrack)
        composer.startReplaceableGroup(1890788296)
        val owner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = ViewModelFactories.createFactory(owner, composer)
        composer.startReplaceableGroup(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
        val model = ViewModelResolver.resolve(PreviewViewModel::class.java, owner, factory, extras, composer)
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        val viewModel = model as PreviewViewModel
        composer.startReplaceGroup(-609495590)
        // The view model is checked with changedInstance here, while the branches in invoke call
        // changed on theirs. A different view model or navigator instance rebuilds the callback.
        val changed = composer.changedInstance(viewModel) or composer.changedInstance(navigator)
        var navigationEffect = composer.rememberedValue()
        if (changed || navigationEffect === empty) {
            navigationEffect = PreviewNavigationEffect(viewModel, navigator, null)
            composer.updateRememberedValue(navigationEffect)
        }
        val onNavigation = navigationEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        Effects.launchedEffect(composer, Unit, onNavigation)
        // The state comes from viewModel.state rather than stateFlow(), and the collected holder
        // is cast to MutableState for ComposeScreenContent. A holder of another kind throws
        // ClassCastException at that cast.
        val uiState = FlowStates.collectWithLifecycle(viewModel.state, composer, 0)
        AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(-1256286479, ComposeScreenContent(uiState as androidx.compose.runtime.MutableState<*>, 1), composer), composer, 48)
        composer.endReplaceGroup()
        return Unit
    }

    /**
     * Renders the analyzing destination from arg3 alone. It tracks Analyzing, then resolves
     * AccountViewModel and AnalyzingViewModel through two separate owner lookups. It collects the
     * analyzing state with SnapshotFlows.collectAsState and passes the account view model, the
     * navigator and that state into the default theme.
     */
    private fun analyzingScreen(
        @Suppress("UNUSED_PARAMETER") arg1: Any?,
        @Suppress("UNUSED_PARAMETER") arg2: Any?,
        arg3: Any?,
        @Suppress("UNUSED_PARAMETER") arg4: Any?
    ): Any {
        val composer = arg3 as RuntimeComposer
        composer.startReplaceGroup(872260699)
        val tracker = ScreenTracking.rememberScreenTracker("Analyzing", composer)
        composer.startReplaceGroup(-1911522980)
        val trackerChanged = composer.changedInstance(tracker)
        var trackingEffect = composer.rememberedValue()
        if (trackerChanged || trackingEffect === SlotMarkers.EMPTY) {
            trackingEffect = AnalyzingTrackingEffect(tracker, null)
            composer.updateRememberedValue(trackingEffect)
        }
        val onTrack = trackingEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        Effects.launchedEffect(composer, tracker, onTrack)
        composer.startReplaceableGroup(1890788296)
        val owner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = ViewModelFactories.createFactory(owner, composer)
        composer.startReplaceableGroup(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
        val model = ViewModelResolver.resolve(AccountViewModel::class.java, owner, factory, extras, composer)
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        val accountViewModel = model as AccountViewModel
        // The second lookup opens the same pair of nested group keys as the first. Keeping the two
        // resolutions in this order keeps the composer's group sequence identical on every
        // composition.
        composer.startReplaceableGroup(1890788296)
        val analyzingOwner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val analyzingFactory = ViewModelFactories.createFactory(analyzingOwner, composer)
        composer.startReplaceableGroup(1729797275)
        val analyzingExtras = if (analyzingOwner is HasDefaultViewModelProviderFactory) analyzingOwner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
        val analyzingModel = ViewModelResolver.resolve(AnalyzingViewModel::class.java, analyzingOwner, analyzingFactory, analyzingExtras, composer)
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        // The model is cast inline before collection. A resolver result of another type throws
        // ClassCastException here.
        val progress = SnapshotFlows.collectAsState((analyzingModel as AnalyzingViewModel).stateFlow(), composer)
        AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(-783251063, AnalyzingContent(accountViewModel, navigator, progress), composer), composer, 48)
        composer.endReplaceGroup()
        return Unit
    }

    /**
     * Renders the premium pop-up from arg3 alone. It tracks under Premium pop-up, resolves
     * PremiumPopUpViewModel, launches a navigation effect keyed on both the view model and the
     * navigator, and feeds the state value and events to PremiumPopUpScreen.
     */
    private fun premiumPopupScreen(
        @Suppress("UNUSED_PARAMETER") arg1: Any?,
        @Suppress("UNUSED_PARAMETER") arg2: Any?,
        arg3: Any?,
        @Suppress("UNUSED_PARAMETER") arg4: Any?,
    ): Any {
        val composer = arg3 as RuntimeComposer
        composer.startReplaceGroup(-791973036)
        val tracker = ScreenTracking.rememberScreenTracker("Premium pop-up", composer)
        composer.startReplaceGroup(390097318)
        val trackerChanged = composer.changedInstance(tracker)
        var trackingEffect = composer.rememberedValue()
        val empty = SlotMarkers.EMPTY
        if (trackerChanged || trackingEffect === empty) {
            trackingEffect = PremiumPopupTrackingEffect(tracker, null)
            composer.updateRememberedValue(trackingEffect)
        }
        val onTrack = trackingEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        Effects.launchedEffect(composer, tracker, onTrack)
        composer.startReplaceableGroup(1890788296)
        val owner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = ViewModelFactories.createFactory(owner, composer)
        composer.startReplaceableGroup(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
        val model = ViewModelResolver.resolve(PremiumPopUpViewModel::class.java, owner, factory, extras, composer)
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        val viewModel = model as PremiumPopUpViewModel
        composer.startReplaceGroup(390105740)
        val changed = composer.changed(viewModel) or composer.changedInstance(navigator)
        var navigationEffect = composer.rememberedValue()
        if (changed || navigationEffect === empty) {
            navigationEffect = PremiumPopupNavigationEffect(viewModel, navigator, null)
            composer.updateRememberedValue(navigationEffect)
        }
        val onNavigation = navigationEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        // Both the view model and the navigator are keys here, so a new navigator instance changes
        // the key, unlike the Unit-keyed navigation effects in invoke.
        Effects.launchedEffectForKeys(viewModel, navigator, onNavigation, composer)
        // The state value must be a PremiumPopUpState, or the cast throws ClassCastException. The
        // view model's events are passed along beside it.
        PremiumPopUpScreen.content(
            FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0).value as PremiumPopUpState,
            androidx.compose.foundation.layout.d_2.c,
            viewModel.events,
            composer,
            48
        )
        composer.endReplaceGroup()
        return Unit
    }
}
