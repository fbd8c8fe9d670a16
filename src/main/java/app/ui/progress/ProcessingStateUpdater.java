/*
 * Coroutine body that publishes one export outcome to a PluginHost. It maps the ExportOutcome
 * through mapToUiState, sets the result as the host's state, and returns Unit without suspending.
 */
package app.ui.progress;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.egl.PluginHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.paywall.PaywallComposablesKt;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProcessingStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginHost store;
    public final ExportOutcome config;

    public ProcessingStateUpdater(PluginHost pluginHost, ExportOutcome exportOutcome, Continuation continuation) {
        super(2, continuation);
        this.store = pluginHost;
        this.config = exportOutcome;
    }

    /**
     * Builds a fresh instance with the same host and outcome for the given continuation, and
     * ignores the scope argument.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProcessingStateUpdater(this.store, this.config, continuation);
    }

    /**
     * Launch entry that creates a bound instance and runs its body at once, with Unit as the
     * starting result.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProcessingStateUpdater) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the state is touched.
        ResultKt.throwOnFailure($result);
        this.store.setState(PaywallComposablesKt.mapToUiState(this.config));
        return Unit.INSTANCE;
    }
}
