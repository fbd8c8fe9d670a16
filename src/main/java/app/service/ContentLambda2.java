package app.service;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import app.navigation.SplashRoute;
import app.ui4.AppDialogHostKt;
import app.ui4.DialogHostKt;
import app.ui4.SplashContentKt;
import app.ui4.LocalSystemUiProvider;
import com.landetia.android.app.compose.components.AnalyticsHandlerKt;
import com.landetia.android.app.presentation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavGraphConfigurator;

/**
 * MainActivity's content. Kind 1, the one it sets, provides the activity's analytics (MainActivity
 * .navigator, which MainActivityInjector takes from the graph) to the screens' LocalAnalyticsHandler
 * around kind 3, the dialog host (DialogHost: the screens' progress overlays) around kind 5, the activity's
 * splash step (LocalSplashState: MainActivity.showingState) around kind 6, the system bars' holders
 * (LiftAppContent: the dashboard's colour scheme) around kind 4, the system UI
 * (LocalSystemUiProvider.ProvideSystemUi: the screens' messages) around kind 2. Kind 2 is the app's services (ServiceEffects) and
 * the app's navigation host over the graph that NavGraphConfigurator builds
 * from its root (index 0), starting at the splash route. The NavHostController and the graph builder
 * are remembered, so recomposition keeps the back stack.
 */
public final class ContentLambda2 implements Function2 {
    public final MainActivity activity;
    public final int kind;

    public ContentLambda2(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 on a skipping composer: nothing changed, so the body is skipped.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (kind == 1) {
                AnalyticsHandlerKt.ProvideAnalyticsHandler(activity.navigator,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1436273531, true, new ContentLambda2(activity, 3), composer, 54), composer, 48);
                return Unit.INSTANCE;
            }
            if (kind == 3) {
                DialogHostKt.DialogHost((Function2) ComposableLambdaKt.rememberComposableLambda(-1185043946, true, new ContentLambda2(activity, 5), composer, 54), composer, 6);
                return Unit.INSTANCE;
            }
            if (kind == 5) {
                CompositionLocalKt.CompositionLocalProvider(SplashContentKt.getLocalSplashState().provides(activity.showingState),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1185043948, true, new ContentLambda2(activity, 6), composer, 54), composer, 48);
                return Unit.INSTANCE;
            }
            if (kind == 6) {
                AppDialogHostKt.LiftAppContent((Function2) ComposableLambdaKt.rememberComposableLambda(-1185043949, true, new ContentLambda2(activity, 4), composer, 54), composer, 6);
                return Unit.INSTANCE;
            }
            if (kind == 4) {
                LocalSystemUiProvider.INSTANCE.ProvideSystemUi(Modifier.Companion,
                        ComposableLambdaKt.rememberComposableLambda(-1185043947, true, new ContentLambda2(activity, 2), composer, 54), composer, 0);
                return Unit.INSTANCE;
            }
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            // The app's services (their view model runs the service router) beside the navigation
            // their calls use.
            ServiceEffectsKt.ServiceEffects(navController, composer, 0);
            composer.startReplaceGroup(-1562347907);
            boolean changed = composer.changedInstance(navController);
            Object builder = composer.rememberedValue();
            if (changed || builder == Composer.Companion.getEmpty()) {
                builder = new NavGraphConfigurator(navController, 0);
                composer.updateRememberedValue(builder);
            }
            composer.endReplaceGroup();
            // Modifier, alignment, route and the four transitions and size transform keep their
            // defaults (mask bits 2 to 9).
            NavHostKt.NavHost(navController, SplashRoute.INSTANCE.getRoute(), null, null, null, null, null, null, null, null,
                    (Function1) builder, composer, 0, 0, 1020);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
