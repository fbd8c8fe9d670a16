/*
 * Static wrappers around newer Android APIs. They create a render node named Compose and a window
 * insets builder, shift render nodes, turn off force dark for a view and enable TLS session
 * tickets on a socket.
 */
package compat;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.view.View;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompat {

	public static RenderNode createRenderNode() {
		return new RenderNode("Compose");
	}

	public static WindowInsets.Builder createWindowInsetsBuilder() {
		return new WindowInsets.Builder();
	}

	public static boolean setOverlappingRendering(RenderNode renderNode) {
		// Returns the boolean RenderNode reports, which tells whether the property actually
		// changed.
		return renderNode.setHasOverlappingRendering(true);
	}

	public static void offsetRenderNodeTopAndBottom(RenderNode renderNode, int i) {
		renderNode.offsetTopAndBottom(i);
	}

	public static void offsetRenderNodeLeftAndRight(RenderNode renderNode, int i) {
		renderNode.offsetLeftAndRight(i);
	}

	public static void disableForceDark(View view) {
		view.setForceDarkAllowed(false);
	}

	public static void enableSessionTickets(SSLSocket sSLSocket) {
		SSLSockets.setUseSessionTickets(sSLSocket, true);
	}
}
