/*
 * An Endpoint that fetches and sends asset data and tracks entries by path and AssetConfig.
 * fetchData and sendMessage take a continuation in suspend style, and release ends the store.
 */
package app.asset;

import app.asset3.AssetConfig;

public interface SessionStore extends Endpoint {

    Object fetchData(String path, AssetConfig options, ResultDispatcher dispatcher, kotlin.coroutines.Continuation frame);

    Object sendMessage(AssetConfig data, Object value, kotlin.coroutines.jvm.internal.SuspendLambda frame);

    DropStrategy updateEntry(String path, AssetConfig options, DropStrategy decision);

    boolean hasEntry(String path, AssetConfig options);

    void release();
}
