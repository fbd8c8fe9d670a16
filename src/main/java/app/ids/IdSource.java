/*
 * Declares nextId, which returns an int, and a no-argument release. DEFAULT_SOURCE refers to the
 * shared IdGenerator instance.
 */
package app.ids;

public interface IdSource {

    final IdGenerator DEFAULT_SOURCE = IdGenerator.INSTANCE;

    int nextId();

    void release();
}
