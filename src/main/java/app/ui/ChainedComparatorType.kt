package app.ui

import app.datatypes.AssetPath

/**
 * The comparator that an asset-path ordering rule breaks the ties of (app.assets3.AssetOrderComparator's previous
 * one), as the rules nested in it take it: a comparator of asset paths.
 */
typealias ChainedComparator = Comparator<AssetPath?>
