package templates;

import com.google.protobuf.Internal;

/** The load status of a template's preview, field 2 of {@code TemplateLoadInfo} (a proto enum). */
public enum PageIndexResult implements Internal.EnumLite {
    NOT_LOADED(0),
    LOADING(1),
    LOADED(2),
    UNRECOGNIZED(-1);

    private final int value;

    PageIndexResult(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
