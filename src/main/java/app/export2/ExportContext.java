/*
 * Value object that pairs a frame index with a total frame count, where -1 for both is the
 * no-argument form. It reports its class key's id as its IdSource id, has nothing to release, and
 * compares and hashes by the two ints alone.
 */
package app.export2;

import app.ids.IdSource;
import app.transition.TransitionLoaderFactory;

public final class ExportContext implements IdSource {
    public final int frame;
    public final int totalFrames;
    public final int typeId;
    public static final TransitionLoaderFactory typeKey = new TransitionLoaderFactory(ExportContext.class);

    public ExportContext() {
        this(-1, -1);
    }

    public ExportContext(int frame, int totalFrames) {
        this.frame = frame;
        this.totalFrames = totalFrames;
        this.typeId = ExportContext.typeKey.id;
    }

    @Override
    public final int nextId() {
        return this.typeId;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String toString() {
        return "ExportContext(frame=" + this.frame + ", totalFrames=" + this.totalFrames + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExportContext)) {
            return false;
        } else {
            ExportContext that = (ExportContext)other;
            if (this.frame != that.frame) {
                return false;
            } else {
                return this.totalFrames == that.totalFrames;
            }
        }
    }

    /**
     * The hash is 31 times frame plus totalFrames. For example, frame 2 of 10 gives 72, and the
     * default -1, -1 gives -32. typeId is left out because all instances share it.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.frame);
        result *= 31;
        result += Integer.hashCode(this.totalFrames);
        return result;
    }
}
