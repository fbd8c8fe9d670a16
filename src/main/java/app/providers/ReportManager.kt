package app.providers

/**
 * The report manager the graph builds (index 71) and hands to ShareHandler, which keeps it; no
 * member of it is called.
 */
class ReportManager
