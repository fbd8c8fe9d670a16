/*
 * Streams Java values as JSON through an android.util.JsonWriter wrapped around the given Writer.
 * encodeValue picks a form by type in a fixed order: null, Number, arrays, Collection, Map, a
 * serializer registered for the exact class, a scalar encoder for it, enums, and finally the
 * fallback encoder. Serializers and scalar encoders receive this object back and call its add
 * methods, so nested values land in the same writer. encodeField writes a named member and applies
 * skipNulls.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;
import encoding.ScalarEncoder;
import encoding.Serializer;
import encoding.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonEncoder implements ObjectEncoderContext, ValueEncoder {
    public final boolean open = true;
    public final JsonWriter writer;
    /**
     * Full-object serializers keyed by exact runtime class; encodeValue wraps their output in
     * braces.
     */
    public final HashMap serializers;
    /**
     * Scalar encoders keyed by exact runtime class; consulted only when no serializer matches.
     */
    public final HashMap typeAdapters;
    public final FallbackEncoder fallbackEncoder;
    /**
     * When true, encodeField omits a member whose value is null, name included.
     */
    public final boolean skipNulls;

    public JsonEncoder(Writer writer, HashMap hashMap, HashMap hashMap2, FallbackEncoder fallbackEncoder, boolean z) {
        this.writer = new JsonWriter(writer);
        this.serializers = hashMap;
        this.typeAdapters = hashMap2;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = z;
    }

    /**
     * Writes the field name then the value, so it has to run inside an open JSON object; each add
     * method returns this so calls chain.
     */
    @Override // encoding.ObjectEncoderContext
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(j);
        return this;
    }

    @Override // encoding.ObjectEncoderContext
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(i);
        return this;
    }

    @Override // encoding.ObjectEncoderContext
    public final ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        checkOpen();
        JsonWriter writer = this.writer;
        writer.name(str);
        checkOpen();
        writer.value(z);
        return this;
    }

    /**
     * Unlike the primitive add methods, object fields go through encodeField, so skipNulls can
     * drop them.
     */
    @Override // encoding.ObjectEncoderContext
    public final ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override // encoding.ObjectEncoderContext
    public final ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(d);
        return this;
    }

    /**
     * Writes a bare value with no name, as ScalarWriter does for a whole value or an array
     * element.
     */
    @Override // encoding.ValueEncoder
    public final ValueEncoder addString(String str) throws IOException {
        checkOpen();
        this.writer.value(str);
        return this;
    }

    @Override // encoding.ValueEncoder
    public final ValueEncoder addBooleanValue(boolean z) throws IOException {
        checkOpen();
        this.writer.value(z);
        return this;
    }

    public final JsonEncoder encodeValue(Object obj) {
        try {
            if (obj == null) {
                // A top-level or element null always becomes JSON null; skipNulls only applies to
                // named members through encodeField.
                this.writer.nullValue();
            } else {
                boolean z = obj instanceof Number;
                JsonWriter jsonWriter2 = this.writer;
                // Numbers are tested before arrays, so boxed values such as an Integer go straight
                // to JsonWriter.
                if (z) {
                    jsonWriter2.value((Number) obj);
                } else if (obj.getClass().isArray()) {
                    // Byte arrays become a single Base64 string rather than a JSON array of
                    // numbers.
                    if (obj instanceof byte[]) {
                        byte[] bArr = (byte[]) obj;
                        checkOpen();
                        jsonWriter2.value(Base64.encodeToString(bArr, 2));
                    } else {
                        jsonWriter2.beginArray();
                        if (obj instanceof int[]) {
                            for (int i : (int[]) obj) {
                                jsonWriter2.value(i);
                            }
                        } else if (obj instanceof long[]) {
                            for (long j : (long[]) obj) {
                                checkOpen();
                                jsonWriter2.value(j);
                            }
                        } else if (obj instanceof double[]) {
                            for (double d : (double[]) obj) {
                                jsonWriter2.value(d);
                            }
                        } else if (obj instanceof boolean[]) {
                            for (boolean z2 : (boolean[]) obj) {
                                jsonWriter2.value(z2);
                            }
                        } else if (obj instanceof Number[]) {
                            // Boxed Number and Object arrays recurse through encodeValue, so null
                            // elements become null and nested values get the full dispatch.
                            for (Number number : (Number[]) obj) {
                                encodeValue(number);
                            }
                        } else {
                            for (Object obj2 : (Object[]) obj) {
                                encodeValue(obj2);
                            }
                        }
                        jsonWriter2.endArray();
                    }
                } else if (obj instanceof Collection) {
                    // Any Collection, including a Set, becomes a JSON array in its iteration
                    // order.
                    jsonWriter2.beginArray();
                    for (Object obj3 : (Collection) obj) {
                        encodeValue(obj3);
                    }
                    jsonWriter2.endArray();
                } else if (obj instanceof Map) {
                    jsonWriter2.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                        Object key = entry.getKey();
                        try {
                            // Each entry becomes a named member through encodeField, so with
                            // skipNulls a null-valued entry is left out: {"a": null} writes {}
                            // when true and {"a":null} when false.
                            encodeField(entry.getValue(), (String) key);
                        } catch (ClassCastException e) {
                            // A non-String key fails the cast and is reported with the key and its
                            // class.
                            throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                        }
                    }
                    jsonWriter2.endObject();
                } else {
                    Class<?> cls = obj.getClass();
                    // Lookup uses the exact runtime class, so a serializer registered for a parent
                    // type does not match a subclass.
                    Serializer serializer = (Serializer) this.serializers.get(cls);
                    if (serializer != null) {
                        // The serializer writes only fields; the braces are opened and closed
                        // here.
                        jsonWriter2.beginObject();
                        serializer.write(obj, this);
                        jsonWriter2.endObject();
                    } else {
                        ScalarEncoder scalarEncoder2 = (ScalarEncoder) this.typeAdapters.get(obj.getClass());
                        if (scalarEncoder2 != null) {
                            scalarEncoder2.write(obj, this);
                        } else if (obj instanceof Enum) {
                            // The ProtoEnum check sits inside the Enum branch, so an enum
                            // implementing it is written as its number, other enums as their name,
                            // and a ProtoEnum that is not an enum goes to the fallback.
                            if (obj instanceof ProtoEnum) {
                                int number2 = ((ProtoEnum) obj).getNumber();
                                checkOpen();
                                jsonWriter2.value(number2);
                            } else {
                                String name = ((Enum) obj).name();
                                checkOpen();
                                jsonWriter2.value(name);
                            }
                        } else {
                            // Anything not matched above is handed to the fallback encoder inside
                            // a fresh JSON object.
                            jsonWriter2.beginObject();
                            this.fallbackEncoder.write(obj, this);
                            throw null;
                        }
                    }
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Lets IOException from the writer escape encodeValue, which declares no checked
            // exceptions, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final JsonEncoder encodeField(Object obj, String str) throws IOException {
        if (this.skipNulls) {
            if (obj != null) {
                checkOpen();
                this.writer.name(str);
                encodeValue(obj);
            }
        } else {
            // Without skipNulls the name is always written, followed by either null or the encoded
            // value.
            checkOpen();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
