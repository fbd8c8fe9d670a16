/*
 * Adapts a ContinuationHolder to a two-argument Kotlin function returning Unit, so a callback can
 * resume a waiting holder. The variant, fixed at construction, picks which argument is passed to
 * resumeWith.
 */
package app.layers;

import app.datatypes.Layer;
import app.util3.Result;
import continuations.ContinuationHolder;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultCallback implements Function2 {
    public final int variant;
    public final ContinuationHolder holder;

    public ResultCallback(ContinuationHolder continuationHolder, int i) {
        this.variant = i;
        this.holder = continuationHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContinuationHolder continuationHolder;
        // Variants 0 and 1 resume with the layer, the others with the id.
        switch (this.variant) {
            case 0:
            case 1:
                UUID handle = (UUID) obj;
                continuationHolder = this.holder;
                // If the second argument is neither a Layer nor null, the cast throws
                // ClassCastException before the holder resumes.
                Layer layer = (Layer) obj2;
                Result.ResultCompanion resultCompanion = Result.Companion;
                continuationHolder.resumeWith(layer);
                return Unit.INSTANCE;
            default:
                // This branch ignores the second argument, and a first argument that is not a UUID
                // throws ClassCastException instead of resuming the holder.
                UUID uuid = (UUID) obj;
                continuationHolder = this.holder;
                Result.ResultCompanion resultCompanion2 = Result.Companion;
                continuationHolder.resumeWith(uuid);
                return Unit.INSTANCE;
        }
    }
}
