package datastore;

import kotlin.jvm.functions.Function1;
import mk.a_2;

/**
 * update takes a transform plus a continuation, making it a suspending call from Kotlin.
 */
public interface ItemUpdater {
    Object update(Function1 function1, a_2 continuation);
}
