/*
 * Coroutine body that forwards a page received through navigation to the dashboard screen once. If
 * the page is present and the handled flag is still false, it logs and sends a SelectPage event
 * carrying the page's ordinal. The event goes to the sink of the ScreenState held in dispatcher,
 * and handled is then set to true. SplashScreen creates it with a saveable handled state and the
 * collected screen state.
 */
package app.flow13;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.navigation.Page;

import app.navigation3.SelectPage;
import app.navigation3.ScreenState;

import kotlin.ResultKt;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class DashboardEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Page page;
    public final androidx.compose.runtime.MutableState dispatcher;
    public final androidx.compose.runtime.MutableState handled;

    /**
     * The parameter order is page, handled, dispatcher, and create keeps the same order; swapping
     * them would exchange the two states.
     */
    public DashboardEffect(Page page, androidx.compose.runtime.MutableState handled, androidx.compose.runtime.MutableState dispatcher, Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.handled = handled;
        this.dispatcher = dispatcher;
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new DashboardEffect(this.page, this.handled, this.dispatcher, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((DashboardEffect)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null page does nothing and leaves handled unchanged.
        if(this.page != null) {
            int initialState = SplashScreenKt.INITIAL_STATE;
            // The page from navigation is forwarded only once.
            if(!((Boolean)this.handled.getValue()).booleanValue()) {
                // The log message is supplied lazily through ConstantProvider(1).
                Logger2.log("DashboardPage", new ConstantProvider(1), 1);
                ((ScreenState)this.dispatcher.getValue()).getSink().invoke(new SelectPage(this.page.ordinal()));
                // Set after the event is sent, so a later run that shares this handled state sends
                // nothing. Example: a page with ordinal 3 sends SelectPage(3) exactly once.
                this.handled.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
