/*
 * Compose's predefined alignments, each read once from Alignment.Companion into a static field.
 */
package f0;

import androidx.compose.ui.Alignment;

/** Alignment.Companion's alignments under the short names that the compiled-form code reads. */
public final class b_2 {
    private static final Alignment.Companion A = Alignment.Companion;
    /**
     * The nine two-dimensional alignments follow in row order: top, then center, then bottom, each
     * running from start to end.
     */
    public static final Alignment e = A.getTopStart();
    public static final Alignment L = A.getTopCenter();
    public static final Alignment M = A.getTopEnd();
    public static final Alignment N = A.getCenterStart();
    public static final Alignment O = A.getCenter();
    public static final Alignment P = A.getCenterEnd();
    public static final Alignment Q = A.getBottomStart();
    public static final Alignment R = A.getBottomCenter();
    public static final Alignment S = A.getBottomEnd();
    /**
     * T to V are the vertical-only alignments and W to Y the horizontal-only ones, each running
     * from top or start to bottom or end.
     */
    public static final Alignment.Vertical T = A.getTop();
    public static final Alignment.Vertical U = A.getCenterVertically();
    public static final Alignment.Vertical V = A.getBottom();
    public static final Alignment.Horizontal W = A.getStart();
    public static final Alignment.Horizontal X = A.getCenterHorizontally();
    public static final Alignment.Horizontal Y = A.getEnd();

    /**
     * The class only holds the fields, so it cannot be instantiated.
     */
    private b_2() {}
}
