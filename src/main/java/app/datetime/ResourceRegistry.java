/*
 * Holds three lookups for labels, descriptions and icons, each built from its CodecSession source
 * only on first use, plus a default IntRef that is created at class load with all four arguments
 * null.
 */
package app.datetime;

import app.util3.Lazy;
import app.util3.LazyFactory;

public abstract class ResourceRegistry {

    public static final Lazy labelLookup = LazyFactory.lazy(CodecSession.LABEL_LOOKUP);
    public static final Lazy descriptionLookup = LazyFactory.lazy(CodecSession.DESCRIPTION_LOOKUP);
    public static final Lazy iconLookup = LazyFactory.lazy(CodecSession.ICON_LOOKUP);
    public static final IntRef defaultModel = new IntRef(null, null, null, null);

}
