/*
 * Holds a name lookup built lazily from CodecSession.NAME_LOOKUP, and a field mapper built eagerly
 * from an all-null ExportSuccess and a fresh DisconnectedAction.
 */
package app.datetime;

import app.util3.Lazy;
import app.util3.LazyFactory;

public abstract class SerializerRegistry {

    public static final Lazy nameLookup = LazyFactory.lazy(CodecSession.NAME_LOOKUP);
    public static final ConnectedAction fieldMapper = new ConnectedAction(new ExportSuccess(null, null, null, null), new DisconnectedAction());

}
