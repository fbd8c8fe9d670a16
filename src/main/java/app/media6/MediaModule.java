/*
 * Exposes a shared singleton and the empty MediaSource instance.
 */
package app.media6;

public final class MediaModule {
    public static final MediaModule INSTANCE = new MediaModule();
    public static final EmptyMediaSource emptySource = EmptyMediaSource.INSTANCE;
}
