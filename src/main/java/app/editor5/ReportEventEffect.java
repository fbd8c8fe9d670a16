/*
 * Reports ScreenShownEvent.INSTANCE to an Analytics instance once each time it runs as a coroutine
 * body. invoke creates a fresh copy with the same reporter and runs it with Unit. The body never
 * suspends and ignores the scope it receives.
 */
package app.editor5;

import app.analytics.events2.Analytics;
import app.analytics.events2.ScreenShownEvent;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReportEventEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Analytics $reporter;

    public ReportEventEffect(Analytics analytics, Continuation continuation) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, continuation);
        this.$reporter = analytics;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ReportEventEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportEventEffect(this.$reporter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is reported.
        ResultKt.throwOnFailure(obj);
        this.$reporter.report(ScreenShownEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
