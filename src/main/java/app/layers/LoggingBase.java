/*
 * Abstract event source base carrying one static class tag built from LoggingBase.
 */
package app.layers;

import app.event.base.EventSource;
import app.event.key.ClassTag;

public abstract class LoggingBase implements EventSource {

    public static final ClassTag logger = new ClassTag(LoggingBase.class);
}
