/*
 * Abstract TypeDescriptor base that fixes the SourceOrigin a subclass was built from at
 * construction time.
 */
package core;

import sources.SourceOrigin;

import types.TypeDescriptor;

public abstract class SourceBase implements TypeDescriptor {
    /**
     * Final and set only in the constructor, so a subclass cannot replace its origin later.
     */
    public final SourceOrigin source;

    public SourceBase(SourceOrigin source) {
        this.source = source;
    }
}
