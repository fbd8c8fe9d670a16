package app.coroutine2;

import app.util3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines5.j;

public final class EmptySuspendBlock extends j implements Function2 {

    public EmptySuspendBlock(int arity, mk.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final mk.a_2 create(Object value, mk.a_2 completion) {
        return new EmptySuspendBlock(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((EmptySuspendBlock) this.create(value, (mk.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(result);
        return Unit.a;
    }
}
