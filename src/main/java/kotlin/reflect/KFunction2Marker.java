/*
 * Combines KFunctionMarker and Function2, so the function takes two arguments when invoked.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function2;

public interface KFunction2Marker extends KFunctionMarker, Function2 {
}
