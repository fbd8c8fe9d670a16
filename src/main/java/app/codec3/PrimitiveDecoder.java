/*
 * Reads byte, short, int and long values; decodeNested hands back a decoder with this same
 * contract.
 */
package app.codec3;

public interface PrimitiveDecoder {
    byte decodeByte();

    int decodeInt();

    long decodeLong();

    short decodeShort();

    PrimitiveDecoder decodeNested();
}
