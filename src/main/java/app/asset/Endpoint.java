package app.asset;

import Ek.x_2;

/**
 * Connection state plus local and remote addresses, shared by SessionSource and SessionStore.
 */
public interface Endpoint {

    boolean isConnected();

    x_2 getLocalAddress();

    x_2 getRemoteAddress();
}
