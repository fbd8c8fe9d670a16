/*
 * Anything that can supply an AssetHandle for rendering.
 */
package app.event4;

import app.asset3.AssetHandle;

public interface RenderHandleProvider {
    AssetHandle getHandle();
}
