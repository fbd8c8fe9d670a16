package app.facebook.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Suspension frame for GoogleAuthManager.launchSignInIntent. The GoogleSignInClient in use is kept
 * in client across the suspension, and owner is a separate mutable slot beside the final manager.
 * invokeSuspend re-enters launchSignInIntent with this frame.
 */
public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GoogleSignInClient client;
    public Object result;
    public int stateBits;
    public GoogleAuthManager owner;
    public final GoogleAuthManager manager;

    public RefreshContinuation(GoogleAuthManager googleAuthManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.launchSignInIntent(this);
    }
}
