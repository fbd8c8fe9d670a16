/*
 * Builds a UserTemplate from an id and a data payload. The held message is copied on the first
 * change so that messages already built stay as they were, and the getters read that held message.
 */
package templates;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.landetia.android.app.templates.proto.UserTemplate;

/** The builder of {@code UserTemplate}. */
public final class UserTemplateBuilder extends GeneratedMessageLite.Builder<UserTemplate, UserTemplateBuilder>
        implements UserTemplateOrBuilder {
    public UserTemplateBuilder(UserTemplate defaultInstance) {
        super(defaultInstance);
    }

    public UserTemplateBuilder setId(String value) {
        copyOnWrite();
        UserTemplate.setIdOf(instance, value);
        return this;
    }

    /**
     * Only another name for setId, so both paths share the same copy-on-write step.
     */
    public UserTemplateBuilder assignId(String value) {
        return setId(value);
    }

    public UserTemplateBuilder setData(ByteString value) {
        copyOnWrite();
        UserTemplate.setDataOf(instance, value);
        return this;
    }

    /**
     * Same for setData, with no step of its own.
     */
    public UserTemplateBuilder assignData(ByteString value) {
        return setData(value);
    }

    @Override
    public String getId() {
        return instance.getId();
    }

    @Override
    public ByteString getIdBytes() {
        return instance.getIdBytes();
    }

    @Override
    public ByteString getData() {
        return instance.getData();
    }
}
