/*
 * Collects per-class encoders in two maps, full serializers and scalar writers, seeded with scalar
 * writers for String, Boolean and Date and sharing one default fallback encoder.
 */
package app.json;

import java.util.Date;
import java.util.HashMap;

import config.Configurator;
import encoding.Serializer;

public final class CodecRegistry implements Configurator {
    public static final FallbackEncoder DEFAULT_FALLBACK = new FallbackEncoder();
    public static final ScalarWriter STRING_WRITER = new ScalarWriter(0);
    public static final ScalarWriter BOOLEAN_WRITER = new ScalarWriter(1);
    public static final DateSerializer DATE_WRITER = new DateSerializer();
    public final HashMap serializers = new HashMap();
    public final HashMap scalarWriters = new HashMap();
    public final FallbackEncoder fallbackWriter = DEFAULT_FALLBACK;
    public boolean frozen = false;

    public CodecRegistry() {
        this.scalarWriters.put(String.class, STRING_WRITER);
        // Each put is paired with a remove from the other map so a class sits in at most one map.
        this.serializers.remove(String.class);
        this.scalarWriters.put(Boolean.class, BOOLEAN_WRITER);
        this.serializers.remove(Boolean.class);
        this.scalarWriters.put(Date.class, DATE_WRITER);
        this.serializers.remove(Date.class);
    }

    public final Configurator registerSerializer(Class cls, Serializer serializer) {
        this.serializers.put(cls, serializer);
        // Registering a serializer drops any scalar writer for the same class, so the latest
        // registration wins; returns this for chaining.
        this.scalarWriters.remove(cls);
        return this;
    }
}
