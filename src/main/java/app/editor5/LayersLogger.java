/*
 * A single stateless collector that logs each emitted list under the tag EditorViewModel#Layers
 * and returns Unit without suspending.
 */
package app.editor5;

import app.billing3.LazyBillingMessage;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.logging.Logger2;

public final class LayersLogger implements FlowCollector {
    public static final LayersLogger INSTANCE = new LayersLogger();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emitted value must be a List, or a ClassCastException is thrown.
        List list = (List) obj;
        Logger2.log("EditorViewModel#Layers", new LazyBillingMessage(3, list), 1);
        return Unit.INSTANCE;
    }
}
