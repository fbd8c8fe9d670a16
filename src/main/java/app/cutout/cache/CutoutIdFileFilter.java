/*
 * FileFilter that accepts files whose names start with the stored suffix, compared
 * case-sensitively.
 */
package app.cutout.cache;

import java.io.File;
import java.io.FileFilter;

public final class CutoutIdFileFilter implements FileFilter {
    public final String suffix;

    public CutoutIdFileFilter(String str) {
        this.suffix = str;
    }

    @Override
    public final boolean accept(File file) {
        String name;
        // A null file or name is rejected; with "x1", both x1.webp and x10.webp are accepted.
        if (file != null && (name = file.getName()) != null) {
            return kotlin.text.StringsKt.startsWith(name, this.suffix, false);
        }
        return false;
    }
}
