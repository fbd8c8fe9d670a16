/*
 * Listener event for a player-release timeout: invoke casts the listener to BillingController and
 * passes it an error built from a CodedException with code 1003.
 */
package textinput;

import common.BillingController;

import errors.ErrorFactory;

import exceptions.CodedException;

import player.PlayerEvent;

public final class PlayerReleaseCallback implements ListenerEvent, PlayerEvent {
    public PlayerReleaseCallback() {
    }

    @Override
    public void invoke(Object listener) {
        ((BillingController) listener).onError(ErrorFactory.create(new CodedException("Player release timed out.", 0), 1003));
    }

    public PlayerReleaseCallback(int i) {
    }
}
