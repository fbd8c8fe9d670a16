/*
 * Function description that joins KCallableItem with Descriptor and adds external, infix, inline
 * and operator flags.
 */
package kotlin.reflect;

import app.util3.Descriptor;

public interface KFunctionDescriptor extends KCallableItem, Descriptor {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
