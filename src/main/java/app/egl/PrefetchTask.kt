package app.egl

class PrefetchTask(
    private val owner: TemplateLoader,
    private val key: String
)
