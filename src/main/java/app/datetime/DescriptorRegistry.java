/*
 * Keeps a key lookup that is built on first use from CodecSession.KEY_LOOKUP, and a key mapper
 * that is created eagerly at class load.
 */
package app.datetime;

import app.util3.Lazy;
import app.util3.LazyFactory;

public abstract class DescriptorRegistry {

    public static final Lazy keyLookup = LazyFactory.lazy(CodecSession.KEY_LOOKUP);
    public static final DisconnectedAction keyMapper = new app.datetime.DisconnectedAction();

}
