package app.mesh;

import app.datatypes.Resolution;
import app.datatypes.Size2;

/**
 * Maps a size to a new size for the given resolution.
 */
public interface Transformer {
    Size2 transform(Resolution resolution, Size2 size2);
}
