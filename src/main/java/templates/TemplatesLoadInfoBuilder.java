/*
 * Builds a TemplatesLoadInfo, a list of TemplateLoadInfo entries. addTemplateInfo appends an entry
 * and setTemplateInfo replaces the entry at an index, each after copyOnWrite has given the builder
 * its own copy of the message.
 */
package templates;

import com.google.protobuf.GeneratedMessageLite;
import com.landetia.android.app.templates.proto.TemplateLoadInfo;
import com.landetia.android.app.templates.proto.TemplatesLoadInfo;

import java.util.Collections;
import java.util.List;

/** The builder of {@code TemplatesLoadInfo}. */
public final class TemplatesLoadInfoBuilder extends GeneratedMessageLite.Builder<TemplatesLoadInfo, TemplatesLoadInfoBuilder> {
    public TemplatesLoadInfoBuilder(TemplatesLoadInfo defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Returns a read-only view of the list in the message held at call time; changes must go
     * through the add and set methods.
     */
    public List<TemplateLoadInfo> getTemplateInfoList() {
        return Collections.unmodifiableList(instance.getTemplateInfoList());
    }

    public TemplatesLoadInfoBuilder addTemplateInfo(TemplateLoadInfo value) {
        copyOnWrite();
        TemplatesLoadInfo.addTemplateInfoOf(instance, value);
        return this;
    }

    public TemplatesLoadInfoBuilder setTemplateInfo(int index, TemplateLoadInfo value) {
        copyOnWrite();
        TemplatesLoadInfo.setTemplateInfoOf(instance, index, value);
        return this;
    }
}
