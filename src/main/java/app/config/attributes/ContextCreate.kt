package app.config.attributes

/** EGL made no context for [config] with [attributes] (CreateContextCoroutine raises it). */
data class ContextCreate(val config: EglConfig, val attributes: EglContextAttributes) : DisplayState
