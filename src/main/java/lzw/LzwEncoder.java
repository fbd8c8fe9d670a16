/*
 * Compresses palette-index pixels into one GIF image data block using variable-width LZW. encode
 * writes the minimum code size and stores the pixels, compress resets the fields and runs the
 * dictionary loop, and compress_output packs the codes into length-prefixed sub-blocks. All state
 * lives in shared fields, so encode must be called first and one instance handles one image at a
 * time.
 */
package lzw;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * State and bit-packing output stage of a GIF LZW encoder.
 */
public final class LzwEncoder {

    /**
     * Widest code allowed; once 1 << 12 = 4096 codes exist, the table is cleared.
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
        // Keeps only the curBits bits still pending; for example, masks[3] is 7.
        this.curAccum &= masks[this.curBits];

        if (this.curBits > 0) {
            // With 3 bits pending and width 9, the code fills bits 3 to 11, curBits becomes 12,
            // one byte is written out and 4 bits remain.
            this.curAccum |= (code << this.curBits);
        } else {
            this.curAccum = code;
        }

        this.curBits += codeSize;

        while (this.curBits >= 8) {
            this.bfbuf[this.bflen++] = (byte) (this.curAccum & 0xff);
            // Flushing at 254 bytes keeps each length-prefixed sub-block under the GIF limit of
            // 255 bytes.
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
                ++this.codeSize;

                if (this.codeSize == BITS) {
                    this.maxCode = 1 << BITS;
                } else {
                    this.maxCode = (1 << this.codeSize) - 1;
                }
            }
        }

        // Leftover bits go out as a final partial byte, and then any unfinished sub-block is
        // written.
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

    /**
     * Writes pixels (palette indices of colorDepth bits) as one GIF image data block: the minimum
     * code size, the LZW-coded sub-blocks, then the block terminator.
     */
    public final void encode(final byte[] pixels, final int colorDepth, final ByteArrayOutputStream outs) throws IOException {
        // The minimum code size is at least 2: colorDepth 1 writes 2 and compresses with 3-bit
        // codes, so the clear code is 4, the end code 5 and the first free code 6.
        final int minimumCodeSize = Math.max(2, colorDepth);
        outs.write(minimumCodeSize);
        this.pixels = pixels;
        this.pixelCount = pixels.length;
        this.nextPixel = 0;
        compress(minimumCodeSize + 1, outs);
        outs.write(0);
    }

    /**
     * The LZW loop: codes live in an open-addressed hash table (htab keyed by prefix and pixel,
     * chainBuffer holding the code); a full table (4096 codes) is cleared with a clear code.
     */
    private void compress(final int initBits, final ByteArrayOutputStream outs) throws IOException {
        // 5003 is prime and larger than 4096, so any nonzero probe stride reaches every slot.
        final int hsize = 5003;
        this.htab = new int[hsize];
        this.chainBuffer = new int[hsize];
        this.masks = new int[17];
        for (int i = 0; i < this.masks.length; i++) {
            this.masks[i] = (1 << i) - 1;
        }
        this.bfbuf = new byte[256];
        this.bflen = 0;
        this.curAccum = 0;
        this.curBits = 0;
        this.clearFlag = false;
        this.initCodeSize = initBits;
        this.codeSize = initBits;
        this.maxCode = (1 << initBits) - 1;
        this.clearCode = 1 << (initBits - 1);
        this.endCode = this.clearCode + 1;
        this.freeEnt = this.clearCode + 2;

        // Four doublings reach 80048, so hshift is 4; (c << 4) ^ ent then stays below 4096, inside
        // the table.
        int hshift = 0;
        for (int fcode = hsize; fcode < 65536; fcode *= 2) {
            ++hshift;
        }
        hshift = 8 - hshift;
        Arrays.fill(this.htab, -1);
        compress_output(this.clearCode, outs);
        if (this.pixelCount == 0) {
            compress_output(this.endCode, outs);
            return;
        }
        int ent = this.pixels[this.nextPixel++] & 0xff;
        outer:
        while (this.nextPixel < this.pixelCount) {
            final int c = this.pixels[this.nextPixel++] & 0xff;
            // Placing the pixel above the 12-bit prefix gives each (prefix, pixel) pair its own
            // non-negative key.
            final int fcode = (c << BITS) + ent;
            int i = (c << hshift) ^ ent;
            if (this.htab[i] == fcode) {
                ent = this.chainBuffer[i];
                continue;
            } else if (this.htab[i] >= 0) {
                // Steps backwards by hsize - i (by 1 from slot 0), wrapping around, until it finds
                // the key or an empty slot; that empty slot takes the new entry.
                final int disp = i == 0 ? 1 : hsize - i;
                do {
                    if ((i -= disp) < 0) {
                        i += hsize;
                    }
                    if (this.htab[i] == fcode) {
                        ent = this.chainBuffer[i];
                        continue outer;
                    }
                } while (this.htab[i] >= 0);
            }
            compress_output(ent, outs);
            ent = c;
            if (this.freeEnt < (1 << BITS)) {
                this.chainBuffer[i] = this.freeEnt++;
                this.htab[i] = fcode;
            } else {
                // When the table is full, it is emptied and codes restart after the end code;
                // compress_output then writes the clear code before resetting the width.
                Arrays.fill(this.htab, -1);
                this.freeEnt = this.clearCode + 2;
                this.clearFlag = true;
                compress_output(this.clearCode, outs);
            }
        }
        compress_output(ent, outs);
        compress_output(this.endCode, outs);
    }
}
