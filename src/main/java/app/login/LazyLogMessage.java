/*
 * Builds a log message only when invoke is called, so the text is not formatted until something
 * asks for it. The kind picks the wording around the stored error.
 */
package app.login;

import app.network.error.LiftBackendError;
import app.network.error.NetworkError;
import app.network.error.RemoteError;
import app.network.error.ResponseError;

import kotlin.jvm.functions.Function0;

public final class LazyLogMessage implements Function0 {
    public final int kind;
    public final RemoteError payload;

    public LazyLogMessage(RemoteError remoteError, int kind) {
        this.kind = kind;
        this.payload = remoteError;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 cast the payload to a narrower error type and throw ClassCastException on a
        // mismatch. Kinds 3, 4 and the default prefix the payload's text with a fixed phrase, for
        // example kind 4 gives "Cannot get TrialAllowed response: " followed by the error.
        switch (this.kind) {
            case 0:
                return ((NetworkError) this.payload).toString();
            case 1:
                return ((LiftBackendError) this.payload).toString();
            case 2:
                return ((ResponseError) this.payload).toString();
            case 3:
                return "Failed to process deeplink: " + this.payload;
            case 4:
                return "Cannot get TrialAllowed response: " + this.payload;
            default:
                return "Failed to fetch split tests: " + this.payload;
        }
    }
}
