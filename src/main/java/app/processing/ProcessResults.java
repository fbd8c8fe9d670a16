/*
 * A Rectangle value holding one newAnalyzing flag.
 */
package app.processing;

import strings.HashUtils;

public final class ProcessResults implements Rectangle {
    public final boolean newAnalyzing;

    public ProcessResults(boolean z) {
        this.newAnalyzing = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashCode use only newAnalyzing, so any two instances with the same flag can
        // stand in for each other as keys.
        return (obj instanceof ProcessResults) && this.newAnalyzing == ((ProcessResults) obj).newAnalyzing;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.newAnalyzing);
    }

    @Override
    public final String toString() {
        // The text is built by HashUtils.appendClosing from the prefix, the flag and a closing
        // parenthesis.
        return HashUtils.appendClosing(new StringBuilder("ProcessResults(newAnalyzing="), this.newAnalyzing, ")");
    }
}
