/*
 * Suspend lambda that reports a User to a Sink. invoke casts the argument to User, creates a new
 * instance on the same Sink holding it, and runs the body at once with Unit. The body sends
 * UpdateUser and then UpdateContent with all sections, so both actions go out before invoke
 * returns.
 */
package app.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import app.social.User;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionUpdateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Sink sink;
    public Object value;

    public SubscriptionUpdateHandler(Sink sink, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionUpdateHandler subscriptionUpdateHandler = new SubscriptionUpdateHandler(this.sink, continuation);
        subscriptionUpdateHandler.value = obj;
        return subscriptionUpdateHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-User argument fails this cast before any instance is created.
        SubscriptionUpdateHandler subscriptionUpdateHandler = (SubscriptionUpdateHandler) create((User) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        subscriptionUpdateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only a failed result; the Unit passed by invoke lets the body continue.
        ResultKt.throwOnFailure(obj);
        UpdateUser updateUser = new UpdateUser((User) this.value);
        Sink sink = this.sink;
        sink.invoke(updateUser);
        // Always follows UpdateUser, so the sections are resent after the user changes.
        sink.invoke(new UpdateContent(SettingsSections.all));
        return Unit.INSTANCE;
    }
}
