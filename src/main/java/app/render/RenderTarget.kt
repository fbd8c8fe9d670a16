package app.render

import app.asset3.AssetHandle

/** Where a camera draws (the screen, or a texture). */
sealed interface RenderTarget

/** The screen (the view's own framebuffer). */
object ScreenTarget : RenderTarget

/** An image asset, drawn into as a framebuffer. */
data class TextureTarget(val image: AssetHandle) : RenderTarget
