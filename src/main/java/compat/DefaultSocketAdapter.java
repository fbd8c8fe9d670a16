/*
 * Socket adapter for a given socket class, with a default mode of 0; its constructor may throw
 * NoSuchMethodException.
 */
package compat;

public final class DefaultSocketAdapter extends AbstractSocketAdapter {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public DefaultSocketAdapter(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
