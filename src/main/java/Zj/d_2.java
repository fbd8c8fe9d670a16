package Zj;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/** Dagger's SingleCheck under the short name the component calls: a provider that builds once, without locking. */
public final class d_2 {
    private d_2() {}

    public static <T> Provider<T> a(Provider<T> delegate) {
        return SingleCheck.provider(delegate);
    }
}
