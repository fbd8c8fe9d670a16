package app.background.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.permission.PermissionRequestState;

import app.analytics.events2.Analytics;

import app.analytics.events2.ExportFacebookError;

/**
 * Requests permissions only when some are missing and no rationale is due, and then records the
 * analytics event.
 */
public final class DismissCheckCoroutine extends ok.j implements Function2 {
    public final Analytics listener;
    public final PermissionRequestState controller;

    public DismissCheckCoroutine(final PermissionRequestState controller, final Analytics listener, final mk.a_2 continuation) {
        super(2, continuation);
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final mk.a_2 create(final Object o, final mk.a_2 continuation) {
        return new DismissCheckCoroutine(this.controller, this.listener, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DismissCheckCoroutine) this.create((CoroutineScope) o, (mk.a_2) o2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final nk.a_2 coroutine_SUSPENDED = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(o);
        final PermissionRequestState controller = this.controller;
        // shouldShowRationale must hold a non-null Boolean, because unboxing null throws
        // NullPointerException. Tracking happens only after a request is launched.
        if (!controller.isAllGranted() && !(Boolean) controller.shouldShowRationale.getValue()) {
            controller.launchRequest();
            this.listener.track(ExportFacebookError.instance);
        }
        return Unit.a;
    }
}
