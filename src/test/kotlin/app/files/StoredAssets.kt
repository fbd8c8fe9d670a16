package app.files

import androidx.datastore.core.DataStore
import app.injection.MultiRoleWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import java.io.File

// The remote assets' store, in memory, kept sorted by path as ProtoKeyMapper keeps it.
private class MemoryStore(items: List<Any?>) : DataStore<List<Any?>> {
    private val state = MutableStateFlow(items)
    override val data: Flow<List<Any?>> = state
    override suspend fun updateData(transform: suspend (t: List<Any?>) -> List<Any?>) =
        transform(state.value).also { state.value = it }
}

/** The remote assets' repository as the graph builds it, over stored files at these paths. */
fun storedAssets(vararg paths: String): MultiRoleWrapper {
    val files = paths.sorted().map {
        ObsaLinFile(it, AssetMetadata("video/mp4", 10, Instant.fromEpochSeconds(0), "e"), "file:///$it")
    }
    return MultiRoleWrapper(DataStoreRepository(ProtoKeyMapper(MemoryStore(files)), File("build")))
}
