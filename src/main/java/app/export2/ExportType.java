package app.export2;

import resources.ResourceKey;

public final class ExportType extends ResourceKey {
    public static final ExportType DEFAULT;

    /**
     * Returns a new LayerTable (the default ExportSpec) on every call.
     */
    public static LayerTable create() {
        return new LayerTable();
    }

    public ExportType(Class type) {
        super(type);
    }

    static {
        // The shared default key is built for ExportSpec.
        DEFAULT = new ExportType(ExportSpec.class);
    }
}
