package lzw;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The GIF89a writer GifExporter drives: it writes the header, screen descriptor and frame headers
 * itself and calls these members for a frame's pixels, palette and the loop extension. Every frame
 * gets a 256-entry palette (palSize 7) of the colours that occur most often in it, counted on every
 * sample-th pixel in 5-bit-per-channel boxes; the pixel data is LZW-coded by LzwEncoder.
 */
public final class GifEncoder {

    public ByteArrayOutputStream output;
    public boolean started;
    /** Frame delay in hundredths of a second. */
    public int delay;
    /** Netscape loop count: 0 loops forever, below 0 writes no loop extension. */
    public int repeat = -1;
    /** Every sample-th pixel is counted for the palette (1 counts all). */
    public int sample = 10;
    public int width;
    public int height;
    public boolean sizeSet;
    public Bitmap image;
    /** The frame's pixels, three bytes (R, G, B) each. */
    public byte[] pixels;
    /** One palette index per pixel. */
    public byte[] indexedPixels;
    /** 256 RGB entries. */
    public byte[] colorTable;
    /** Colour table size code: 2^(palSize + 1) entries. */
    public int palSize = 7;
    public boolean firstFrame = true;

    /** Reads image, scaled to width x height when its size differs, into pixels. */
    public void getImagePixels() {
        Bitmap source = image;
        if (source.getWidth() != width || source.getHeight() != height) {
            source = Bitmap.createScaledBitmap(image, width, height, true);
        }
        int[] argb = new int[width * height];
        source.getPixels(argb, 0, width, 0, 0, width, height);
        if (source != image) {
            source.recycle();
        }
        pixels = new byte[argb.length * 3];
        for (int i = 0; i < argb.length; i++) {
            pixels[i * 3] = (byte) (argb[i] >> 16);
            pixels[i * 3 + 1] = (byte) (argb[i] >> 8);
            pixels[i * 3 + 2] = (byte) argb[i];
        }
    }

    /** Builds colorTable from pixels and maps every pixel to its nearest entry in indexedPixels. */
    public void analyzePixels() {
        int count = pixels.length / 3;
        int[] hits = new int[32768];
        long[] sums = new long[32768 * 3];
        for (int i = 0; i < count; i += Math.max(1, sample)) {
            int box = box(i);
            hits[box]++;
            for (int c = 0; c < 3; c++) {
                sums[box * 3 + c] += pixels[i * 3 + c] & 0xff;
            }
        }
        // The most counted boxes first: count in the high bits, box in the low 15.
        long[] ranked = new long[32768];
        int used = 0;
        for (int box = 0; box < hits.length; box++) {
            if (hits[box] > 0) {
                ranked[used++] = ((long) hits[box] << 15) | box;
            }
        }
        Arrays.sort(ranked, 0, used);
        int colors = Math.min(256, used);
        colorTable = new byte[3 * 256];
        for (int k = 0; k < colors; k++) {
            int box = (int) (ranked[used - 1 - k] & 0x7fff);
            for (int c = 0; c < 3; c++) {
                colorTable[k * 3 + c] = (byte) (sums[box * 3 + c] / hits[box]);
            }
        }
        int[] nearest = new int[32768];
        Arrays.fill(nearest, -1);
        indexedPixels = new byte[count];
        for (int i = 0; i < count; i++) {
            int box = box(i);
            if (nearest[box] < 0) {
                nearest[box] = closest(box, colors);
            }
            indexedPixels[i] = (byte) nearest[box];
        }
    }

    private int box(int pixel) {
        return ((pixels[pixel * 3] & 0xf8) << 7) | ((pixels[pixel * 3 + 1] & 0xf8) << 2)
                | ((pixels[pixel * 3 + 2] & 0xf8) >> 3);
    }

    /** The palette entry nearest to the box's centre colour. */
    private int closest(int box, int colors) {
        int r = ((box >> 10) << 3) | 4;
        int g = (((box >> 5) & 31) << 3) | 4;
        int b = ((box & 31) << 3) | 4;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int k = 0; k < colors; k++) {
            int dr = (colorTable[k * 3] & 0xff) - r;
            int dg = (colorTable[k * 3 + 1] & 0xff) - g;
            int db = (colorTable[k * 3 + 2] & 0xff) - b;
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = k;
            }
        }
        return best;
    }

    /** Writes a 16-bit value, low byte first. */
    public void writeShort(int value) {
        output.write(value & 0xff);
        output.write((value >> 8) & 0xff);
    }

    public void writePalette() {
        output.write(colorTable, 0, colorTable.length);
        for (int i = colorTable.length; i < 3 * 256; i++) {
            output.write(0);
        }
    }

    /** The Netscape application extension that makes viewers loop repeat times (0: forever). */
    public void writeNetscapeExt() {
        output.write(0x21);
        output.write(0xff);
        output.write(11);
        for (char c : "NETSCAPE2.0".toCharArray()) {
            output.write(c);
        }
        output.write(3);
        output.write(1);
        writeShort(repeat);
        output.write(0);
    }

    public void writePixels() throws IOException {
        new LzwEncoder().encode(indexedPixels, 8, output);
    }
}
