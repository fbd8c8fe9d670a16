/*
 * Effect carrying the picked media's URI string, sent after a successful pick.
 */
package paywall.ui

data class Editor(val uri: String) : CollectFloatContinuationC
