package app.glrender

import app.exitdialog.RenderOptions
import app.render4.DrawableView
import app.render.EventChannel

/** Dependencies of one GL texture view. */
data class GraphicsContext(
    @JvmField val contextFactory: RenderOptions,
    @JvmField val glRenderer: DrawableView,
    @JvmField val renderControl: EventChannel?,
)
