package app.media11

import androidx.datastore.core.DataStore
import app.templates.UpsertTemplateInfo
import app.templates.UpsertTemplateInfos
import app.templates.templateLoadInfoStore
import com.landetia.android.app.AppCore
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import com.landetia.android.app.templates.proto.TemplatesLoadInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Holds one backing object; [kind] tells which role the holder plays and so
 * which of its members apply to [target].
 *
 * The roles the app builds: kind 1, a flag (an AtomicInteger); kind 3, the store of template
 * preview load infos. The merged class's other roles are library code (README): they stand in
 * ResourceHolderLibraryRoles.kt, which is not built.
 */
class ResourceHolder {
    val kind: Int
    val target: Any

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
     * Any nonzero value counts as set.
     */
    fun isSet(): Boolean {
        return (target as AtomicInteger).get() != 0
    }

    constructor(initiallySet: Boolean) {
        kind = 1
        target = AtomicInteger(if (initiallySet) 1 else 0)
    }

    constructor(core: AppCore) {
        kind = 3
        target = core.templateLoadInfoStore
    }
}
