package app.templates

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.categories.Template
import app.logging.Logger
import com.google.protobuf.ByteString
import com.landetia.android.app.templates.proto.UserTemplates
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json

/**
 * Private to this file, so it does not clash with the other Context.dataStore. Renaming the file
 * leaves saved data behind.
 */
private val Context.dataStore: DataStore<UserTemplates> by dataStore(
    fileName = "user_templates.pb",
    serializer = UserTemplatesSerializer,
)

/**
 * The user's saved templates (stories), kept sorted by id in [dataStore]; each entry's data is
 * the template's JSON. ResourceHolder's kind 2 holds one.
 */
class UserTemplatesStore(val dataStore: DataStore<UserTemplates>) {

    constructor(context: Context) : this(context.dataStore)

    /**
     * Unknown keys in stored templates are ignored so they still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Decodes a stored template, or returns null (logged) if it can't be decoded.
     */
    fun decodeTemplate(data: ByteString): Template? =
        runCatching { json.decodeFromString(Template.serializer(), data.toStringUtf8()) }
            .onFailure { Logger.logError("Failed to decode template: ${data.toStringUtf8()}", it) }
            .getOrNull()

    fun serialize(template: Template): ByteString =
        ByteString.copyFromUtf8(json.encodeToString(Template.serializer(), template))

    /**
     * The index of the template with this id, or `-(insertion point) - 1` if it isn't stored.
     */
    fun findTemplateIndex(templates: UserTemplates, id: String): Int = indexOfTemplateId(templates, id)

    /** Stores a template whose id is not stored yet; false when the id is already there. */
    suspend fun insert(template: Template): Boolean {
        val inserted = CompletableDeferred<Boolean>()
        dataStore.updateData { UpsertTemplateFunction(inserted, this, template).invoke(it) }
        return inserted.await()
    }

    /** Replaces the stored template with this one's id; false when no template has it. */
    suspend fun update(template: Template): Boolean {
        val updated = CompletableDeferred<Boolean>()
        dataStore.updateData { updateTemplateSuspend(it, updated, this, template) }
        return updated.await()
    }

    /** Removes the template with this id; false when no template has it. */
    suspend fun delete(id: UUID): Boolean {
        val removed = CompletableDeferred<Boolean>()
        dataStore.updateData { RemoveTemplateAction(removed, this, id).invoke(it) }
        return removed.await()
    }

    companion object {
        fun indexOfTemplateId(templates: UserTemplates, id: String): Int =
            templates.templatesList.binarySearch { compareValues(it.id, id) }
    }
}
