package assets

/**
 * A texture's size in pixels: `gl.Dimensions` (width, height, depth 1), which the texture readers
 * name as an extent.
 */
typealias Extent = gl.Dimensions
