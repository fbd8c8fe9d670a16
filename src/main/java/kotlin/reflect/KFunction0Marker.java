/*
 * Function marker that is also a Function0, so it can be invoked with no arguments.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function0;

public interface KFunction0Marker extends KFunctionMarker, Function0 {
}
