/*
 * Decides whether it handles an SSL socket and returns a SocketAdapter for it.
 */
package compat;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
	SocketAdapter getAdapter(SSLSocket sSLSocket) throws NoSuchMethodException;

	boolean isSupported(SSLSocket sSLSocket);

}
