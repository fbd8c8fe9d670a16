/*
 * Abstract base that creates asset handles, sessions and records and registers listeners, sources
 * and stores. Subclasses supply every operation except id handling and the zero-duration frame
 * helper. Each instance copies the id of the shared static TransitionLoaderFactory when it is
 * built and returns that id from nextId.
 */
package app.asset;

import app.ids.IdSource;

import app.transition.TransitionLoaderFactory;

import app.asset3.AssetConfig;
import app.asset3.AssetHandle;
import app.asset3.AssetSource;

import app.store.MutableStore;

import java.util.UUID;

import kotlin.reflect.KType;

import kotlinx.coroutines.flow.StateFlow;

public abstract class SessionManager implements IdSource {

    public static final TransitionLoaderFactory logger = new TransitionLoaderFactory(SessionManager.class);
    /**
     * Copied from the static logger when the instance is constructed, so later changes to
     * logger.id do not reach this field.
     */
    public final int id = logger.id;

    @Override
    public final int nextId() {
        // Returns the same stored id on every call; nothing is incremented.
        return this.id;
    }

    public abstract void attachBufferPool(MutableStore store);

    public abstract StateFlow observeState(AssetSource source);

    public abstract LoadState openStream(AssetSource source);

    public abstract AssetHandle createHandle(KType replyType, String options, AssetConfig commandType);

    public abstract AssetHandle createSession(UUID id, String options, AssetConfig commandType, KType errorType);

    public abstract AsyncLoadHandle createRecord(KType replyType, String options, AssetConfig commandType);

    public abstract void registerListener(SessionListener l);

    public abstract void registerSource(SessionSource source);

    public abstract void registerStore(SessionStore store);

    public abstract void dispatchFrame(AssetHandle manager, long input);

    /**
     * Dispatches a frame on the given handle with a zero duration.
     */
    public static void submitFrame(SessionManager manager, AssetHandle hub) {
        manager.dispatchFrame(hub, 0L);
    }
}
