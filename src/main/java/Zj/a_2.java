package Zj;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Dagger's DoubleCheck under the short name the component calls: a provider that builds once. */
public final class a_2 {
    private a_2() {}

    public static <T> Provider<T> a(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
