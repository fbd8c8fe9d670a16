/*
 * Callbacks a renderer invokes when its drawing area, surface or available area changes. Each call
 * pairs a size or store object with a Layer.
 */
package app.callback4;

import app.coroutines.EffectContext;

import app.coroutines2.DelegatingEntityStore;

import app.datatypes.Layer;

public interface RenderCallbacks {
    void onAreaChanged(EffectContext areaSize, Layer pixelBuffer);
    void onSurfaceChanged(DelegatingEntityStore provider, Layer surface);
    void onAreaResized(EffectContext areaSize, Layer availableArea);
}
