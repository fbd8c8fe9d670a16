/*
 * Builds a fixed EGL config attribute set and keeps lazily started PrefetchTask loads for three
 * known context tags, each given this loader. loadTemplate awaits the matching load, or a new one
 * for other ids, and returns its request value.
 */
package app.egl

import app.config.attributes.EglConfigAttribute
import app.config.attributes.EglConfigAttributes
import app.exitdialog.ContextTag
import app.sessionflow.SessionRunner
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class TemplateLoader(val scope: CoroutineScope) {

    val config: EglConfigAttributes = run {
        val renderableTypeAttr = 0x3040
        val openGLES2Bit = 0x4

        val attrs = mutableMapOf<EglConfigAttribute, Int>()

        attrs[EglConfigAttribute(0x3029)] = 0

        val renderableType = EglConfigAttribute(renderableTypeAttr)
        // The map does not yet hold this key, so getOrDefault gives 0 and the stored value is 0 or
        // 0x4 = 0x4.
        attrs[renderableType] = (attrs.getOrDefault(renderableType, 0) or openGLES2Bit)

        EglConfigAttributes(attrs.toPersistentMap())
    }

    val displayId = 0

    val configSelector = DefaultConfigChooser.instance

    private val templates = persistentMapOf(
        ContextTag("StoryMaker") to startTemplateLoad("StoryMaker"),
        ContextTag("ReelsMaker") to startTemplateLoad("ReelsMaker"),
        ContextTag("RemoveBg") to startTemplateLoad("RemoveBg"),
    )

    // Started lazily; only runs once awaited.
    private fun startTemplateLoad(id: String): Deferred<SessionRunner<Any>> = scope.async(
        start = CoroutineStart.LAZY
    ) {
        PrefetchTask(this@TemplateLoader, id).run()
    }

    /**
     * For an id outside the map the new load is not stored, so every such call starts and awaits a
     * separate task.
     */
    suspend fun loadTemplate(id: String): arrow.fx.coroutines.Resource<Any?> = templates.getOrElse(ContextTag(id)) {
        startTemplateLoad(id)
    }.await().request.value
}
