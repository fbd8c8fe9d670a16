/*
 * A continuation frame for TransformingCollector.emit. On resumption it stores the incoming
 * result, flags label and calls emit again with null and itself.
 */
package app.commands;

import app.authflow.TransformingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmitContinuationB extends ContinuationImpl {

    @NotNull
    public final TransformingCollector owner;
    public Object result;
    public int label;

    public EmitContinuationB(@NotNull TransformingCollector owner, @Nullable Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, leaving the saved step in the lower
        // bits untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
