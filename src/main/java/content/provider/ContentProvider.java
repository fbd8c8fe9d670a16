package content.provider;

import media.format.AndroidAudioFormat;

public interface ContentProvider {
    /**
     * Implementations supply an AndroidAudioFormat. This is a plain interface, not Android's
     * ContentProvider class.
     */
    public AndroidAudioFormat getContent();
}
