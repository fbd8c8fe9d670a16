/*
 * IdSource subtype that exposes ExportType.DEFAULT, the key built for ExportSpec itself, as
 * DEFAULT_TYPE.
 */
package app.export2;

import app.ids.IdSource;

public interface ExportSpec extends IdSource {
    ExportType DEFAULT_TYPE = ExportType.DEFAULT;
}
