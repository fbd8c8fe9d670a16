/*
 * Produces a Size from a Resolution and an image size through the single method resolve.
 */
package app.mesh;

import app.datatypes.Resolution;
import app.datatypes.Size;

public interface Transformer {
    Size resolve(Resolution resolution, Size imageSize);
}
