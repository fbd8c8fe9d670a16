package app.coroutines3

import app.datatypes.AssetPath

/** Cursor over a list of template assets. */
class AssetCursor(val assets: ArrayList<AssetPath>) { var position: Int = 0 }
