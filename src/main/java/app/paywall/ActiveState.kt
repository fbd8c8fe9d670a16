package app.paywall

/** The pop-up's loaded state (the offers and their settings), as app.premium's screen parts name it. */
typealias ActiveState = Active
