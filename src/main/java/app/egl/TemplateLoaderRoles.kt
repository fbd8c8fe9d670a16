package app.egl

import app.exitdialog.ContextTag
import app.network2.AssetRequest

// Left out of the build: TemplateLoader's loadTemplate, moved here verbatim. It reads
// PrefetchTask's `request` (the shared context's lease, whose `value` is the AssetRequest), which
// PrefetchTask does not hold (its run() waits in PrefetchTaskRoles.kt); its only caller is
// app/exitdialog/RenderSetupCoroutine (left out).
class TemplateLoader {

    /**
     * Unknown ids get a new load on every call and are never cached. A failed cached load rethrows
     * its error on each await.
     */
    suspend fun loadTemplate(id: String): AssetRequest = templates.getOrElse(ContextTag(id)) {
        startTemplateLoad(id)
    }.await().request.value
}
