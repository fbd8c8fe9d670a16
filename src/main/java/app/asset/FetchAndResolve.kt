package app.asset

import app.asset3.AssetConfig
import app.asset3.AssetRef
import app.functional.Left
import app.functional.Right
import kotlin.coroutines.Continuation
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope

/**
 * The fetch a new handle starts (launched by createHandle, createRecord, createSession): loads the
 * asset for [ref], then queues the result for the manager's loop, which has the [ItemProvider]
 * the handlers need: a loaded result goes to dispatchResult, a failure to dispatchLoaded (the
 * entry is marked failed and monitors get the failure).
 */
internal class FetchAndResolve(
    val manager: AssetManager,
    val ref: AssetRef,
    val uri: String,
    val config: AssetConfig?,
    val type: KType,
    val resolver: ResultDispatcher?,
    val useRemote: Boolean,
    val context: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    constructor(manager: AssetManager, ref: AssetRef, uri: String, config: AssetConfig?, type: KType, context: Continuation<*>?) :
        this(manager, ref, uri, config, type, null, false, context)

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = manager.loadAsset(ref, uri, config, type, resolver, useRemote)) {
            is Right -> manager.writeQueue.enqueue { provider ->
                manager.dispatchResult(provider, result.value, uri, config, ref, type)
            }
            is Left -> manager.writeQueue.enqueue { provider ->
                manager.dispatchLoaded(provider, result.value as SessionPayload, ref, uri, config, type)
            }
        }
    }
}

/** createRecord's fetch: the loader gets [resolver] to hand its result to. */
internal fun FetchAndResolveWithResolver(
    manager: AssetManager, ref: AssetRef, uri: String, config: AssetConfig?, type: KType,
    resolver: ResultDispatcher, context: Continuation<*>?,
) = FetchAndResolve(manager, ref, uri, config, type, resolver, false, context)

/** createSession's fetch: a shared session is loaded only through a connected loader. */
internal fun FetchAndResolveShared(
    manager: AssetManager, ref: AssetRef, uri: String, config: AssetConfig?, type: KType, context: Continuation<*>?,
) = FetchAndResolve(manager, ref, uri, config, type, null, true, context)
