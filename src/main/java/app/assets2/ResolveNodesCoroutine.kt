package app.assets2

import app.datatypes.AssetPath

// Flattens a node under a base path into the paths of all files it contains.
internal val resolveNodes = DeepRecursiveFunction<Pair<AssetPath, Node>, List<AssetPath>> { (path, node) ->
  when (node) {
    is Directory -> {
      // The directory's own name is added before its children. For example, file a in directory d
      // under base p becomes p/d/a.
      val directoryPath = path.resolve(node.name)
      val destination = ArrayList<AssetPath>()
      for (element in node.entries) {
        destination.addAll(callRecursive(Pair(directoryPath, element)))
      }
      // An empty directory yields an empty list and contributes no path.
      destination.toList()
    }
    is File2 -> listOf(path.resolve(node.name))
  }
}
