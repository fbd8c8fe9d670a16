package app.config.attributes

/** The attributes an EGL context is created with (CreateContextCoroutine): the client version. */
data class EglContextAttributes(@JvmField val attributes: Map<EglContextClientVersionAttr, Int>)
