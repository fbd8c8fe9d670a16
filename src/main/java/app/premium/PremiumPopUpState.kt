package app.premium

/** The premium pop-up's state as its screen reads it: the pop-up view model's state (Loading, then Active). */
typealias PremiumPopUpState = app.paywall.FlowSource
