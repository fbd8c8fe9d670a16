/*
 * Packs text, decimal digits and raw bytes into sequences of small code values held in chars and
 * appended to a StringBuilder. Text is mapped to per-character codes in four modes (upper, lower
 * and two lookup tables), and those codes are then combined in pairs in base 30. Digits and bytes
 * are instead converted to base-900 values. The static initializer builds the reverse lookup
 * tables once from the alphabets, and compressText reads them. The mode that compressText returns
 * lets a later call start where the previous one ended.
 */
package app.codec.unicode;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class UnicodeCodec {

    /**
     * Each byte is a character code, and its position in the array is that character's mode-2
     * code.
     */
    public static final byte[] primaryAlphabet = new byte[] {};

    /**
     * Same layout as primaryAlphabet, used for mode 3 and for the one-character shift code 29.
     */
    public static final byte[] secondaryAlphabet = new byte[] {};

    /**
     * Indexed by character codes below 128; each entry holds the position in primaryAlphabet, or
     * -1.
     */
    public static final byte[] primaryIndex = new byte[128];

    public static final byte[] secondaryIndex = new byte[128];

    public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

    // reverse lookup: character code to its position in the alphabet, -1 if absent
    static {
        // Every entry starts at -1 so that codes absent from the alphabet read as missing. Only
        // positive codes are recorded, since a negative byte cannot index the table, and a
        // repeated code keeps its last position.
        Arrays.fill(primaryIndex, (byte) -1);
        for (int position = 0; position < primaryAlphabet.length; position++) {
            byte code = primaryAlphabet[position];
            if (code > 0) {
                primaryIndex[code] = (byte) position;
            }
        }
        Arrays.fill(secondaryIndex, (byte) -1);
        for (int position = 0; position < secondaryAlphabet.length; position++) {
            byte code = secondaryAlphabet[position];
            if (code > 0) {
                secondaryIndex[code] = (byte) position;
            }
        }
    }

    /**
     * Packs every six bytes into five base-900 values; leftover bytes are written one per char.
     */
    public static void appendBinary(byte[] data, int dataLength, int mode, StringBuilder outBuilder) {
        if (dataLength == 1 && mode == 0) {
            outBuilder.append('\u0391');
        }
        else if (dataLength % 6 == 0) {
            outBuilder.append('\u039C');
        }
        else {
            outBuilder.append('\u0385');
        }
        var processed = 0;
        if (dataLength >= 6) {
            var int5couple = new char[5];
            while (dataLength - processed >= 6) {
                long int6number = 0;
                for (int step6 = 0; step6 < 6; step6++) {
                    // Six bytes form a 48-bit big-endian number, and & 255 stops negative bytes
                    // from sign-extending. The maximum, 2^48 - 1 (about 2.8e14), is below 900^5
                    // (about 5.9e14), so five base-900 digits always suffice.
                    int6number = (int6number << 8) + (data[processed + step6] & 255);
                }
                for (int step5 = 0; step5 < 5; step5++) {
                    // Remainders come out least significant first, so the following loop writes
                    // them in reverse to put the most significant first.
                    int5couple[step5] = (char) (int6number % 900);
                    int6number /= 900;
                }
                for (int step5 = 4; step5 >= 0; step5--) {
                    outBuilder.append(int5couple[step5]);
                }
                processed += 6;
            }
        }
        while (processed < dataLength) {
            // Leftover bytes, fewer than six, are written one per char as their unsigned value, 0
            // to 255.
            outBuilder.append((char) (data[processed++] & 255));
        }
    }

    /**
     * Converts the digits in blocks of up to 44 into base-900 values.
     */
    public static void appendDecimalDigits(int position, int length, String digits, StringBuilder outBuilder) {
        var digitsBuilder = new StringBuilder((length / 3) + 1);
        var radix = BigInteger.valueOf(900);
        var zero = BigInteger.valueOf(0);
        for (int block = 0, split; block < length; ) {
            digitsBuilder.setLength(0);
            split = Math.min(44, length - block);
            // Prefixing 1 keeps leading zeros: "007" becomes 1007, which yields 1 and 107 (1*900 +
            // 107 = 1007). Blocks hold at most 44 digits, so 45 digits make a block of 44 and then
            // one of 1. A length of 0 appends nothing.
            var valueBigInt = new BigInteger("1" + digits.substring(position + block, position + block + split));
            do {
                // Remainders are collected least significant first, then copied out in reverse
                // below.
                digitsBuilder.append((char) valueBigInt.mod(radix).intValue());
                valueBigInt = valueBigInt.divide(radix);
            } while (!valueBigInt.equals(zero));
            for (int k = digitsBuilder.length() - 1; k >= 0; k--) {
                outBuilder.append(digitsBuilder.charAt(k));
            }
            block += split;
        }
    }

    /**
     * @param position  0 based
     * @param mode      0 upper case, 1 lower case, 2 primary table, 3 secondary table
     * @param outBuffer receives the packed codes
     * @return the mode at the end
     */
    public static int compressText(String text, int position, int length, StringBuilder outBuffer, int mode) {
        var inBuffer = new StringBuilder(length);
        // current counts characters consumed after position. The length must be at least 1, since
        // the body runs once before the bound is checked at its end.
        var current = 0;
        // a mode switch re-reads the same character; only a written character advances
        while (true) {
            // Any character that reaches a table lookup must be below 128, the size of both index
            // tables.
            int c = text.charAt(position + current);
            switch (mode) {
                case 0 -> {
                    // In mode 0, A-Z become 0-25 and space becomes 26. Code 27 switches to lower
                    // and 28 to the primary table, while 29 shifts a single secondary-table
                    // character without changing mode.
                    if (isUpperOrSpace((char) c)) { // UPPER
                        if (c == 32) {
                            inBuffer.append('\u001A');
                        }
                        else {
                            c -= 65;
                            inBuffer.append((char) c);
                        }
                    }
                    else if (isLowerOrSpace((char) c)) { // lower
                        mode = 1;
                        inBuffer.append('\u001B');
                        continue;
                    }
                    else if (primaryIndex[c] != -1) {
                        mode = 2;
                        inBuffer.append('\u001C');
                        continue;
                    }
                    else {
                        inBuffer.append('\u001D');
                        inBuffer.append((char) secondaryIndex[c]);
                    }
                }
                case 1 -> {
                    if (isLowerOrSpace((char) c)) { // lower
                        if (c == 32) {
                            inBuffer.append('\u001A');
                        }
                        else {
                            c -= 97;
                            inBuffer.append((char) c);
                        }
                    }
                    else if (isUpperOrSpace((char) c)) { // UPPER
                        // An upper-case letter in lower mode is written as 27 followed by its
                        // code, a one-character shift, and the mode stays 1.
                        inBuffer.append('\u001B');
                        c -= 65;
                        inBuffer.append((char) c);
                    }
                    else if (primaryIndex[c] != -1) {
                        mode = 2;
                        inBuffer.append('\u001C');
                        continue;
                    }
                    else {
                        inBuffer.append('\u001D');
                        inBuffer.append((char) secondaryIndex[c]);
                    }
                }
                case 2 -> {
                    // The primary table has priority, so a space or letter that is also in
                    // primaryAlphabet stays in mode 2. Otherwise 28 returns to upper and 27 to
                    // lower.
                    if (primaryIndex[c] != -1) {
                        inBuffer.append((char) primaryIndex[c]);
                    }
                    else if (isUpperOrSpace((char) c)) { // UPPER
                        mode = 0;
                        inBuffer.append('\u001C');
                        continue;
                    }
                    else if (isLowerOrSpace((char) c)) { // lower
                        mode = 1;
                        inBuffer.append('\u001B');
                        continue;
                    }
                    else {
                        // If the next character is also in the secondary table, 25 switches to
                        // mode 3 for the run; otherwise a single 29 shift is written.
                        if (position + current + 1 < length && secondaryIndex[text.charAt(position + current + 1)] != -1) {
                            mode = 3;
                            inBuffer.append('\u0019');
                            continue;
                        }
                        inBuffer.append('\u001D');
                        inBuffer.append((char) secondaryIndex[c]);
                    }
                }
                default -> {
                    // Mode 3 writes 29 and drops to mode 0 at the first character missing from the
                    // secondary table, then re-reads that character.
                    if (secondaryIndex[c] == -1) {
                        mode = 0;
                        inBuffer.append('\u001D');
                        continue;
                    }
                    inBuffer.append((char) secondaryIndex[c]);
                }
            }
            if (++current >= length) {
                break;
            }
        }
        var inLength = inBuffer.length();
        var prev = (char) 0;
        // Codes are combined in pairs as first*30 + second. For example, "Ab" from mode 0 gives
        // codes 0, 27 and 1; the pair makes 0*30 + 27 = 27, and the odd last code is padded with
        // 29 to 1*30 + 29 = 59.
        for (int k = 0; k < inLength; k++) {
            if (k % 2 == 0) {
                prev = inBuffer.charAt(k);
            }
            else {
                prev = (char) (inBuffer.charAt(k) + prev * 30);
                outBuffer.append(prev);
            }
        }
        if (inLength % 2 != 0) {
            outBuffer.append((char) ((prev * 30) + 29));
        }
        return mode;
    }

    /**
     * @return '\u0020', a-z
     */
    public static boolean isLowerOrSpace(char c) {
        // Both checks accept space, so in modes 0 and 1 a space is written as 26 and never causes
        // a mode switch.
        return (c == '\u0020') || ('\u0061' <= c && c <= '\u007A');
    }

    /**
     * @return '\u0020', A-Z
     */
    public static boolean isUpperOrSpace(char c) {
        return (c == '\u0020') || ('\u0041' <= c && c <= '\u005A');
    }
}
