/*
 * Function item that is also a Function2, invoked with two arguments.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function2;

public interface KFunction2Item extends KFunctionItem, Function2 {
}
