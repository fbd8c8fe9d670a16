package app.login;

import app.remote.BackendError;
import app.remote.NetworkError;
import app.remote.RemoteError;
import app.remote.ResponseError;

import kotlin.jvm.functions.Function0;

/**
 * Same shape as LazyLogMessage, except that kinds 3 and up return the bare payload text with no
 * prefix.
 */
public final class LazyLogText implements Function0 {
    public final int kind;
    public final RemoteError payload;

    public LazyLogText(RemoteError remoteError, int kind) {
        this.kind = kind;
        this.payload = remoteError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((NetworkError) this.payload).toString();
            case 1:
                return ((BackendError) this.payload).toString();
            case 2:
                return ((ResponseError) this.payload).toString();
            case 3:
                // A null payload throws NullPointerException here and in every other kind.
                return this.payload.toString();
            default:
                return this.payload.toString();
        }
    }
}
