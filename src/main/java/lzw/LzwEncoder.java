package lzw;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * State and bit-packing output stage of a GIF LZW encoder.
 */
public final class LzwEncoder {

    /**
     * Upper limit on code width; once codeSize reaches this, maxCode is set to 1 << BITS (4096)
     * instead of 4095.
     */
    private static final int BITS = 12;

    public byte[] pixels;
    public int pixelCount;
    public int nextPixel;
    public int codeSize;
    public int maxCode;
    public int[] htab;
    public int[] chainBuffer;
    public int freeEnt;
    public boolean clearFlag;
    public int initCodeSize;
    public int clearCode;
    public int endCode;
    public int curAccum;
    public int curBits;
    public int[] masks;
    public int bflen;
    public byte[] bfbuf;

    /**
     * Output the given code.
     */
    public final void compress_output(final int code, final ByteArrayOutputStream outs) throws IOException {
        // Keeps only the low bits selected by masks[curBits], so bits left over from earlier
        // shifts cannot leak into the new code.
        this.curAccum &= masks[this.curBits];

        if (this.curBits > 0) {
            this.curAccum |= (code << this.curBits);
        } else {
            this.curAccum = code;
        }

        this.curBits += codeSize;

        // Emits whole bytes low-first. For example, a 9-bit code on an empty accumulator writes
        // one byte and leaves 1 bit pending.
        while (this.curBits >= 8) {
            this.bfbuf[this.bflen++] = (byte) (this.curAccum & 0xff);
            // A packet's length byte is written before its data, and packets are capped at 254
            // bytes.
            if (this.bflen >= 254) {        // Flush a full data packet
                if(this.bflen > 0) {
                    outs.write(bflen);
                    outs.write(bfbuf, 0, this.bflen);
                    this.bflen = 0;
                }
            }

            this.curAccum >>= 8;
            this.curBits -= 8;
        }

        // Grow the code size, or reset it after a clear code
        if (this.freeEnt > this.maxCode || this.clearFlag) {
            if (this.clearFlag) {
                this.codeSize = this.initCodeSize;
                this.maxCode = (1 << this.codeSize) - 1;
                this.clearFlag = false;
            } else {
                // The width grows by one bit when freeEnt passes maxCode. For example, codeSize 9
                // gives maxCode 511.
                ++this.codeSize;

                if (this.codeSize == BITS) {
                    this.maxCode = 1 << BITS;
                } else {
                    this.maxCode = (1 << this.codeSize) - 1;
                }
            }
        }

        // After the end code, any partial final byte is written, then any packet not yet flushed.
        if (code == this.endCode) {    /* At EOF, write the rest of the buffer. */
            while (this.curBits > 0) {
                this.bfbuf[this.bflen++] = (byte) (this.curAccum & 0xFF);
                if (this.bflen >= 254) {                // Flush a full data packet
                    if(this.bflen > 0) {
                        outs.write(this.bflen);
                        outs.write(this.bfbuf, 0, this.bflen);
                        this.bflen = 0;
                    }
                }
                this.curAccum >>= 8;
                this.curBits -= 8;
            }
            if (this.bflen > 0) {
                outs.write(this.bflen);
                outs.write(this.bfbuf, 0, this.bflen);
                this.bflen = 0;
            }
        }
    }
}
