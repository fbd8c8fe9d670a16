/*
 * Carries the suspended state of TemplateRepository.buildPageIndex: map, savedValue and label
 * persist across suspensions, and invokeSuspend stores the resumed result and calls buildPageIndex
 * again with this same object.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.collections.immutable.PersistentMap;

public final class HelperContinuation extends ContinuationImpl {
    public PersistentMap map;
    public Object result;
    public int label;
    public Object savedValue;
    public final TemplateRepository owner;

    public HelperContinuation(TemplateRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Passing this instance lets buildPageIndex resume from label.
        return this.owner.buildPageIndex(this);
    }
}
