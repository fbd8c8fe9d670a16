/*
 * Wraps a RecycleBitmapsJob as an edit command; equality, hash code and text form all come from
 * that job.
 */
package app.editor5;

import kotlin.jvm.functions.Function1;

public final class AsyncAction implements EditCommand {
    public final RecycleBitmapsJob block;

    public AsyncAction(RecycleBitmapsJob recycleBitmapsJob) {
        this.block = recycleBitmapsJob;
    }

    /**
     * Returns the job typed as Function1, so RecycleBitmapsJob must implement Function1 for this
     * to compile.
     */
    public final Function1 getBlock() {
        return this.block;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two commands are equal only when their jobs are equal by the job's own equals.
        if ((obj instanceof AsyncAction) && this.block.equals(((AsyncAction) obj).block)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final String toString() {
        return "Async(block=" + this.block + ")";
    }
}
