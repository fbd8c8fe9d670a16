/*
 * Fill update wrapping an alignment value; the import alias is needed because this class has the
 * same simple name as the imported type.
 */
package app.fill.event

import app.datatypes.TextAlign as Alignment

internal data class TextAlign(val align: Alignment) : FillUpdate
