/*
 * Wraps a single int as a value type that compares by its number, not by identity.
 */
package export;

import app.format.StringFormatter;

public final class VideoCodec {

	public final int value;

	public VideoCodec(int value) {
		this.value = value;
	}

	/**
	 * Builds a new instance on every call, so two results for the same value are equal but not ==.
	 * Compare them with equals.
	 */
	public static final VideoCodec of(int value) {
		return new VideoCodec(value);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;

		if (!(obj instanceof VideoCodec)) return false;
		VideoCodec videoCodec = (VideoCodec) obj;

		return value == videoCodec.value;
	}

	@Override
	public final int hashCode() {
		// Integer.hashCode returns the int itself, so value 5 hashes to 5, consistent with equals
		// comparing only value.
		return Integer.hashCode(value);
	}

	@Override
	public final String toString() {
		return StringFormatter.appendInt(new StringBuilder("VideoCodec(value="), value, ")");
	}

}
