/*
 * Holds one shared Lazy, built from LocatorListProvider.INSTANCE through LazyFactory when the
 * class loads.
 */
package analytics.locator;

import app.util3.Lazy;
import app.util3.LazyFactory;

public abstract class LazyHolder {

    public static final Lazy lazyValue;

    static {
        lazyValue = LazyFactory.create(LocatorListProvider.INSTANCE);
    }
}
