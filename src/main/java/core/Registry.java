/*
 * Process-wide holder: one shared INSTANCE plus a static, mutable analytics handler that stays
 * null until some code assigns it.
 */
package core;

import analytics.AnalyticsHandler;

public final class Registry {
    public static final Registry INSTANCE = new Registry();
    /**
     * A static field shared by every caller, not a field of INSTANCE; reads see whatever was last
     * assigned.
     */
    public static AnalyticsHandler handler;
}
