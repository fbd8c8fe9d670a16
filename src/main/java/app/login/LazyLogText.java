/*
 * Supplies an error's text lazily through invoke, returning the stored payload's toString.
 */
package app.login;

import app.network.error.LiftBackendError;
import app.network.error.NetworkError;
import app.network.error.RemoteError;
import app.network.error.ResponseError;

import kotlin.jvm.functions.Function0;

public final class LazyLogText implements Function0 {
    public final int kind;
    public final RemoteError payload;

    public LazyLogText(RemoteError remoteError, int kind) {
        this.kind = kind;
        this.payload = remoteError;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 cast first and throw ClassCastException if the payload is a different error
        // type. Kind 3 and every other value call toString with no cast.
        switch (this.kind) {
            case 0:
                return ((NetworkError) this.payload).toString();
            case 1:
                return ((LiftBackendError) this.payload).toString();
            case 2:
                return ((ResponseError) this.payload).toString();
            case 3:
                return this.payload.toString();
            default:
                return this.payload.toString();
        }
    }
}
