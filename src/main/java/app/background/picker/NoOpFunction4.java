package app.background.picker;

import kotlin.Unit;

/**
 * Four-argument suspend lambda that does nothing and always returns null.
 */
public final class NoOpFunction4 extends ok.j implements xk.m_2 {

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        // The first three arguments must be Strings or null. Any other type throws
        // ClassCastException.
        final String s = (String) o;
        final String s2 = (String) o2;
        final String s3 = (String) o3;
        final mk.a_2 continuation = (mk.a_2) o4;
        new NoOpFunction4(4, continuation).invokeSuspend(Unit.a);
        return null;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final nk.a_2 coroutine_SUSPENDED = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(o);
        return null;
    }

    public NoOpFunction4(final int n, final mk.a_2 continuation) {
        super(n, continuation);
    }
}
