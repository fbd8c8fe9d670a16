/*
 * Per-socket TLS negotiation contract: whether a socket is handled, whether ALPN is supported,
 * setting the offered protocols and reading the selected one.
 */
package compat;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
	String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException;

	boolean isSupported(SSLSocket sSLSocket);

	void setProtocols(SSLSocket sSLSocket, String str, List list) throws IOException, NoSuchMethodException;

	boolean supportsAlpn();

}
