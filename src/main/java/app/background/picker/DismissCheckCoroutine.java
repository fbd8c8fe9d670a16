/*
 * Coroutine that runs once for a PermissionRequestState. It launches the permission request, then
 * tracks the ExportFacebookError analytics event. It does this only when some permission is still
 * missing and no rationale is needed. There is no suspension point, so the check and the launch
 * happen in one step. invoke creates a fresh instance through create and runs it right away.
 */
package app.background.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.permission.PermissionRequestState;

import app.analytics.events2.Analytics;

import app.analytics.events2.ExportFacebookError;

public final class DismissCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Analytics listener;
    public final PermissionRequestState controller;

    public DismissCheckCoroutine(final PermissionRequestState controller, final Analytics listener, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored; the new instance needs only the controller and the
        // listener.
        return new DismissCheckCoroutine(this.controller, this.listener, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DismissCheckCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final PermissionRequestState controller = this.controller;
        // Both conditions must hold: nothing happens when all permissions are granted or when
        // shouldShowRationale holds true.
        if (!controller.isAllGranted() && !(Boolean) controller.shouldShowRationale.getValue()) {
            // The request is launched before the event is tracked, so the event is recorded only
            // on a path that started a request.
            controller.launchRequest();
            this.listener.track(ExportFacebookError.instance);
        }
        return Unit.INSTANCE;
    }
}
