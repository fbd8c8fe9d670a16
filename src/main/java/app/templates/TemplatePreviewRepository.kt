/*
 * Keeps the preview images for templates in a cache folder and tracks each template's load state
 * in the templates data store. The public methods first call ensureDirectory, which cleans up the
 * stored records once per instance. getPreviewUri and syncTemplates then decide, per template,
 * whether to reuse a stored file, wait for a load already running, or start a new export through
 * prepareSingle. The LOADING, LOADED and NOT_LOADED states let one caller wait on another caller's
 * load.
 */
package app.templates

import app.data.CachedRepository
import app.data.ExportInfo
import app.data.TemplateFilter
import app.data.TemplateQuery
import app.datatypes.Uri2 as FileUri
import app.media11.ResourceHolder
import app.state.TemplateList
import app.state.builders.emptyTemplateList
import com.google.protobuf.timestamp
import com.landetia.android.app.AppCore
import com.landetia.android.app.templates.proto.LoadStatus
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import export.ExportMarker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class TemplatePreviewRepository(
    context: AppCore,
    ioDispatcher: CoroutineDispatcher,
    exportManager: ExportMarker,
    private val templatesDataStore: ResourceHolder,
) : CachedRepository {

    /**
     * The folder sits under the app cache directory and is created during ensureDirectory.
     */
    private val previewDir: File = File(context.cacheDir, "template_previews")
    private val previewLoader: PreviewExporter =
        PreviewExporter(
            ioDispatcher,
            previewDir,
            exportManager,
        )

    init {
        // The limited dispatcher is created but not used.
        ioDispatcher.limitedParallelism(4)
    }

    // 1 once ensureDirectory's cleanup has run.
    @Volatile
    private var cleanedUp: Int = 0

    /**
     * Guards only ensureDirectory, so the cleanup runs in one coroutine at a time.
     */
    private val initLock = Mutex()

    /**
     * Emits one snapshot and then completes; later changes in the store are not emitted.
     */
    override fun observe(query: TemplateQuery): Flow<TemplateList> = flow {
        emit(templatesDataStore.loadTemplates(query))
    }

    private suspend fun prepareSingle(
        enqueue: Boolean,
        entry: TemplateLoadInfo,
        export: ExportInfo,
    ): FileUri? {
        // Sets LOADING before the export starts, so a concurrent getPreviewUri call for the same
        // id waits instead of starting a second export.
        val pendingStatus = entry.toBuilder().also { builder ->
            builder.assignStatus(LoadStatus.LOADING)
        }.build()
        templatesDataStore.saveTemplateInfo(pendingStatus)

        // On a null result the entry is set to NOT_LOADED so waiting callers finish.
        val uri = previewLoader.exportPreview(export, enqueue, null) ?: run {
            // Built from pendingStatus, so the entry's other fields are kept and only the status
            // changes.
            templatesDataStore.saveTemplateInfo(
                pendingStatus.toBuilder().also { it.assignStatus(LoadStatus.NOT_LOADED) }.build()
            )
            return null
        }
        // Built from scratch, so only the id, status, file URI and timestamp are stored. The
        // fields of the old entry are not carried over.
        val loadedStatus = TemplateLoadInfo.newBuilder().also { builder ->
            builder.assignId(export.id.toString())
            builder.assignStatus(LoadStatus.LOADED)
            builder.assignFileUri(uri.value)
            builder.assignSceneTimestamp(timestamp {
                // getPreviewUri and syncTemplates later compare this value to export.updated to
                // decide whether the file is current.
                seconds = export.updated.epochSeconds
            })
        }.build()
        templatesDataStore.saveTemplateInfo(loadedStatus)
        return uri
    }

    private suspend fun clearStaleEntries() {
        // Drops LOADED records whose file is gone and resets LOADING to NOT_LOADED. No record then
        // stays LOADING without a load running in this instance.
        templatesDataStore.saveList(
            templatesDataStore.firstTemplateList()
                .asSequence()
                .filter { loadInfo -> loadInfo.status != LoadStatus.LOADED || File(loadInfo.fileUri).exists() }
                .map { entry ->
                    if (entry.status != LoadStatus.LOADING) {
                        entry
                    } else {
                        entry.toBuilder().also { builder ->
                            builder.assignStatus(LoadStatus.NOT_LOADED)
                        }.build()
                    }
                }
                .toList(),
        )
    }

    private suspend fun reconcileLoadInfos() {
        templatesDataStore.saveList(
            templatesDataStore.firstTemplateList()
                .asSequence()
                .filter { (it.status == LoadStatus.LOADED && !File(it.fileUri).exists()).not() }
                .filter { it.id.isNotEmpty() }
                .map { loadInfo ->
                    if (loadInfo.status == LoadStatus.LOADING) {
                        loadInfo.toBuilder().also { builder ->
                            builder.assignStatus(LoadStatus.NOT_LOADED)
                        }.build()
                    } else {
                        loadInfo
                    }
                }.toList(),
        )
    }

    // Runs the cleanup only once per instance.
    private suspend fun ensureDirectory() {
        // The flag is set after the cleanup runs, so a concurrent caller waits for it.
        if (cleanedUp != 0) return
        initLock.withLock {
            // The second check stops a caller that waited on the lock from running the cleanup
            // again.
            if (cleanedUp != 0) return
            clearStaleEntries()
            previewDir.mkdirs()
            reconcileLoadInfos()
            // If an earlier step throws, the flag stays 0 and the next call runs the whole
            // sequence again.
            cleanedUp = 1
        }
    }

    suspend fun queryFirstOrDefault(filter: TemplateFilter): TemplateList {
        ensureDirectory()
        return observe(filter).firstOrNull() ?: emptyTemplateList()
    }

    suspend fun getPreviewUri(export: ExportInfo, skipIfExists: Boolean): FileUri? {
        ensureDirectory()
        val templateId = export.id.toString()
        val updated = export.updated
        val initialEntry = templatesDataStore.firstTemplateList().firstOrNull { it.id == templateId }
        if (initialEntry != null && initialEntry.status == LoadStatus.LOADED) {
            // Without the has-check, an unset timestamp would read as 0 seconds.
            val sceneTimestamp = if (initialEntry.hasSceneTimestamp()) initialEntry.sceneTimestamp else null
            // For example, updated 500 and a stored 500 give the cached URI. Stored 450 starts a
            // new export.
            if (sceneTimestamp != null && updated.epochSeconds == sceneTimestamp.seconds) {
                val fileUri = initialEntry.fileUri
                if (!fileUri.isNullOrBlank()) {
                    return FileUri(fileUri)
                }
            } else {
                return prepareSingle(skipIfExists, initialEntry, export)
            }
        }

        // The wait ends with a URI on LOADED or null on NOT_LOADED. It keeps waiting while the
        // record is missing.
        if (initialEntry != null && initialEntry.status == LoadStatus.LOADING) {
            // Wait until the running load for this template finishes.
            return templatesDataStore.dataStore.data
                .map { it.templateInfoList }
                .map { infos -> infos.firstOrNull { it.id == templateId } }
                .filterNotNull()
                .filter { it.status != LoadStatus.LOADING }
                .map { loadInfo ->
                    loadInfo.takeIf { it.status == LoadStatus.LOADED }?.let { FileUri(it.fileUri) }
                }
                .firstOrNull()
        }
        // With no entry a new record with this template's id is used for the LOADING marker.
        return prepareSingle(
            skipIfExists,
            initialEntry ?: TemplateLoadInfo.newBuilder().also { it.assignId(templateId) }.build(),
            export,
        )
    }

    /**
     * Starts exports only for templates whose stored preview is missing or out of date, then waits
     * for all of them to finish.
     */
    suspend fun syncTemplates(list: Iterable<ExportInfo>) {
        ensureDirectory()
        val skipIfExists = false
        // If ids repeat, the last export is kept in the map. The filter on list below still keeps
        // every duplicate in remaining.
        val desiredExports = list.associateBy { it.id.toString() }.toMutableMap()
        templatesDataStore.firstTemplateList().asSequence()
            .filter { loadInfo -> loadInfo.status == LoadStatus.LOADED && desiredExports.containsKey(loadInfo.id) }
            .filterNot { loadInfo ->
                loadInfo.sceneTimestamp.seconds != desiredExports[loadInfo.id]?.updated?.epochSeconds
            }
            .map { loadInfo -> loadInfo.id }
            .forEach { id ->
                desiredExports.remove(id)
            }
        val remaining = list.filter { desiredExports.containsKey(it.id.toString()) }
            .sortedWith(LoadOrderComparator(skipIfExists))
        // Every id still to load gets a LOADING record. Existing fields are reused where a record
        // exists.
        val updatedInfos = templatesDataStore.firstTemplateList().filter { desiredExports.containsKey(it.id) }
            .associateBy { it.id }.let { existing ->
                desiredExports.keys.map { id ->
                    (existing[id] ?: TemplateLoadInfo.getDefaultInstance()).toBuilder().also { b ->
                        b.assignId(id)
                        b.assignStatus(LoadStatus.LOADING)
                    }.build()
                }
            }
        templatesDataStore.saveList(updatedInfos)

        // A failing child does not cancel the other exports. The function returns only after every
        // child is done.
        supervisorScope {
            remaining.forEach { export ->
                val entry = templatesDataStore.firstTemplateList().firstOrNull { it.id == export.id.toString() }
                    ?: TemplateLoadInfo.getDefaultInstance()
                launch {
                    prepareSingle(skipIfExists, entry, export)
                }
            }
        }
    }
}
