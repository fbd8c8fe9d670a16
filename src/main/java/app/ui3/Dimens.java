/*
 * Four float width constants, assigned once in a static block from integer literals widened to
 * float.
 */
package app.ui3;

public abstract class Dimens {
    public static final float SMALL_WIDTH;
    public static final float MEDIUM_WIDTH;
    public static final float LARGE_WIDTH;
    public static final float WIDE_WIDTH;

    static {
        SMALL_WIDTH = 246;
        MEDIUM_WIDTH = 324;
        LARGE_WIDTH = 142;
        WIDE_WIDTH = 220;
    }
}
