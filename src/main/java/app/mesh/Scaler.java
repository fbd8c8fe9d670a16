package app.mesh;

import app.datatypes.Size;

/**
 * Combines two sizes into a size or into a scale factor.
 */
public interface Scaler {
    /** The source size scaled by computeScale's factor towards dest. */
    default Size multiply(Size src, Size dest) {
        Factor factor = computeScale(src, dest);
        return new Size(src.getWidth() * factor.scaleX, src.getHeight() * factor.scaleY);
    }

    Factor computeScale(Size src, Size dest);
}
