/*
 * Contract reporting whether a source is active and its current DecodedFrame.
 */
package app.media6;

public interface MediaSource {
    public static final MediaModule module = MediaModule.INSTANCE;

    boolean isActive();

    DecodedFrame getState();
}
