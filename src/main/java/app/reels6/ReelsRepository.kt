package app.reels6

import androidx.datastore.core.DataStore
import app.logging.Logger
import app.reel.model.Reel
import com.google.protobuf.ByteString
import com.landetia.android.app.feature.reels.data.reel.proto.UserReel
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * The repository for managing reels.
 */
abstract class ReelsRepository(val dataStore: DataStore<UserReels>) {

    /**
     * Unknown keys in stored templates are ignored so they still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Decodes a reel template, or returns null if it can't be decoded.
     */
    fun decodeTemplate(string: ByteString): Reel? {
        // Any decode failure is logged and returned as null instead of thrown.
        return runCatching {
            json.decodeFromString(Reel.serializer(), string.toStringUtf8())
        }.onFailure { error ->
            Logger.logError("Failed to decode template: ${string.toStringUtf8()}", error)
        }.getOrNull()
    }

    /**
     * Removes a reel
     *
     * @param reelId The id of the reel to remove.
     *
     * @return Whether the reel was successfully removed.
     */
    suspend fun removeReel(reelId: UUID): Boolean {

        // This is completed inside the transform because updateData returns only the stored reels,
        // not whether a reel was removed.
        val deferred = CompletableDeferred<Boolean>()

        dataStore.updateData { reels ->

            val index = indexOfReel(reels, reelId.toString())

            val newReels = if (index >= 0 && index < reels.reelsList.size) {
                val reelsList = reels.reelsList.toMutableList()
                reelsList.removeAt(index)
                UserReels.newBuilder()
                    .addAllReels(reelsList)
                    .build()
            } else {
                null
            }

            deferred.complete(newReels != null)

            // With no match, the stored reels are returned unchanged.
            newReels ?: reels
        }

        // If the transform throws, updateData rethrows before this await.
        return deferred.await()
    }

    /**
     * Gets the index of a reel in the data store based on its id.
     *
     * @param reels The reels from the data store, sorted by id.
     * @param id The id of the reel to get the index of.
     *
     * @return The index of the reel, or `-(insertion point) - 1` if it isn't present.
     */
    private fun indexOfReel(reels: UserReels, id: String): Int {
        // The binary search is correct only while reelsList stays sorted by id string; insertReel
        // and replaceReel keep that order.
        return reels.reelsList.binarySearch { compareValues(it.id, id) }
    }

    /**
     * Inserts a reel into the data store.
     *
     * @param reel The reel to insert.
     *
     * @return Whether the reel was successfully inserted.
     */
    suspend fun insertReel(reel: Reel): Boolean {

        val deferred = CompletableDeferred<Boolean>()

        dataStore.updateData { reels ->

            val index = indexOfReel(reels, reel.id.toString())

            // An existing id is left unchanged and the call returns false.
            val newReels = if (index < 0) {
                // Turns the miss result into the insertion point, so -3 becomes index 2.
                val newIndex = -index - 1
                val reelsList = reels.reelsList.toMutableList()
                val newReel = UserReel.newBuilder()
                    .setId(reel.id.toString())
                    .setData(ByteString.copyFromUtf8(json.encodeToString(Reel.serializer(), reel)))
                    .build()
                reelsList.add(newIndex, newReel)
                UserReels.newBuilder()
                    .addAllReels(reelsList)
                    .build()
            } else {
                null
            }

            deferred.complete(newReels != null)

            newReels ?: reels
        }

        return deferred.await()
    }

    /**
     * Replaces a reel in the data store.
     *
     * @param reel The reel to replace.
     *
     * @return Whether the reel was successfully replaced.
     */
    suspend fun replaceReel(reel: Reel): Boolean {

        val deferred = CompletableDeferred<Boolean>()

        dataStore.updateData { reels ->

            // Find the reel's index by its id.
            val index = indexOfReel(reels, reel.id.toString())

            // A missing id is not inserted, and the call returns false.
            val newReels = if (index >= 0 && index < reels.reelsList.size) {
                val reelsList = reels.reelsList.toMutableList()
                val newReel = UserReel.newBuilder()
                    .setId(reel.id.toString())
                    .setData(ByteString.copyFromUtf8(json.encodeToString(Reel.serializer(), reel)))
                    .build()
                // The id is unchanged, so the sort order still holds.
                reelsList[index] = newReel
                UserReels.newBuilder()
                    .addAllReels(reelsList)
                    .build()
            } else {
                null
            }

            deferred.complete(newReels != null)

            newReels ?: reels
        }

        return deferred.await()
    }
}

/** The name DependencyFactory reads the saved reels' repository under. */
typealias ReelsRepository2 = ReelsRepository
