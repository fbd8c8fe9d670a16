package app.reels2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.navigation2.ContentComposable as AuthContent
import app.composables.ComposableLambdas
import app.extras.ExtrasDefaults
import app.factories.ViewModelFactories
import app.flows.FlowStates
import app.lambdas.ComposeLambdaFunction
import app.onboarding.AnalyzingTrackingEffect
import app.onboarding.analyzing2.AnalyzingViewModel
import app.runtime.SnapshotFlows
import app.subscription.SubscriptionViewModel as AccountViewModel
import app.ui.MenuLambda as AnalyzingContent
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
import kotlin.NoWhenBranchMatchedException

/** Bodies of the navigation destinations, selected by [screenId]. */
class ScreenComposable(
    val navigator: RouteNavigator,
    val screenId: Int
) : ComposeLambdaFunction {
    /**
     * Renders the destination body chosen by screenId and always returns Unit. Every branch reads
     * arg3 as the RuntimeComposer, and several also read arg2 as the RouteEntry. Any other
     * argument type fails the cast with ClassCastException. A screenId outside 0..15, including a
     * negative one, falls through to the splash body.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any {
        // Each branch opens one outer replace group with its own key and closes it before
        // returning Unit. Inner group keys may repeat across branches, as the login branches 4 to
        // 9 do, because each outer key keeps them apart. Every start must be matched by exactly
        // one end(false) on each path, or the groups that follow are read out of place.
        return when (screenId) {
            14 -> {
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(169930405)
                val tracker = ScreenTracking.rememberScreenTracker("ChooseAuth", composer)
                composer.startReplaceGroup(144031824)
                val trackerChanged = composer.changedInstance(tracker)
                var trackingEffect = composer.rememberedValue()
                if (trackerChanged || trackingEffect === SlotMarkers.EMPTY) {
                    trackingEffect = ChooseAuthTrackingEffect(tracker, null)
                    composer.updateRememberedValue(trackingEffect)
                }
                val onTrack = trackingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                Effects.launchedEffect(composer, tracker, onTrack)
                // No view model is resolved here; AuthContent receives the navigator directly.
                AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(1260222955, AuthContent(navigator, 1), composer), composer, 48)
                composer.endReplaceGroup()
                Unit
            }
            13 -> analyzingScreen(arg1, arg2, arg3, arg4)
            15 -> premiumPopupScreen(arg1, arg2, arg3, arg4)
            // The other destinations are not built yet: ScreenComposableRoles.kt (README).
            in 0..12 -> throw NoWhenBranchMatchedException()
            else -> {
                // Fallback for every unmatched screenId. Only arg3 is read.
                val composer = arg3 as RuntimeComposer
                composer.startReplaceGroup(522723958)
                val tracker = ScreenTracking.rememberScreenTracker("Splash", composer)
                // The splash handle is remembered next to the tracker. The tracking lambda is
                // rebuilt if either changes, but the effect is keyed by the tracker only.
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
                // Keyed by Unit; a new view model or navigator only replaces the stored lambda.
                Effects.launchedEffect(composer, Unit, onNavigation)
                val uiState = FlowStates.collectWithLifecycle(viewModel.stateFlow(), composer, 0)
                AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(-1609293040, SplashContent(6, viewModel, uiState), composer), composer, 48)
                composer.endReplaceGroup()
                Unit
            }
        }
    }

    /**
     * Only arg3 is read. Two view models are resolved one after the other, each through its own
     * owner lookup and group pair. The account view model must come first for the slots to line up
     * on later passes.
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
        composer.startReplaceableGroup(1890788296)
        val analyzingOwner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val analyzingFactory = ViewModelFactories.createFactory(analyzingOwner, composer)
        composer.startReplaceableGroup(1729797275)
        val analyzingExtras = if (analyzingOwner is HasDefaultViewModelProviderFactory) analyzingOwner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
        val analyzingModel = ViewModelResolver.resolve(AnalyzingViewModel::class.java, analyzingOwner, analyzingFactory, analyzingExtras, composer)
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        // Progress is collected through collectAsState, where the other branches use
        // collectWithLifecycle.
        val progress = SnapshotFlows.collectAsState((analyzingModel as AnalyzingViewModel).stateFlow(), composer)
        AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(-783251063, AnalyzingContent(accountViewModel, navigator, progress), composer), composer, 48)
        composer.endReplaceGroup()
        return Unit
    }

    /**
     * Only arg3 is read; the other parameters exist to match invoke.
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
        // Keyed by both viewModel and navigator, so either one changing starts a new navigation
        // effect. This differs from the Unit-keyed navigation effects in the other branches.
        Effects.launchedEffectForKeys(viewModel, navigator, onNavigation, composer)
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
