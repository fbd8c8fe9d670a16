package app.reels2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.AccountViewModel
import app.onboarding.analyzing2.AnalyzingViewModel
import app.analyzingui.AnalyzingContent
import app.callbacks.LaunchCallback
import app.chooseauth.ChooseAuthViewModel
import app.composables.ComposableLambdaHolder
import app.composables.ComposableLambdas
import app.containers.ContentSlot
import app.emailcheck.EmailCheckViewModel
import app.emailcontent.EmailCheckContent
import app.login.viewmodel.EmailLoginViewModel
import app.emailloginui.EmailLoginContent
import app.eventobservers.EventObservers
import app.export.ExportContent
import app.export.ExportViewModel
import app.extras.ExtrasDefaults
import app.factories.ViewModelFactories
import app.flows.FlowStates
import app.lambdas.ComposeLambdaFunction
import app.login.ChooseAuthArgsEffect
import app.login.ChooseAuthContent
import app.login.ChooseAuthEventHandler
import app.login.ChooseAuthMessageEffect
import app.login.ChooseAuthNavigationEffect
import app.login.EmailCheckEventHandler
import app.login.EmailCheckNavigationEffect
import app.login.EmailLoginEventHandler
import app.login.EmailLoginNavigationEffect
import app.login.LoginResultContent
import app.login.LoginTrackingEffect
import app.ui.settings.LoginArguments
import app.main.ExportNavigationEffect
import app.main.ExportTrackingEffect
import app.main.MainScreen
import app.main.PageArgumentEffect
import app.main.PreviewContent
import app.main.PreviewNavigationEffect
import app.main.PreviewTrackingEffect
import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import app.onboarding.AnalyzingTrackingEffect
import app.owners.LocalOwners
import app.premium.PremiumPopUpState
import app.paywall.PremiumPopUpViewModel
import app.premiumpopup.PremiumPopupNavigationEffect
import app.premiumpopup.PremiumPopupTrackingEffect
import app.premiumui.PremiumPopUpScreen
import app.preview.PreviewViewModel
import app.reelexport.ReelExportUiState
import app.reelexport.ReelExportViewModel
import app.reelflow.ReelFlowState
import app.reelflow.ReelFlowViewModel
import app.reelflowui.ReelFlowScreen
import app.reelsmaker.ReelsMakerScreen
import app.reelsmaker.ReelsMakerState
import app.reelsmaker.ReelsMakerViewModel
import app.runtime.Effects
import app.runtime.RuntimeComposer
import app.runtime.SlotMarkers
import app.runtime.SnapshotFlows
import app.shared.HomePage
import app.shared.PrimaryLoginEvents
import app.shared.SecondaryLoginEvents
import app.templatepreview.TemplatePreviewScreen
import app.templatepreview.TemplatePreviewState
import app.templatepreview.TemplatePreviewViewModel
import app.theme.AppThemes
import app.tracking.HostStates
import app.tracking.ScreenTracking
import app.viewmodels.ViewModelResolver
import app.wrappers.LambdaWrappers
import com.landetia.android.app.compose.components.ReportOnLaunch

// The destinations of ScreenComposable that are not built yet (README), as the first commit wrote them;
// ScreenComposable.kt keeps the splash (any other screenId) and the destinations that are built.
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
            12 -> previewScreen(arg1, arg2, arg3, arg4)
        }
    }

    /**
     * Only arg3 is read; the other parameters exist to match invoke.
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
        composer.end(false)
        Effects.launchedEffect(composer, tracker, onTrack)
        composer.startReplaceableGroup(1890788296)
        val owner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = ViewModelFactories.createFactory(owner, composer)
        composer.startReplaceableGroup(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
        val model = ViewModelResolver.resolve(PreviewViewModel::class.java, owner, factory, extras, composer)
        composer.end(false)
        composer.end(false)
        val viewModel = model as PreviewViewModel
        composer.startReplaceGroup(-609495590)
        // Both inputs are compared by instance here, where the other branches pass the view model
        // through changed.
        val changed = composer.changedInstance(viewModel) or composer.changedInstance(navigator)
        var navigationEffect = composer.rememberedValue()
        if (changed || navigationEffect === empty) {
            navigationEffect = PreviewNavigationEffect(viewModel, navigator, null)
            composer.updateRememberedValue(navigationEffect)
        }
        val onNavigation = navigationEffect as Function2<*, *, *>
        composer.end(false)
        Effects.launchedEffect(composer, Unit, onNavigation)
        // State comes from the state property here, where the other branches call stateFlow().
        val uiState = FlowStates.collectWithLifecycle(viewModel.state, composer, 0)
        AppThemes.defaultTheme(null, ComposableLambdas.rememberLambda(-1256286479, PreviewContent(uiState, 1), composer), composer, 48)
        composer.end(false)
        return Unit
    }

}
