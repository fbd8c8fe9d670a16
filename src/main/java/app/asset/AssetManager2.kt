/*
 * Resolves asset requests to handles, caching one entry per uri and config. loadAsset checks
 * uriToId and then info: a live weak handle is reused, a collected one is re-allocated from the
 * type's AssetPool under the cached id, and a miss goes to createHandle. Success is a Right
 * holding a strong handle, paired with whether this caller should start loading; raised errors
 * become a Left. The maps are plain HashMaps with no locking.
 */
package app.asset

import app.analytics3.extractRaisedValue
import app.asset2.AssetPool
import app.asset3.AssetConfig
import app.asset3.AssetSource
import app.asset3.ElementIndex
import app.asset3.StrongHandleRef
import app.compose.ComposeUtils
import app.datatypes.Uri2
import app.error.ErrorReporter
import app.functional.Left
import app.functional.AnyResult as Result
import app.functional.Right
import app.support.AppHelpers
import app.asset3.AssetRef
import support.toAssetKey
import effect2.Releasable
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.reflect.KType

class AssetManager2 {

    /**
     * The cache key pairs the parsed uri with its config, so one uri under two configs gets two
     * entries.
     */
    val uriToId = HashMap<Pair<Uri2, AssetConfig?>, AssetSource>()
    val info = HashMap<AssetSource, AssetEntry>()
    val handleProviders = HashMap<KType, AssetPool>()
    val registeredAssets = HashMap<KType, AssetOperations>()

    /**
     * Example: two calls with the same type, uri and config. The first misses, creates a Loading
     * entry and returns (handle, true). The second finds the entry, the CAS fails, and the handle
     * is still alive, so it returns (handle, false).
     */
    fun loadAsset(type: KType?, uri: String, config: AssetConfig?): Result {
        val releasable = Releasable()
        try {
            return run {
                val uri2 = Uri2(uri)

                // Try cache first. If the entry exists and its handle is still alive, re-use it.
                val cached = uriToId[uri2 to config]
                // On a cache hit, the CAS makes shouldLoad true only for the caller that moves the
                // entry from NotLoaded to Loading; later callers see false.
                val result: Result = if (cached != null) {
                    val entry = info[cached] ?: throw IllegalStateException("Invariant broken")

                    // Perform CAS transition: NotLoaded -> Loading if needed
                    val shouldLoad = entry.loadState.compareAndSet(LoadState.NotLoaded, LoadState.Loading)
                    // The entry holds only a weak reference, so a handle that every caller has
                    // dropped may be gone here.
                    val alive = entry.weakHandle.get()
                    if (alive != null) {
                        // Reuse existing handle
                        Right(Pair(StrongHandleRef(alive), shouldLoad))
                    } else {
                        // Re-create handle for existing entry under its cached id
                        entry.refCount += 1
                        if (type == null) {
                            releasable.raise(MissingAssetType)
                        }
                        val contextsResource = handleProviders[type]
                        if (contextsResource == null) {
                            releasable.raise(MissingHandleProvider(type))
                        }
                        // Re-allocates under the cached source's key rather than a fresh index, so
                        // the uriToId mapping stays valid.
                        val ref = contextsResource
                            .allocate(
                                toAssetKey(cached),
                                true,
                                uri,
                                config
                            )
                        val weakRef = WeakReference(ref)
                        entry.weakHandle = weakRef as WeakReference<app.asset3.HandleInfo>
                        Right(Pair(StrongHandleRef(ref), shouldLoad))
                    }
                } else {
                    // No cache entry -> need type provider to create a handle
                    if (type == null) {
                        releasable.raise(MissingAssetType)
                    }
                    val ref = releasable.bind(
                        AssetManager2.createHandle(info, handleProviders, type, uri, config, true)
                    )
                    // create handle with loading=true so the entry starts in Loading state when newly created
                    uriToId[uri2 to config] = AppHelpers.toWorkHandleSource(ref as AssetRef)
                    // Always true here, since createHandle was asked to start the entry in
                    // Loading.
                    Right(Pair(ref, true))
                }

                // The block yields a lambda returning result, which the trailing call invokes.
                return@run { result }
            }()
        } catch (err: CancellationException) {
            // A CancellationException becomes a Left holding the value extractRaisedValue recovers
            // with releasable.
            val errorValue = extractRaisedValue<Any?>(err, releasable)
            return Left(errorValue)
        } catch (err: Throwable) {
            // Other errors are reported, then rethrown.
            ErrorReporter.report(err)
            throw err
        } finally {
            releasable.complete()
        }
    }

    companion object {
        /**
         * Allocates a handle at a fresh allocator index and stores its entry in _info under ref.id
         * with only a weak reference. Once every strong reference is dropped, that weak handle may
         * clear.
         */
        fun createHandle(
            _info: HashMap<AssetSource, AssetEntry>,
            handleProviders: HashMap<KType, AssetPool>,
            type: KType,
            uri: String,
            config: AssetConfig?,
            loading: Boolean
        ): Result {
            val releasable = Releasable()
            try {
                return run {
                    val contexts = handleProviders[type]
                    if (contexts == null) {
                        releasable.raise(MissingHandleProvider(type))
                    }
                    val idx = contexts.allocator.nextIndex()
                    val idxStruct = ElementIndex(idx)
                    val ref = contexts.allocate(
                        idxStruct,
                        true,
                        uri,
                        config
                    )
                    // The entry keeps only a weak reference to the handle.
                    val weak = WeakReference(ref)
                    val info = AssetEntry(
                        weak as WeakReference<app.asset3.HandleInfo>,
                        uri,
                        config,
                        type
                    )
                    // With loading false the entry stays NotLoaded.
                    if (loading) {
                        // Newly created entries start in Loading when requested
                        info.loadState.value = LoadState.Loading
                    }
                    _info[ref.id] = info
                    return@run Right(StrongHandleRef(ref))
                }
            } catch (err: CancellationException) {
                val errorValue = extractRaisedValue<Any?>(err, releasable)
                return Left(errorValue)
            } catch (err: Throwable) {
                ErrorReporter.report(err)
                throw err
            } finally {
                releasable.complete()
            }
        }
    }
}
