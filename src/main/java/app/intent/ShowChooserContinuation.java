package app.intent;

import kotlinx.coroutines.CompletableDeferred;

public final class ShowChooserContinuation extends ok.c_2 {
    public CompletableDeferred completion;
    public int label;
    public final SupportEmailSender owner;
    public Object result;

    public ShowChooserContinuation(SupportEmailSender supportEmailSender, ok.c_2 continuation) {
        super(continuation);
        this.owner = supportEmailSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags this call to sendEmail as a resumption, not a fresh send.
        this.label |= 0x80000000;
        return this.owner.sendEmail(null, this);
    }
}
