package app.media11

import androidx.datastore.core.DataStore
import app.categories.Template
import app.data.Batch
import app.data.TemplateFilter
import app.data.TemplateQuery
import app.datatypes.Uri2
import app.state.TemplateList
import app.templates.UpsertTemplateInfo
import app.templates.UpsertTemplateInfos
import app.templates.UserTemplatesStore
import app.templates.templateLoadInfoStore
import com.landetia.android.app.AppCore
import com.landetia.android.app.templates.proto.LoadStatus
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import com.landetia.android.app.templates.proto.TemplatesLoadInfo
import com.landetia.android.app.templates.proto.UserTemplate
import com.landetia.android.app.templates.proto.UserTemplates
import app.logging.Logger2
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import options.ItemList

/**
 * Holds one backing object; [kind] tells which role the holder plays and so
 * which of its members apply to [target].
 *
 * The roles the app builds: kind 1, a flag (an AtomicInteger); kind 2, the user's saved templates
 * (a UserTemplatesStore); kind 3, the store of template preview load infos. The merged class's other roles are library code (README): they stand in
 * ResourceHolderLibraryRoles.kt, which is not built.
 */
class ResourceHolder {
    val kind: Int
    @JvmField val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    val dataStore: DataStore<TemplatesLoadInfo>
        get() = target as DataStore<TemplatesLoadInfo>

    suspend fun saveTemplateInfo(templateLoadInfo: TemplateLoadInfo) {
        dataStore.updateData { UpsertTemplateInfo(templateLoadInfo).invoke(it) }
    }

    suspend fun saveList(list: List<TemplateLoadInfo>) {
        dataStore.updateData { UpsertTemplateInfos(list).invoke(it) }
    }

    /**
     * Only the first emission is read. An empty flow or a null value gives the empty list.
     */
    suspend fun firstTemplateList(): List<TemplateLoadInfo> {
        val flow = dataStore.data
        val mapped = flow.map { it.templateInfoList }
        val list = mapped.firstOrNull()
        return list ?: emptyList()
    }

    /**
     * The previews exported so far (LOADED), by template id: of every template, or only of a
     * [Batch]'s ids.
     */
    suspend fun loadTemplates(query: TemplateQuery): TemplateList {
        val ids = when (query) {
            is TemplateFilter -> null
            is Batch -> query.templates.map { it.toString() }.toSet()
        }
        return firstTemplateList()
            .filter { it.status == LoadStatus.LOADED && (ids == null || it.id in ids) }
            .associate { UUID.fromString(it.id) to Uri2(it.fileUri) }
            .toPersistentMap()
    }

    /**
     * Any nonzero value counts as set.
     */
    fun isSet(): Boolean {
        return (target as AtomicInteger).get() != 0
    }

    constructor(initiallySet: Boolean) {
        kind = 1
        target = AtomicInteger(if (initiallySet) 1 else 0)
    }

    /**
     * The saved templates in stored (id) order; entries that fail to decode are left out.
     */
    suspend fun fetchAll(): List<Template> {
        val store = target as UserTemplatesStore
        val templates = store.dataStore.data.firstOrNull() ?: return emptyList()
        return templates.templatesList.mapNotNull { store.decodeTemplate(it.data) }
    }

    /**
     * Replaces the saved templates with the transform's result (given the saved ones as an
     * ItemList), in one update.
     */
    suspend fun collectValue(transform: (ItemList<Template>) -> ItemList<Template>) {
        val store = target as UserTemplatesStore
        store.dataStore.updateData { stored ->
            val saved = stored.templatesList.mapNotNull { store.decodeTemplate(it.data) }
            val entries = transform(saved.toImmutableList())
                .map { UserTemplate.newBuilder().setId(it.id.toString()).setData(store.serialize(it)).build() }
                .sortedBy { it.id }
            UserTemplates.newBuilder().addAllTemplates(entries).build()
        }
    }

    /**
     * Update is tried first, and insert runs only when update returns false (a template not
     * stored yet). The insert result is not checked.
     */
    suspend fun upsertRecord(record: Template) {
        val store = target as UserTemplatesStore
        val updated = store.update(record)
        if (updated) {
            return
        }
        store.insert(record)
    }

    suspend fun deleteRecord(id: UUID) {
        val deleted = (target as UserTemplatesStore).delete(id)
        if (!deleted) {
            Logger2.log("ResourceHolder", { "No saved template $id to delete" })
        }
    }

    constructor(store: UserTemplatesStore) {
        kind = 2
        target = store
    }

    constructor(core: AppCore) {
        kind = 3
        target = core.templateLoadInfoStore
    }
}
