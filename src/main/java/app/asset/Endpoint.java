/*
 * Reports connection state and a local and a remote address, both typed as KType.
 */
package app.asset;

import kotlin.reflect.KType;

public interface Endpoint {

    boolean isConnected();

    KType getLocalAddress();

    KType getRemoteAddress();
}
