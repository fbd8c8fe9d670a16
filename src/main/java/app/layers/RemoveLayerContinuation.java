/*
 * Holds the suspended state of LayerController.removeLayer, keeping an effect type, a saved
 * controller and a saved value across suspensions. invokeSuspend records the resumed result and
 * calls removeLayer again with this continuation.
 */
package app.layers;

import app.media13.EffectType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveLayerContinuation extends ContinuationImpl {
    public EffectType effectType;
    public LayerController savedController;
    public Object result;
    /**
     * Resume point; the sign bit added on re-entry leaves the low bits that choose the step
     * intact.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public RemoveLayerContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.removeLayer(null, this);
    }
}
