/*
 * Callbacks keyed by a path string and an AssetConfig, covering open, close with its source,
 * update with a flag, events carrying an origin and payload, and errors.
 */
package app.asset;

import app.asset3.AssetConfig;
import app.asset3.AssetRef;
import app.asset3.AssetSource;

import kotlin.reflect.KType;

public interface SessionListener {

    void onOpen(AssetRef request, String path, AssetConfig options);

    void onClose(String path, AssetConfig options, AssetSource source);

    void onUpdate(String path, AssetConfig options, AssetRef ref, boolean value);

    void onEvent(String path, AssetConfig options, KType origin, AssetRef ref, SessionPayload value);

    void onError(KType origin, String path, AssetConfig options);
}
