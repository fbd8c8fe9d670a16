/*
 * Suspend lambda that combines the previous Pair with the current User into a new Pair. The first
 * element is always the current user. The second is Unit only when a Facebook user appears where
 * the previous pair held none, and null in every other case.
 */
package app.authflow;

import kotlin.jvm.functions.Function3;

import app.social.SocialProvider;
import app.social.User;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoginPairMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Pair pair;
    public User user;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A fresh instance is made for each call, so the two inputs are never shared between calls
        // on this object.
        LoginPairMapper mapper = new LoginPairMapper(3, (Continuation)p3);
        mapper.pair = (Pair)p1;
        mapper.user = (User)p2;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Pair previous = this.pair;
        User current = this.user;
        Pair mapped;
        // With no previous pair, the second element is null, so a first user never signals.
        if (previous == null) {
            // Example: a null previous pair and a Facebook user give (user, null).
            mapped = new Pair<>(current, null);
        } else if ((User)previous.getFirst() == null && current != null && current.getSource() == SocialProvider.Facebook) {
            // a Facebook user appeared where there was none before
            Unit unit = Unit.INSTANCE;
            // Example: previous (null, null) and a Facebook user give (user, Unit), while previous
            // (userA, null) and the same user give (user, null).
            mapped = new Pair<>(current, unit);
        } else {
            // Covers a null or non-Facebook current user and a previous pair that already held a
            // user.
            mapped = new Pair<>(current, null);
        }

        return mapped;
    }

    public LoginPairMapper(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
