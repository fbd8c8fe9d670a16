package app.export

/**
 * An event of the export screen: the scene and preview loaded, the export's outcome, a share's.
 */
internal sealed interface ExportEvent
