/*
 * Composable splash screen that wires the dashboard view model to its UI. It resolves a
 * DashboardViewModel from the current ViewModelStoreOwner, then remembers three coroutine blocks
 * and starts each through ComposeEffectHelper.launchedEffect. The first is a SourceCollectJob over
 * the splash state, the dialog value holder and the view model. The second is a DashboardEffect
 * that forwards navigationPage once, and the third a StateEmitJob over the view model and the
 * NavHostController. The view model's state is collected into screenState, which the themed
 * content renders as DashboardContent. On exit the restart scope receives a SplashScreenBlock
 * built from the original arguments.
 */
package app.flow13;

import runtime.ComposeEffectHelper;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.owners.LocalOwners;

import app.navigation.Page;

import app.navigation3.DashboardViewModel;

import app.ui4.AppDialogHostKt;
import app.ui4.ColorSchemeHolder;
import app.ui4.SplashContentKt;

import app.music.ui.SplashScreenBlock;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodels.ViewModelResolver;


import app.theme.AppThemes;

import composables.ComposableLambdas;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.extras.ExtrasDefaults;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import app.factories.ViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.NavHostController;

import app.runtime.SnapshotFlows;

public abstract class SplashScreenKt {
    public static final int INITIAL_STATE;

    static {
        // Always 0, set once in this static block.
        INITIAL_STATE = 0;
    }

    public static final void SplashScreen(NavHostController savedStateContext, Page navigationPage, androidx.compose.runtime.Composer composer, int changedFlags) {
        int flags;
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1175517728);
        // When the caller left the two lowest bits of changedFlags clear, the composer decides: 4
        // if savedStateContext is a different instance, otherwise 2. The next check does the same
        // for navigationPage with 0x20 or 16.
        if((6 & changedFlags) == 0) {
            flags = (composerImpl.changedInstance(savedStateContext) ? 4 : 2) | changedFlags;
        }
        else {
            flags = changedFlags;
        }
        if((0x30 & changedFlags) == 0) {
            flags |= (composerImpl.changed(navigationPage) ? 0x20 : 16);
        }
        // Example: with changedFlags 0 and both inputs unchanged, flags is 2|16 = 18, and 18 &
        // 0x13 is 18, so the body is skipped if the composer allows it. A changed page gives
        // 2|0x20 = 34, and 34 & 0x13 = 2, so the body runs.
        if((flags & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            // Resolve the dashboard view model from the current store owner.
            composerImpl.startReplaceableGroup(1890788296);
            ViewModelStoreOwner storeOwner = LocalOwners.currentOwner(composerImpl);
            // Without an owner no view model can be resolved, so composition fails here.
            if(storeOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createFactory(storeOwner, composerImpl);
            composerImpl.startReplaceableGroup(1729797275);
            // Owners that expose default creation extras pass them on; all others get
            // ExtrasDefaults.EMPTY.
            CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)storeOwner).getDefaultViewModelCreationExtras() : ExtrasDefaults.EMPTY;
            ViewModel viewModel = ViewModelResolver.resolve(DashboardViewModel.class, storeOwner, viewModelFactory, extras, composerImpl);
            // Closes both replaceable groups opened above, innermost first.
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
            DashboardViewModel dashboardViewModel = (DashboardViewModel)viewModel;
            ColorSchemeHolder colorSchemeHolder = AppDialogHostKt.rememberDialogValue("Splash", composerImpl, 6);
            androidx.compose.runtime.MutableState splashState = SplashContentKt.rememberState(composerImpl, 0);
            composerImpl.startReplaceGroup(-1689108872);
            // The remembered block is rebuilt when any of its three captured values changes, or on
            // first composition, when rememberedValue returns the empty marker. Otherwise the
            // earlier instance is reused.
            boolean collectChanged = composerImpl.changed(splashState) | composerImpl.changedInstance(colorSchemeHolder) | composerImpl.changedInstance(dashboardViewModel);
            Object collectBlock = composerImpl.rememberedValue();
            if(collectChanged || collectBlock == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                collectBlock = new SourceCollectJob(splashState, colorSchemeHolder, dashboardViewModel, null);
                composerImpl.updateRememberedValue(collectBlock);
            }
            Function2 collectEffect = (Function2)collectBlock;
            composerImpl.endReplaceGroup();
            // Started with colorSchemeHolder as its key argument.
            ComposeEffectHelper.launchedEffect(composerImpl, colorSchemeHolder, collectEffect);
            androidx.compose.runtime.MutableState screenState = (androidx.compose.runtime.MutableState)SnapshotFlows.collectAsState(dashboardViewModel.getState(), composerImpl);
            // The single input never changes, so the saved state is kept across recompositions
            // instead of being reset.
            Object[] inputs = {Unit.INSTANCE};
            composerImpl.startReplaceGroup(-1689090784);
            Object initialFactory = composerImpl.rememberedValue();
            if(initialFactory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                initialFactory = new ConstantProvider(0);
                composerImpl.updateRememberedValue(initialFactory);
            }
            Function0 initialValue = (Function0)initialFactory;
            composerImpl.endReplaceGroup();
            // Starts as false from ConstantProvider(0). Because it is saveable, it records whether
            // DashboardEffect has already forwarded the page.
            androidx.compose.runtime.MutableState handledState = (androidx.compose.runtime.MutableState)RememberSaveableKt.rememberSaveable(inputs, (androidx.compose.runtime.saveable.Saver)null, (String)null, (Function0<Object>)initialValue, composerImpl, 0xC00, 6);
            composerImpl.startReplaceGroup(-1689088899);
            // (flags & 0x70) == 0x20 holds when navigationPage was reported changed; for example,
            // flags 34 gives 34 & 0x70 = 0x20.
            boolean pageChanged = (flags & 0x70) == 0x20 | composerImpl.changed(handledState) | composerImpl.changed(screenState);
            Object pageBlock = composerImpl.rememberedValue();
            if(pageChanged || pageBlock == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                pageBlock = new DashboardEffect(navigationPage, handledState, screenState, null);
                composerImpl.updateRememberedValue(pageBlock);
            }
            Function2 pageEffect = (Function2)pageBlock;
            composerImpl.endReplaceGroup();
            // Started with navigationPage as its key argument. A null page still launches the
            // block, which then does nothing.
            ComposeEffectHelper.launchedEffect(composerImpl, navigationPage, pageEffect);
            composerImpl.startReplaceGroup(-1689079569);
            boolean emitChanged = composerImpl.changedInstance(dashboardViewModel) | composerImpl.changedInstance(savedStateContext);
            Object emitBlock = composerImpl.rememberedValue();
            if(emitChanged || emitBlock == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Third block, built from the view model and the NavHostController.
                emitBlock = new StateEmitJob(dashboardViewModel, savedStateContext, null);
                composerImpl.updateRememberedValue(emitBlock);
            }
            Function2 emitEffect = (Function2)emitBlock;
            composerImpl.endReplaceGroup();
            ComposeEffectHelper.launchedEffect(composerImpl, dashboardViewModel, emitEffect);
            // ComposeScreenContent with switchingField 0 reads screenState and draws
            // DashboardContent inside the default theme.
            AppThemes.defaultTheme(null, ComposableLambdas.composableLambda(298885256, new ComposeScreenContent(screenState, 0), composerImpl), composerImpl, 0x30);
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        // A null scope leaves nothing to register. Otherwise the block receives the original
        // changedFlags, not the computed flags.
        if(recomposeScope != null) {
            recomposeScope.updateScope(new SplashScreenBlock(savedStateContext, changedFlags, 8, navigationPage));
            return;
        }
    }
}
