/*
 * Renders previews for a list of exports concurrently in the caller's coroutine scope and records
 * each outcome in the templates store. invoke starts one async renderPreview per item, then awaits
 * them in input order and logs any failure. For each item it saves a TemplateLoadInfo: LOADED with
 * the file URI and a scene timestamp when a URI came back, otherwise NOT_LOADED. The result holds
 * one Unit per input item.
 */
package app.templates

import app.data.ExportInfo
import app.logging.Logger
import com.landetia.android.app.templates.proto.LoadStatus
import com.google.protobuf.Timestamp
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SyncSupervisorBlock(
    private val items: List<ExportInfo>,
    private val repositoryRef: TemplatePreviewRepository,
    private val generatePreviews: Boolean,
) : suspend CoroutineScope.() -> List<Unit> {

    override suspend fun invoke(scope: CoroutineScope): List<Unit> {
        // Every job is started in this first map before any await, so the renders run in parallel;
        // awaiting inside a single map would run them one after another.
        return items.map { item ->
            val deferredResult = scope.async {
                repositoryRef.renderPreview(item, generatePreviews)
            }
            item to deferredResult
        }.map { (exportInfo, deferredResult) ->
            val result = runCatching { deferredResult.await() }
            result.exceptionOrNull()
                ?.let {
                    Logger.logThrowable(
                        message = "",
                        tag = "RenderTemplatePreviewRepository",
                        throwable = it,
                    )
                }

            val fileUri = result.getOrNull()
            if (result.isSuccess) {
                Logger.log(priority = 2, message = "Created preview for ${exportInfo.id} at ${fileUri?.value ?: "null"}", tag = "RenderTemplatePreviewRepository")
            }
            repositoryRef.templatesStore.saveTemplateInfo(
                templateLoadInfo = TemplateLoadInfo.newBuilder().apply {
                    assignId(exportInfo.id.toString())
                    // A successful render whose URI value is null is also saved as NOT_LOADED.
                    if (fileUri?.value != null) {
                        assignStatus(LoadStatus.LOADED)
                        assignFileUri(fileUri.value)
                        // Only whole epoch seconds of the export's update instant are stored; the
                        // nanos field is left unset.
                        assignSceneTimestamp(
                            Timestamp.newBuilder()
                                .setSeconds(exportInfo.updated.instant.epochSecond)
                                .build()
                        )
                    } else {
                        assignStatus(LoadStatus.NOT_LOADED)
                    }
                }.build()
            )
            Unit
        }
    }
}
