/*
 * Continuation frame for the static suspending ProfileViewModel.runSettingsStep. It records the
 * resumed result, marks the label, and calls runSettingsStep again with the owner and itself, so
 * the step continues from the state saved here.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsStepContinuation extends ContinuationImpl {
    public int label;
    public final ProfileViewModel owner;
    public Object result;

    public SettingsStepContinuation(ProfileViewModel profileViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return ProfileViewModel.runSettingsStep(this.owner, this);
    }
}
