/*
 * EventListener with no members of its own, relying only on what the interface already provides.
 */
package app.listener;

import app.event.EventListener;

public final class EmptyListener implements EventListener {
}
