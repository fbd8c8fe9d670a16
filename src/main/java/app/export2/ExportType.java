package app.export2;

import resources.ResourceKey;

public final class ExportType extends ResourceKey {
    public static final ExportType DEFAULT;

    /**
     * Returns a new ExportEntry on every call.
     */
    public static ExportEntry create() {
        return new ExportEntry();
    }

    public ExportType(Class type) {
        super(type);
    }

    static {
        // The shared default key is built for ExportSpec.
        DEFAULT = new ExportType(ExportSpec.class);
    }
}
