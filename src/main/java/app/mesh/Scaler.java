package app.mesh;

import app.datatypes.Size2;

/**
 * Combines two sizes into a size or into a scale factor.
 */
public interface Scaler {
    Size2 multiply(Size2 size2, Size2 size22);

    Factor scale(Size2 size2, Size2 size22);
}
