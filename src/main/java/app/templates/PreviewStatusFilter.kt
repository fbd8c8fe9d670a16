/*
 * Predicate over template load records. It is true when a template is not loaded, or when it is
 * loaded and its stored preview's time differs from the loaded scene's time; any other status
 * gives false.
 */
package app.templates

import app.data.ExportInfo
import com.landetia.android.app.templates.proto.LoadStatus
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import kotlinx.datetime.toJavaInstant

private class PreviewStatusFilter(
    private val previewsById: Map<String, ExportInfo>
): (TemplateLoadInfo) -> Boolean {
    override fun invoke(templateLoadInfo: TemplateLoadInfo): Boolean =
        when (templateLoadInfo.status) {
            LoadStatus.NOT_LOADED -> true
            LoadStatus.LOADED -> {
                val preview = previewsById[templateLoadInfo.id]
                // The fallbacks -1 and -2 differ, so a missing preview together with a missing
                // scene timestamp still counts as a mismatch. A preview updated at second 50 with
                // a scene stamped 50 gives false.
                val exportedAt = preview
                    ?.updated
                    ?.toJavaInstant()
                    ?.epochSecond
                    ?: -1L
                val sceneTimestamp = if (templateLoadInfo.hasSceneTimestamp()) {
                    templateLoadInfo.sceneTimestamp
                } else {
                    null
                }
                val loadedAt = sceneTimestamp?.seconds ?: -2L
                exportedAt != loadedAt
            }

            else -> false
        }
}
