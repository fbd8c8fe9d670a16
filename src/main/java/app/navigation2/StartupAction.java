/*
 * Provides navigation callbacks that act on one NavHostController, with the kind fixed at
 * construction picking the branch each time invoke runs. Kinds 1 and 2 hand a result back to the
 * previous screen through its SavedStateHandle before leaving. The other kinds push routes built
 * by route objects. Every branch returns Unit.
 */
package app.navigation2;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;

import app.core3.Route;
import app.nav.NavGraphRoutes;
import app.navigation.FailureRoute;
import app.navigation.AnalyticsContext;
import app.navigation.LoginRoute;
import app.navigation.MainRoute;
import app.navigation.NoInternetRoute;
import app.navigation.OnboardingScreenRoute;
import app.navigation.OnboardingStage;
import app.navigation.PremiumPopUpRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind selects the action. 0 navigates to "main" and then to the premium popup route. 1 and 2 set a
 * TRUE result flag and pop the back stack. 3 navigates to the login route, and any other value to
 * the onboarding route.
 */
public final class StartupAction implements Function0 {
    public final int kind;
    public final NavHostController router;

    public StartupAction(NavHostController controller, int kind) {
        this.kind = kind;
        this.router = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainRoute.INSTANCE.getClass();
                NavHostController controller = this.router;
                // "main" is navigated to before the popup route, and the two calls must stay in
                // this order.
                controller.navigate("main", new NavGraphRoutes(controller, 2));
                // The popup route is built for the Onboarding stage with both optional arguments
                // null. It is then navigated with options from NavActionConfig(1).
                PremiumPopUpRoute premiumPopUpRoute = PremiumPopUpRoute.INSTANCE;
                OnboardingStage onboardingStage = OnboardingStage.Onboarding;
                premiumPopUpRoute.getClass();
                Route buildRoute = PremiumPopUpRoute.buildRoute(onboardingStage, null, null);
                NavActionConfig actionDispatcher = new NavActionConfig(1);
                controller.navigate(buildRoute.getRoute(), actionDispatcher);
                return Unit.INSTANCE;
            }
            case 1: {
                NavHostController controller = this.router;
                NavBackStackEntry previousEntry = controller.getPreviousBackStackEntry();
                // If either the entry or its handle is null, the flag is skipped but popBackStack() still
                // runs.
                if (previousEntry != null) {
                    SavedStateHandle handle = previousEntry.getSavedStateHandle();
                    if (handle != null) {
                        FailureRoute.INSTANCE.getClass();
                        // Writing TRUE under this key on the previous entry's handle lets that
                        // screen read the outcome after this one is popped. The value written here
                        // is always TRUE.
                        FailureRoute.INSTANCE.getRESULT_KEY().set(handle, Boolean.TRUE);
                    }
                }
                // popBackStack runs after the flag is written, so the entry receiving it is still
                // on the stack when the value is set.
                controller.popBackStack();
                return Unit.INSTANCE;
            }
            case 2: {
                NavHostController controller = this.router;
                NavBackStackEntry previousEntry = controller.getPreviousBackStackEntry();
                if (previousEntry != null) {
                    SavedStateHandle handle = previousEntry.getSavedStateHandle();
                    if (handle != null) {
                        NoInternetRoute.INSTANCE.getClass();
                        // This is the same handshake as kind 1, but it writes under
                        // NoInternetRoute's result key.
                        NoInternetRoute.INSTANCE.getRESULT_KEY().set(handle, Boolean.TRUE);
                    }
                }
                controller.popBackStack();
                return Unit.INSTANCE;
            }
            case 3: {
                LoginRoute loginRoute = LoginRoute.INSTANCE;
                AnalyticsContext launchContext = AnalyticsContext.OnBoarding;
                Integer num = -1;
                loginRoute.getClass();
                // The login route is built from false, an Integer of -1 and the OnBoarding
                // analytics context. It is then navigated with null options, so no NavOptions are
                // applied.
                Route route = LoginRoute.buildRoute(false, num, launchContext);
                this.router.navigate(route.getRoute(), (NavOptions) null);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 3 lands here, including 4 as passed by
                // ContentComposable.
                String route = OnboardingScreenRoute.INSTANCE.getRoute();
                this.router.navigate(route, (NavOptions) null);
                return Unit.INSTANCE;
            }
        }
    }
}
