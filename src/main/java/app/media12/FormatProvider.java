/*
 * Exposes one accessor that returns an Android MediaFormat.
 */
package app.media12;

import android.media.MediaFormat;

public interface FormatProvider {
   MediaFormat getMediaFormat();
}
