package app.egl

import app.config.attributes.EglConfig

/**
 * The shared EGL context manager's config selector ([TemplateLoader]'s; SharedContextSetup hands it
 * the configs that match the loader's attributes and fails when it picks none): the first one, the
 * best match in EGL's order of preference.
 */
class DefaultConfigChooser : (List<EglConfig>) -> EglConfig? {
    override fun invoke(configs: List<EglConfig>): EglConfig? = configs.firstOrNull()

    companion object {
        @JvmField
        val instance = DefaultConfigChooser()
    }
}
