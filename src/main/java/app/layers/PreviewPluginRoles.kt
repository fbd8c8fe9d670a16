package app.layers

import app.core.WorldBuilder

// PreviewPlugin's two systems, moved here verbatim: dispatchLoggerHolder and dispatchLoggingBase
// (the systems of the preview's loaded and LoggingBase events) stand in no file. PreviewPlugin.kt
// registers both events. This file stays on the left-out list.
internal fun previewPluginSystems(app: WorldBuilder) {
    app.addSystem(::dispatchLoggerHolder)

    app.addSystem(::dispatchLoggingBase)
}
