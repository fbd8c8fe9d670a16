package content.provider;


public interface ContentProvider<T> {
    /**
     * Implementations supply their content; the media formats supply an AndroidAudioFormat. This
     * is a plain interface, not Android's ContentProvider class.
     */
    public T getContent();
}
