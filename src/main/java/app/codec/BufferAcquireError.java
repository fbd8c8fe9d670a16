/*
 * Builds the log text for a failed codec buffer acquisition only when invoke runs. Kind 0 pairs an
 * input prefix with the exception's message, and every other kind, negatives included, uses the
 * output prefix; both go to b0_2.B.
 */
package app.codec;

import androidx.datastore.preferences.protobuf.b0_2;

import kotlin.jvm.functions.Function0;

public final class BufferAcquireError implements Function0<Object> {

	public final IllegalStateException exception;
	public final int kind;

	public BufferAcquireError(IllegalStateException exception, int kind) {
		this.kind = kind;
		this.exception = exception;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
		case 0:
			return b0_2.B("Failed to acquire input buffer: ", exception.getMessage());
		default:
			return b0_2.B("Failed to acquire output buffer: ", exception.getMessage());
		}
	}

}
