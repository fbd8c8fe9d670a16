/*
 * Function item that can also be called as a Function1 with one argument.
 */
package kotlin.reflect;

import kotlin.jvm.functions.Function1;

public interface KFunction1Item extends KFunctionItem, Function1 {
}
