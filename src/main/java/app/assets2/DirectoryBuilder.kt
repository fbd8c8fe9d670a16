package app.assets2

import kotlinx.collections.immutable.toImmutableList

class DirectoryBuilder constructor(name: String) {
  internal val entries: ArrayList<Node> = ArrayList()

  /**
   * The nested block runs fully before its entries are copied into the Directory.
   */
  public fun addDirectory(name: String, block: DirectoryBuilder.() -> Unit) {
    val builder = DirectoryBuilder(name)
    builder.block()
    entries.add(
      Directory(
        name = name,
        entries = builder.entries.toImmutableList()
      )
    )
  }

  /** The same for the builders of the merged kind classes (AssetTreeLambda, TemplateAssetBuilder), which take it as Any?. */
  @JvmName("addDirectoryOf")
  public fun addDirectory(name: String, block: (Any?) -> Any?): Unit = addDirectory(name, fun DirectoryBuilder.() { block(this) })

  /**
   * Names are not checked, so adding the same name twice gives two entries.
   */
  public fun addFile(name: String) {
    entries.add(File2(name))
  }

  public fun file(name: String): Unit = addFile(name)
}
