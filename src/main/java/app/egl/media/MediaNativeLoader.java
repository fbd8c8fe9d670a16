package app.egl.media;

public abstract class MediaNativeLoader {
    // Reading this field initializes the class and so loads the native library.
    public static final int VERSION;

    static {
        VERSION = 0;
        // On failure this throws UnsatisfiedLinkError while the class initializes.
        System.loadLibrary("media_native");
    }
}
