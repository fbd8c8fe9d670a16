/*
 * Turns a stored MediaFormat into one of several log lines chosen by kind. The format is read only
 * when invoke runs, so later changes to the same MediaFormat object show up in the text.
 */
package app.codec;

import android.media.MediaFormat;


import app.media12.ColorFormat;
import app.media12.ColorStandard;
import app.media12.ColorTransfer;

import kotlin.jvm.functions.Function0;

public final class FormatChangeMessage implements Function0<Object> {

	public final MediaFormat format;
	public final int kind;

	public FormatChangeMessage(int kind, MediaFormat format) {
		this.kind = kind;
		this.format = format;
	}

	@Override
	public final Object invoke() {
		MediaFormat format = this.format;
		switch (kind) {
		case 0:
			return "onOutputFormatChanged: " + format;
		case 1:
			return "Output format changed: " + format;
		case 2:
			// Kinds 2 to 4 wrap the key only when it is present. A missing key leaves null, which
			// string concatenation prints as "null" instead of throwing.
			ColorFormat colorFormat = (format.containsKey("color-format") ? new ColorFormat(format.getInteger("color-format")) : null);
			return "Color format: " + colorFormat;
		case 3:
			ColorStandard colorStandard = (format.containsKey("color-standard") ? new ColorStandard(format.getInteger("color-standard")) : null);
			return "Color standard: " + colorStandard;
		case 4:
			ColorTransfer colorTransfer = (format.containsKey("color-transfer") ? new ColorTransfer(format.getInteger("color-transfer")) : null);
			return "Color transfer: " + colorTransfer;
		case 5:
			return "Format: " + format;
		case 6:
			// Kind 6, and every kind above 6, reads its key with no presence check, so a format
			// lacking sample-rate or channel-count makes getInteger throw. Both lines share the
			// "Audio format: " prefix.
			return "Audio format: " + format.getInteger("sample-rate");
		default:
			return "Audio format: " + format.getInteger("channel-count");
		}
	}

}
