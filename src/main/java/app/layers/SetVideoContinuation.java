/*
 * Holds the suspended state of LayerController.setVideo, keeping a UUID, a saved controller, a
 * long position and a saved value across suspensions. invokeSuspend stores the resumed result and
 * re-enters setVideo with this continuation.
 */
package app.layers;

import java.util.UUID;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetVideoContinuation extends ContinuationImpl {
    public UUID id;
    public LayerController savedController;
    public long position;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact, so the step
     * can still be read.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetVideoContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setVideo(null, 0L, null, this);
    }
}
