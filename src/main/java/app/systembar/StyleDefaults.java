/*
 * Class loading fixes DEFAULT_INDEX at 0 and calls S_2.b once with fixed arguments.
 */
package app.systembar;

import m0.S_2;
import n0.d_2;

public abstract class StyleDefaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        S_2.b(0.0f, 0.0f, 0.0f, 0.3f, d_2.c);
    }
}
