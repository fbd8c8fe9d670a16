/*
 * Builds a TemplateLoadInfo message field by field. Each assign or clear method first calls
 * copyOnWrite, which gives the builder its own copy of the message so that messages already built
 * from it are not changed. It then passes that copy to a static setter of TemplateLoadInfo and
 * returns the builder so calls can be chained. The getters read the same held message, so they
 * show every change made so far.
 */
package templates;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.landetia.android.app.templates.proto.TemplateLoadInfo;

/** The builder of {@code TemplateLoadInfo}. */
public final class ActionDispatcher extends GeneratedMessageLite.Builder<TemplateLoadInfo, ActionDispatcher>
        implements TemplateLoadInfoOrBuilder {
    public ActionDispatcher(TemplateLoadInfo defaultInstance) {
        super(defaultInstance);
    }

    public ActionDispatcher assignId(String value) {
        copyOnWrite();
        TemplateLoadInfo.setIdOf(instance, value);
        return this;
    }

    public ActionDispatcher assignStatus(PageIndexResult value) {
        copyOnWrite();
        TemplateLoadInfo.setStatusOf(instance, value);
        return this;
    }

    public ActionDispatcher assignFileUri(String value) {
        copyOnWrite();
        TemplateLoadInfo.setFileUriOf(instance, value);
        return this;
    }

    /**
     * File uri is the only field this builder can clear; id, status and scene timestamp can only
     * be overwritten.
     */
    public ActionDispatcher clearFileUri() {
        copyOnWrite();
        TemplateLoadInfo.clearFileUriOf(instance);
        return this;
    }

    public ActionDispatcher assignSceneTimestamp(Timestamp value) {
        copyOnWrite();
        TemplateLoadInfo.setSceneTimestampOf(instance, value);
        return this;
    }

    /**
     * Like every getter here, this only reads the held message and never calls copyOnWrite.
     */
    @Override
    public String getId() {
        return instance.getId();
    }

    @Override
    public ByteString getIdBytes() {
        return instance.getIdBytes();
    }

    @Override
    public PageIndexResult getStatus() {
        return instance.getStatus();
    }

    @Override
    public int getStatusValue() {
        return instance.getStatusValue();
    }

    @Override
    public String getFileUri() {
        return instance.getFileUri();
    }

    @Override
    public ByteString getFileUriBytes() {
        return instance.getFileUriBytes();
    }

    @Override
    public boolean hasFileUri() {
        return instance.hasFileUri();
    }

    @Override
    public boolean hasSceneTimestamp() {
        return instance.hasSceneTimestamp();
    }

    /**
     * When hasSceneTimestamp is false this returns the field's unset value, so check
     * hasSceneTimestamp first to tell an unset timestamp from a set one.
     */
    @Override
    public Timestamp getSceneTimestamp() {
        return instance.getSceneTimestamp();
    }
}
