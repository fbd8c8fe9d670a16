package assets

import app.datatypes.Resolution

/**
 * What a loaded image tells of itself: its resolution. Each loader's metadata (a video's, a GIF's,
 * a shape's, a glyph's) implements it.
 */
interface ImageInfo {
    val resolution: Resolution
}
