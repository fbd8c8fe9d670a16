package app.fileutils

import java.io.File

/** Deletes what a folder holds (files and subfolders), keeping the folder itself. */
fun clearDirectory(dir: File) {
    dir.listFiles()?.forEach { it.deleteRecursively() }
}
