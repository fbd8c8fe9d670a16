package app.navigation2;

import androidx.lifecycle.X_2;

import app.core3.Route;
import app.nav.NavGraphRoutes;
import app.navigation.FailureRoute;
import app.navigation.LaunchContext;
import app.navigation.LoginRoute;
import app.navigation.MainRoute;
import app.navigation.NoInternetRoute;
import app.navigation.OnboardingScreenRoute;
import app.navigation.OnboardingStage;
import app.navigation.PremiumPopUpRoute;

import w3.I_2;
import w3.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind selects the action. 0 passes "main" and then the premium popup route to n. 1 and 2 set a
 * TRUE result flag and call s(). 3 passes the login route to o, and any other value passes the
 * onboarding route.
 */
public final class StartupAction implements Function0 {
    public final int kind;
    public final I_2 router;

    public StartupAction(I_2 controller, int kind) {
        this.kind = kind;
        this.router = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainRoute.INSTANCE.getClass();
                I_2 controller = this.router;
                // "main" is passed to n before the popup route, and the two calls must stay in
                // this order.
                controller.n("main", new NavGraphRoutes(controller, 2));
                PremiumPopUpRoute premiumPopUpRoute = PremiumPopUpRoute.INSTANCE;
                OnboardingStage onboardingStage = OnboardingStage.Onboarding;
                premiumPopUpRoute.getClass();
                Route buildRoute = PremiumPopUpRoute.buildRoute(onboardingStage, null, null);
                ActionDispatcher actionDispatcher = new ActionDispatcher(1);
                controller.n(buildRoute.route, actionDispatcher);
                return Unit.INSTANCE;
            }
            case 1: {
                I_2 controller = this.router;
                l_2 previousEntry = controller.k();
                // If either the entry or its handle is null, the flag is skipped but s() still
                // runs.
                if (previousEntry != null) {
                    X_2 handle = previousEntry.e();
                    if (handle != null) {
                        FailureRoute.INSTANCE.getClass();
                        FailureRoute.RESULT_KEY.set(handle, Boolean.TRUE);
                    }
                }
                controller.s();
                return Unit.INSTANCE;
            }
            case 2: {
                I_2 controller = this.router;
                l_2 previousEntry = controller.k();
                if (previousEntry != null) {
                    X_2 handle = previousEntry.e();
                    if (handle != null) {
                        NoInternetRoute.INSTANCE.getClass();
                        NoInternetRoute.RESULT_KEY.set(handle, Boolean.TRUE);
                    }
                }
                controller.s();
                return Unit.INSTANCE;
            }
            case 3: {
                LoginRoute loginRoute = LoginRoute.INSTANCE;
                LaunchContext launchContext = LaunchContext.OnBoarding;
                // -1 is passed as the Integer argument to buildRoute, with the OnBoarding launch
                // context.
                Integer num = -1;
                loginRoute.getClass();
                Route route = LoginRoute.buildRoute(false, num, launchContext);
                this.router.o(route.route, null);
                return Unit.INSTANCE;
            }
            // Every kind outside 0 to 3 lands here.
            default: {
                String route = OnboardingScreenRoute.INSTANCE.route;
                this.router.o(route, null);
                return Unit.INSTANCE;
            }
        }
    }
}
