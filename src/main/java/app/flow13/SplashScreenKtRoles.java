package app.flow13;

import runtime.ComposeEffectHelper;

import app.navigation3.DashboardViewModel;

import app.ui4.AppDialogHostKt;
import app.ui4.ColorSchemeHolder;
import app.ui4.SplashContentKt;

import kotlin.jvm.functions.Function2;

// The part of SplashScreenKt.SplashScreen not built yet (README): its colour-scheme block, which runs
// right after the dashboard view model is resolved (app.ui4's AppDialogHostKt.rememberColorSchemeHolder
// and SplashContentKt.rememberState, and SourceCollectJob's ActionDispatcher, are in no compiled file).
public abstract class SplashScreenKt {
    public static final void SplashScreen(androidx.compose.runtime.Composer composerImpl, DashboardViewModel dashboardViewModel) {
            ColorSchemeHolder colorSchemeHolder = AppDialogHostKt.rememberColorSchemeHolder("Splash", composerImpl);
            androidx.compose.runtime.MutableState splashState = SplashContentKt.rememberState(composerImpl);
            composerImpl.startReplaceGroup(-1689108872);
            // The collect job is rebuilt when the splash state, the holder or the view model
            // changes.
            boolean collectChanged = composerImpl.changed(splashState) | composerImpl.changedInstance(colorSchemeHolder) | composerImpl.changedInstance(dashboardViewModel);
            Object collectBlock = composerImpl.rememberedValue();
            if(collectChanged || collectBlock == Composer.EMPTY) {
                collectBlock = new SourceCollectJob(splashState, colorSchemeHolder, dashboardViewModel, null);
                composerImpl.updateRememberedValue(collectBlock);
            }
            Function2 collectEffect = (Function2)collectBlock;
            composerImpl.endReplaceGroup();
            // Keyed on the holder, so the collect effect restarts only when the holder changes.
            ComposeEffectHelper.launchedEffect(composerImpl, colorSchemeHolder, collectEffect);
    }
}
