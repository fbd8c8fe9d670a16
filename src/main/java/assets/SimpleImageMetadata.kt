/*
 * The smallest ImageInfo, carrying only a resolution.
 */
package assets

import app.datatypes.Resolution

data class SimpleImageMetadata(
    override val resolution: Resolution
) : ImageInfo
