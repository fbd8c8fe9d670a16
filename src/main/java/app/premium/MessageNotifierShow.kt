package app.premium

import app.ui4.MessageNotifier

/** The collector's show: MessageNotifier.showMessage with a ContentMapper that gives the text from a Context. */
internal fun MessageNotifier.show(id: Long, message: (Any?) -> Any?) = showMessage(id) { message(it) as String }
