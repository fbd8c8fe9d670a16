/*
 * Writes byte, short, int and long values; encodeNested hands back an encoder with this same
 * contract.
 */
package app.codec3;

public interface PrimitiveEncoder {
    void encodeByte(byte b);

    void encodeInt(int i);

    void encodeLong(long j);

    void encodeShort(short s);

    PrimitiveEncoder encodeNested();
}
