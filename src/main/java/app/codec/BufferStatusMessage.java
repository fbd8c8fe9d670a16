/*
 * Produces one debug line about codec buffers, read timeouts, rotation or EGL errors, chosen by
 * kind, building the text from the stored int only when invoke runs.
 */
package app.codec;

import app.format.StringFormatter;

import app.work.CommonUtils;

import androidx.datastore.preferences.protobuf.b0_2;

import kotlin.jvm.functions.Function0;

public final class BufferStatusMessage implements Function0<Object> {

	public final int kind;
	public final int value;

	public BufferStatusMessage(int value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final Object invoke() {
		// Kinds 0 to 5 each pick a fixed prefix, so kind 1 with value 7 gives "Input buffer sent:
		// 7". Any other kind treats value as an EGL error code and formats it through
		// CommonUtils.eglErrorString.
		switch (kind) {
		case 0:
			return "Input buffer available: " + value;
		case 1:
			return "Input buffer sent: " + value;
		case 2:
			return "Output buffer available: " + value;
		case 3:
			return "Output buffer sent: " + value;
		case 4:
			return StringFormatter.appendInt(new StringBuilder("Reached read timeout for track #"), value, ". Data can be incomplete!");
		case 5:
			return "Unknown rotation value: " + value;
		default:
			return b0_2.B("Got EGL error: ", CommonUtils.eglErrorString(value));
		}
	}

}
