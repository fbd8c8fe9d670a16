/*
 * Answers modifier queries for a reflected callable from two abstract sources. Visibility and
 * const come from getContainer. External and inline are read from the descriptor, which must be a
 * FunctionDeclaration or the cast fails. Infix, operator and suspend always report false, and the
 * receiver parameter is always null.
 */
package reflect.internal;

import declarations.FunctionDeclaration;
import descriptors.FunctionModel;
import params.ParameterInfo;
import reflection.FunctionTraits;

public abstract class CallableImpl extends CallableBase implements FunctionTraits {
    public abstract FunctionModel getDescriptor();

    public abstract PropertyBase getContainer();

    @Override
    public final AccessLevel getVisibility() {
        return getContainer().visibility;
    }

    @Override
    public final boolean isConst() {
        return getContainer().isConst();
    }

    @Override
    public final boolean isExternal() {
        return ((FunctionDeclaration) getDescriptor()).external;
    }

    @Override
    public final boolean isInfix() {
        // getClass() here only forces a null check: a null descriptor throws NullPointerException
        // instead of returning false.
        getDescriptor().getClass();
        return false;
    }

    @Override
    public final boolean isInline() {
        return ((FunctionDeclaration) getDescriptor()).inline;
    }

    @Override
    public final boolean isOperator() {
        getDescriptor().getClass();
        return false;
    }

    @Override
    public final boolean isSuspend() {
        getDescriptor().getClass();
        return false;
    }

    @Override
    public final ParameterInfo getReceiverParameter() {
        return null;
    }
}
