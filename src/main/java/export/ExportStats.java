/*
 * Immutable value holder for two frame counts and a timeout flag, with field-wise equality, a
 * matching hash and a readable string.
 */
package export;

import app.format.StringFormatter;

import strings.StringAppender;

public final class ExportStats {

	public final int totalFrames;
	public final int processedFrames;
	public final boolean finishedWithTimeout;

	public ExportStats(int totalFrames, int processedFrames, boolean finishedWithTimeout) {
		this.totalFrames = totalFrames;
		this.processedFrames = processedFrames;
		this.finishedWithTimeout = finishedWithTimeout;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;

		if (!(obj instanceof ExportStats)) return false;
		ExportStats exportStats = (ExportStats) obj;

		if (totalFrames != exportStats.totalFrames) return false;
		return  processedFrames     ==      exportStats.processedFrames &&
				finishedWithTimeout == 		exportStats.finishedWithTimeout;
	}

	@Override
	public final int hashCode() {
		// Starts from totalFrames times 31, so 10 gives 310, then folds in processedFrames via
		// StringFormatter.combineHash and adds the flag's hash (1231 for true, 1237 for false). It
		// reads the same three fields equals compares, so equal stats hash equally.
		int result = Integer.hashCode(totalFrames) * 31;
		result = StringFormatter.combineHash(processedFrames, result, 31);
		return Boolean.hashCode(finishedWithTimeout) + result;
	}

	@Override
	public final String toString() {
		// Builds "ExportStats(totalFrames=…, processedFrames=…, finishedWithTimeout=" and leaves
		// the flag and closing parenthesis to StringAppender.appendBoolean.
		StringBuilder result = new StringBuilder("ExportStats(totalFrames=");
		result.append(totalFrames);

		result.append(", processedFrames=");
		result.append(processedFrames);

		result.append(", finishedWithTimeout=");
		return StringAppender.appendBoolean(result, finishedWithTimeout, ")");
	}

}
