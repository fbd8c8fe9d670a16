/*
 * Joins KFunctionMarker with Function1, so the function can be invoked with one argument.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function1;

public interface KFunction1Marker extends KFunctionMarker, Function1 {
}
