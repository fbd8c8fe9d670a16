package app.render

/**
 * What a render layer draws from, such as an image given by its asset handle.
 */
interface RenderSource
