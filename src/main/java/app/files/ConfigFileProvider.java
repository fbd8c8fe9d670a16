/*
 * Lazily names one of two .pb files under a fixed directory: invoke maps kind 0 to
 * remote_assets_config.pb and any other kind to split_test_storage.pb, building the File path
 * without touching disk.
 */
package app.files;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

public final class ConfigFileProvider implements Function0 {
    public final int kind;
    public final File directory;

    public ConfigFileProvider(File file, int i) {
        this.kind = i;
        this.directory = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FilesKt.resolve(this.directory, "remote_assets_config.pb");
            default:
                return FilesKt.resolve(this.directory, "split_test_storage.pb");
        }
    }
}
