package app.service;

import app.coroutines5.LambdaContinuation;
import splashstate.SplashVisibility;

import com.landetia.android.app.presentation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Moves showingState from Showing to Hiding only. Any other state is written back unchanged, so
 * running this twice does no harm.
 */
public final class ShowHideToggleCoroutine extends LambdaContinuation implements Function2 {
    public final MainActivity activity;

    public ShowHideToggleCoroutine(MainActivity mainActivity, mk.a_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // app.coroutines5.LambdaContinuation
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        return new ShowHideToggleCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowHideToggleCoroutine) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.LambdaContinuation
    public final Object invokeSuspend(Object obj) {
        SplashVisibility visibility;
        Object value;
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        MutableStateFlow mutableStateFlow = this.activity.showingState;
        // Atomically move a showing state to hiding; other states are left unchanged
        do {
            // The value is read again on each pass, so after a failed compareAndSet the retry
            // works on the newest state, not a stale one.
            value = mutableStateFlow.getValue();
            visibility = (SplashVisibility) value;
            if (visibility == SplashVisibility.Showing) {
                visibility = SplashVisibility.Hiding;
            }
        } while (!mutableStateFlow.compareAndSet(value, visibility));
        return Unit.INSTANCE;
    }
}
