package app.export

import app.navigation.AssetType

/** The premium asset kinds of a story being exported, that the premium pop-up route carries (PremiumPopUpRoute's export_context). */
typealias ExportContext = List<AssetType>
