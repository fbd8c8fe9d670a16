/*
 * Builds a UserTemplates list, with templates appended in bulk; appendTemplates is only another
 * name for addAllTemplates.
 */
package templates;

import com.google.protobuf.GeneratedMessageLite;
import com.landetia.android.app.templates.proto.UserTemplate;
import com.landetia.android.app.templates.proto.UserTemplates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The builder of {@code UserTemplates}. */
public final class UserTemplatesBuilder extends GeneratedMessageLite.Builder<UserTemplates, UserTemplatesBuilder> {
    public UserTemplatesBuilder(UserTemplates defaultInstance) {
        super(defaultInstance);
    }

    public List<UserTemplate> getTemplatesList() {
        return Collections.unmodifiableList(instance.getTemplatesList());
    }

    /**
     * Copies values into a list before copyOnWrite, so the iterable is read once in full and, if
     * that read throws, the builder's message is left untouched. An empty iterable still calls
     * copyOnWrite but adds nothing.
     */
    public UserTemplatesBuilder addAllTemplates(Iterable<? extends UserTemplate> values) {
        ArrayList<UserTemplate> list = new ArrayList<>();
        for (UserTemplate value : values) {
            list.add(value);
        }
        copyOnWrite();
        UserTemplates.addAllTemplatesTo(instance, list);
        return this;
    }

    public UserTemplatesBuilder appendTemplates(Iterable<? extends UserTemplate> values) {
        return addAllTemplates(values);
    }
}
