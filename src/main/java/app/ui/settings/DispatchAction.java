/*
 * Click action that sends the SubscriptionViewModel a NavGraphRoutes built from the
 * NavHostController and a fixed code chosen by kind. Kinds 0, 1 and 2 give 5, 8 and 10, and any
 * other kind gives 12.
 */
package app.ui.settings;

import androidx.navigation.NavHostController;
import app.nav.NavGraphRoutes;
import app.subscription.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final SubscriptionViewModel store;
    public final NavHostController host;

    public DispatchAction(SubscriptionViewModel subscriptionViewModel, NavHostController savedStateContext, int i) {
        this.kind = i;
        this.store = subscriptionViewModel;
        this.host = savedStateContext;
    }

    @Override
    public final Object invoke() {
        // ComposableContent builds kinds 0, 1 and 2, and any other value reaches the default case.
        switch (this.kind) {
            case 0:
                this.store.dispatch(new NavGraphRoutes(this.host, 5));
                return Unit.INSTANCE;
            case 1:
                this.store.dispatch(new NavGraphRoutes(this.host, 8));
                return Unit.INSTANCE;
            case 2:
                this.store.dispatch(new NavGraphRoutes(this.host, 10));
                return Unit.INSTANCE;
            default:
                this.store.dispatch(new NavGraphRoutes(this.host, 12));
                return Unit.INSTANCE;
        }
    }
}
