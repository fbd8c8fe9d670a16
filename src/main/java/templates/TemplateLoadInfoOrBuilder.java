/*
 * Lets code read a TemplateLoadInfo's id, status, file uri and scene timestamp the same way,
 * whether it holds the built message or an ActionDispatcher still being filled.
 */
package templates;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/** The read side of {@code TemplateLoadInfo} and its builder. */
public interface TemplateLoadInfoOrBuilder extends MessageLiteOrBuilder {
    String getId();

    ByteString getIdBytes();

    PageIndexResult getStatus();

    int getStatusValue();

    String getFileUri();

    ByteString getFileUriBytes();

    boolean hasFileUri();

    boolean hasSceneTimestamp();

    Timestamp getSceneTimestamp();
}
