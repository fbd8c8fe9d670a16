package app.render

/** Where a camera draws (the screen, or a texture). */
sealed interface RenderTarget
