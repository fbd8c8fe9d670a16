/*
 * Continuation frame for SupportEmailSender.sendEmail, holding its label, resumed result and a
 * CompletableDeferred slot.
 */
package app.intent;

import kotlinx.coroutines.CompletableDeferred;

public final class ShowChooserContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CompletableDeferred completion;
    public int label;
    public final SupportEmailSender owner;
    public Object result;

    public ShowChooserContinuation(SupportEmailSender supportEmailSender, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = supportEmailSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the result, sets the top bit of label and re-enters sendEmail with null
        // and this frame.
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.sendEmail(null, this);
    }
}
