/*
 * Holds the suspended state of LayerController.setBackground, keeping a Vector2 and a saved
 * controller across suspensions. invokeSuspend records the resumed result and re-enters
 * setBackground with this continuation.
 */
package app.layers;

import app.graphics.Vector2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetBackgroundContinuation extends ContinuationImpl {
    public Vector2 vector;
    public Object result;
    /**
     * Resume point; the sign bit added on re-entry leaves the low bits that choose the step
     * intact.
     */
    public int label;
    public LayerController savedController;
    public final LayerController controller;

    public SetBackgroundContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setBackground(null, this);
    }
}
