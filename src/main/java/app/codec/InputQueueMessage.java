/*
 * Supplies the log text for queueing an input buffer: kind 0 is a normal queue and any other kind
 * is end of stream. It reads owner.index when invoked rather than at construction.
 */
package app.codec;

import androidx.datastore.preferences.protobuf.b0_2;

import kotlin.jvm.functions.Function0;

public final class InputQueueMessage implements Function0<Object> {

	public final int kind;
	public final CodecInputBuffer owner;

	public InputQueueMessage(CodecInputBuffer owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
		case 0:
			return b0_2.h(owner.index, "Input buffer queue #");
		default:
			return b0_2.h(owner.index, "Input buffer queue EOS #");
		}
	}

}
