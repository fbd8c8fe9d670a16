package app.injection

import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutine3.ConfigRepository
import app.coroutine3.RemoteAssetsConfig
import app.datatypes.AssetPath
import app.files.ByExactPath
import app.files.ByPath
import app.files.DataStoreRepository
import app.flow11.ObsaLinMapper
import app.obsalin.ObsaLin
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import obsalin.ObsaLinFile

/**
 * Shared holder: each role reads the target as the type it works with.
 *
 * Built here: the holder the graph hands out as the remote assets' repository
 * (ServiceModule.createObsaLinRepository sets its target to the stored files' DataStoreRepository),
 * with its reads (fetchFirstMatch, fetchAllMatches, createTextSource, createBinarySource), and the
 * retained component's creation-extras handler (MainActivity), and the remote assets' config that
 * the sync's worker reads (its target a RemoteAssetsConfig). The merged class's other roles
 * stand in MultiRoleWrapperRoles.kt, which is not built (README).
 */
class MultiRoleWrapper(@JvmField var target: Any?) : ConfigRepository {

    override val remoteAssets: RemoteAssetsConfig
        get() = target as RemoteAssetsConfig

    override suspend fun awaitCount(): Int = remoteAssets.store.countFailedRun()

    suspend fun fetchFirstMatch(path: String): ObsaLin? {
        val records = (target as DataStoreRepository).query(ByExactPath(AssetPath(path)))
        // Only the first matching record is used. When there is no match, the result is null.
        val record = records.firstOrNull() as ObsaLinFile?
        return if (record != null) {
            val location = record.uri
            val id = record.path
            ObsaLin(AssetPath(id), location)
        } else {
            null
        }
    }

    suspend fun fetchAllMatches(path: String): List<ObsaLin> =
        (target as DataStoreRepository).query(ByPath(AssetPath(path)))
            .asSequence()
            .map { ObsaLinMapper(it as ObsaLinFile) }
            .toList()

    /** The file stored under exactly this path, as it changes (null while there is none). */
    fun createTextSource(path: String): Flow<ObsaLin?> =
        (target as DataStoreRepository).observe(ByExactPath(AssetPath(path)))
            .map { records -> (records.firstOrNull() as ObsaLinFile?)?.let(ObsaLinMapper) }

    /** The files stored under this path, as they change (an immutable list each time, as its readers cast it). */
    fun createBinarySource(path: String): Flow<List<ObsaLin>> =
        (target as DataStoreRepository).observe(ByPath(AssetPath(path)))
            .map { records -> records.map { ObsaLinMapper(it as ObsaLinFile) }.toImmutableList() }

    fun clear() {
        target = null
    }

    /**
     * The retained component's creation-extras role (RetainedComponentViewModel.handler): released
     * once cleared, and MainActivity then sets the activity's current extras.
     */
    fun isReleased(): Boolean = target == null

    fun setSession(extras: CreationExtras) {
        target = extras
    }

    constructor() : this(null as Any?)
}
