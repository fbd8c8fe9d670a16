/*
 * Static helpers with no shared state: integer codes mapped to HTTP status numbers and to status
 * or barcode-format names, fractional scaling through c_2, a compare-and-set loop for a Job
 * reference, bulk validation, nested interpolation and StringBuilder shortcuts.
 */
package app.draw;

import checks.Validator;

import geometry.LayoutConstants;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

import l0.c_2;

public abstract class ScannerUtils {

    /**
     * Only codes 1 to 6 map to a status; any other value reaches the default branch, which throws
     * a NullPointerException. getStatusName uses the same numbering, so code 3 gives 408 here and
     * TIMEOUT there.
     */
    public static final int toHttpCode(int i) {
        switch (i) {
            case 1:
                return 200;
            case 2:
                return 400;
            case 3:
                return 408;
            case 4:
                return 413;
            case 5:
                return 429;
            case 6:
                return 500;

            default:
                throw null;
        }
    }

    public static String getStatusName(int i) {
        switch (i) {
            case 1:
                return "SUCCESS";
            case 2:
                return "BAD_REQUEST";
            case 3:
                return "TIMEOUT";
            case 4:
                return "PAYLOAD_TOO_LARGE";
            case 5:
                return "TOO_MANY_REQUESTS";
            case 6:
                return "FAILED";
            default:
                // Unknown codes yield the four-character string null, not a null reference.
                return "null";
        }
    }

    public static String getBarcodeFormatName(int format) {
        switch(format) {
            case 1:
                return "AZTEC";
            case 2:
                return "CODABAR";
            case 3:
                return "CODE_39";
            case 4:
                return "CODE_93";
            case 5:
                return "CODE_128";
            case 6:
                return "DATA_MATRIX";
            case 7:
                return "EAN_8";
            case 8:
                return "EAN_13";
            case 9:
                return "ITF";
            case 10:
                return "MAXICODE";
            case 11:
                return "PDF_417";
            case 12:
                return "QR_CODE";
            case 13:
                return "RSS_14";
            case 14:
                return "RSS_EXPANDED";
            case 15:
                return "UPC_A";
            case 16:
                return "UPC_E";
            case 17:
                return "UPC_EAN_EXTENSION";
            default:
                return "null";

        }
    }

    /**
     * Differs from roundedFraction only in the final call, c_2.f here versus c_2.e there; both
     * first pass fraction and the c_2.i result of position and size to c_2.b.
     */
    public static float ceiledFraction(long position, long size, float fraction) {

        return c_2.f(c_2.b(fraction, c_2.i(position, size)));
    }

    public static boolean compareAndSetJob(AtomicReference atomicReference, Job oldJob, CompletableJob newJob) {
       do {
            // Retries while the reference still holds oldJob, so a spurious failure does not end
            // the loop; once a different value is stored it returns false without writing.
            // Comparison is by identity.
            if (atomicReference.compareAndSet(oldJob, newJob)) {
                return true;
            }
        } while(atomicReference.get() == oldJob);
       return false;
    }

    public static void checkAll(int xMin, int xMax, int yMin, int yMax, int extra) {
        Validator.validate(xMin);
        Validator.validate(xMax);
        Validator.validate(yMin);
        Validator.validate(yMax);
        Validator.validate(extra);
    }

    /**
     * Interpolates from base to raw by amount, uses that result as the position between min and
     * max, then scales by factor.
     */
    public static float interpolate(float base, float raw, float amount, float min, float max, float factor) {
        float inner = LayoutConstants.lerp(base, raw, amount);
        float outer = LayoutConstants.lerp(min, max, inner);

        return outer * factor;
    }

    public static float roundedFraction(long position, long size, float fraction) {

        return c_2.e(c_2.b(fraction, c_2.i(position, size)));
    }

    /**
     * The builder itself keeps the appended text, so callers reusing it see value and ch added;
     * the returned string is a snapshot.
     */
    public static String appendFloat(StringBuilder builder, float value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();

    }

    public static String appendBoolean(StringBuilder builder, boolean value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();

    }
}
