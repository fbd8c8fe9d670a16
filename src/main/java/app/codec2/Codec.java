/*
 * Converts objects to strings with encode and strings back with decode.
 */
package app.codec2;

public interface Codec {
    Object decode(String str);

    String encode(Object obj);
}
