/*
 * Adds no members to AutoCloseable, so implementers are released through close, for example with
 * try-with-resources.
 */
package app.gif;

public interface TextureOwner extends AutoCloseable {
}
