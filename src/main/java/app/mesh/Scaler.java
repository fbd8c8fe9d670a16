package app.mesh;

import app.datatypes.Size2;

/**
 * Combines two sizes into a size or into a scale factor.
 */
public interface Scaler {
    /** The source size scaled by computeScale's factor towards dest. */
    default Size2 multiply(Size2 src, Size2 dest) {
        Factor factor = computeScale(src, dest);
        return new Size2(src.width * factor.scaleX, src.height * factor.scaleY);
    }

    Factor computeScale(Size2 src, Size2 dest);
}
