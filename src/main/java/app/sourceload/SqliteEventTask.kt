/*
 * Carries out three unrelated jobs, and each job reads the untyped constructor fields under its
 * own casts. create resolves a shader include relative to the including file and loads each
 * resolved path at most once, using a shared visited set. apply, when kind is 2, turns event rows
 * from a cursor into stored-event objects that it collects in target, putting chunked payloads
 * back together from event_payloads. For any other kind, apply groups dropped-event counts by log
 * source and builds a metrics object that also holds the last upload time and the database size. f
 * logs an event, stores it and then notifies eventContext.a, so the caller must pass the fields
 * that match the method it calls.
 */
package app.sourceload

import android.database.Cursor
import android.util.Log
import app.asset.AssetLoadError
import app.billing2.CompiledSource
import app.billing2.Factory
import app.uri.fromPath
import app.datatypes.Uri2
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import java.nio.file.Path
import java.nio.file.Paths
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

// One instance runs a single task; which one depends on the caller and, for apply, on kind.
class SqliteEventTask(
  val context: Any?,
  val target: Any?,
  val extra: Any?,
  val kind: Int,
) : Factory, s6.b_2<Any?>, r6.h_2<Any?, Any?> {
  /**
   * Joins path onto the directory of sourcePath and normalizes the result, so "fx/main.glsl" with
   * "../common.glsl" becomes "common.glsl". A blank path resolves to that directory itself.
   */
  override fun create(sourcePath: String, path: String): CompiledSource? {
    val loader = extra as EffectShaderLoader
    val parent: Path = Paths.get(sourcePath).parent
    val parentDir = parent.toString()
    val moreToPath = if (!path.isBlank()) {
      "$parentDir/$path"
    } else {
      parentDir
    }

    val normalized: Path = Paths.get(moreToPath).normalize()
    val resolvedPath = normalized.toString()
    // context must be the same set on every call of one compile, because it is what keeps an
    // include from being loaded twice.
    val visited = context as LinkedHashSet<String>
    // An include that was already resolved is not loaded again.
    if (!visited.contains(resolvedPath)) {
      val uri = Uri2.fromPath(resolvedPath)
      val raise = q4.a_2()
      // raise.a() runs on every exit path before the outcome is used. A CancellationException
      // becomes a Left, and every other Throwable is thrown again.
      val loaded = try {
        val loadedSource = loader.loadSource(raise, uri)
        raise.a()
        Either.Right(loadedSource)
      } catch (e: CancellationException) {
        raise.a()
        Either.Left(d4.f_2.O(e, raise))
      } catch (e: Throwable) {
        raise.a()
        e.nonFatalOrThrow()
        throw e
      }

      // Any load error is reported as a missing include.
      val result = when (loaded) {
        is Either.Right -> Either.Right(loaded.a)
        is Either.Left -> Either.Left(NotFoundInclude(uri))
      }

      // bind on the Raise in target stops here with NotFoundInclude if the load failed, so nothing
      // is recorded and nothing is returned.
      val source = with(target as arrow.core.raise.Raise<Any?>) { result.bind() } as String
      // The path is marked visited only after a successful load, so an include that failed can be
      // tried again.
      visited.add(resolvedPath)
      return CompiledSource(sourceCode = source, path = resolvedPath)
    }
    return null
  }

  override fun apply(o: Any?): Any? {
    when (kind) {
      2 -> {
        val cursor = o as Cursor
        val store = context as r6.j
        while (cursor.moveToNext()) {
          val id = cursor.getLong(0)
          // Column 7 tells whether the payload is stored inline in column 5.
          val hasPayloadBytes = cursor.getInt(7) != 0
          // Column 0 is the id and column 1 is required. A null encoding name in column 4 falls
          // back to r6.j.P.
          val builder = j6.h_2()
          builder.f = HashMap<String, String>()
          builder.a = cursor.getString(1)
            ?: throw NullPointerException("Null transportName")

          builder.d = cursor.getLong(2)
          builder.e = cursor.getLong(3)
          if (hasPayloadBytes) {
            val encodingName = cursor.getString(4)
            val encoding = if (encodingName == null) r6.j.P else g6.b_2(encodingName)
            val blob = cursor.getBlob(5)
            builder.c = j6.l_2(encoding, blob)
          } else {
            val encodingName = cursor.getString(4)
            val encoding = if (encodingName == null) r6.j.P else g6.b_2(encodingName)
            // Payloads that are not stored inline come back as chunks ordered by sequence_num and
            // are joined into one array. Chunks of 3 and 5 bytes give an 8-byte array, and the
            // second chunk is copied at offset 3.
            val query = store.d().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()), null, null, "sequence_num")
            val byteArray: ByteArray
            try {
              val chunks = ArrayList<ByteArray>()
              var count = 0
              while (query.moveToNext()) {
                val bytes = query.getBlob(0)
                chunks.add(bytes)
                count += bytes.size
              }

              byteArray = ByteArray(count)
              var offset = 0
              var index = 0
              while (index < chunks.size) {
                val chunk = chunks.get(index)
                System.arraycopy(chunk, 0, byteArray, offset, chunk.size)
                offset += chunk.size
                index++
              }
            } finally {
              // The chunk cursor is closed even when reading or copying throws.
              query.close()
            }
            builder.c = j6.l_2(encoding, byteArray)
          }

          // Columns 6 and 8 to 11 are set on the builder only when they are not null; otherwise
          // the builder keeps its defaults.
          if (!cursor.isNull(6)) {
            builder.b = cursor.getInt(6)
          }

          if (!cursor.isNull(8)) {
            builder.g = cursor.getInt(8)
          }

          if (!cursor.isNull(9)) {
            builder.h = cursor.getString(9)
          }

          if (!cursor.isNull(10)) {
            builder.i = cursor.getBlob(10)
          }

          if (!cursor.isNull(11)) {
            builder.j = cursor.getBlob(11)
          }

          val event = builder.b()
          val transportContext = extra as j6.j
          val storedEvent = r6.b_2(id, transportContext, event)
          (target as ArrayList<Any?>).add(storedEvent)
        }

        // Results reach the caller only through the target list.
        return null
      }

      else -> {
        // Columns hold the log source, a reason code and a count. Codes 0 to 6 map directly, and
        // any other code, such as 9, is logged and counted as REASON_UNKNOWN.
        val cursor = o as Cursor
        val store = context as r6.j
        val droppedBySource = target as HashMap<String, MutableList<m6.d_2>>
        while (cursor.moveToNext()) {
          val logSource = cursor.getString(0)
          val reasonCode = cursor.getInt(1)
          val reason = when (reasonCode) {
            0 -> {
              m6.c_2.REASON_UNKNOWN
            }

            1 -> {
              m6.c_2.MESSAGE_TOO_OLD
            }

            2 -> {
              m6.c_2.CACHE_FULL
            }

            3 -> {
              m6.c_2.PAYLOAD_TOO_BIG
            }

            4 -> {
              m6.c_2.MAX_RETRIES_REACHED
            }

            5 -> {
              m6.c_2.INVALID_PAYLOD
            }

            6 -> {
              m6.c_2.SERVER_ERROR
            }

            else -> {
              I7.b_2.u("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode)
              m6.c_2.REASON_UNKNOWN
            }
          }

          val count = cursor.getLong(2)
          // Rows are grouped by log source. A repeated source adds a separate entry instead of
          // summing the counts.
          if (!droppedBySource.containsKey(logSource)) {
            droppedBySource.put(logSource, ArrayList())
          }

          droppedBySource.get(logSource)!!.add(m6.d_2(count, reason))
        }

        val metricsBuilder = extra as d4.i_2
        // Each source's list is wrapped as unmodifiable and added to metricsBuilder.M.
        for (entry in droppedBySource.entries) {
          val sourceMetrics = m6.e_2(entry.key, Collections.unmodifiableList(entry.value))
          (metricsBuilder.M as ArrayList<m6.e_2>).add(sourceMetrics)
        }

        val elapsed = store.L.j()
        val database = store.d()
        // last_metrics_upload_ms is read inside a transaction, and endTransaction in finally
        // closes it even if the read throws.
        database.beginTransaction()
        val lastUpload = try {
          val window = r6.j.S(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()), r6.g_2(elapsed)) as m6.g_2
          database.setTransactionSuccessful()
          window
        } finally {
          database.endTransaction()
        }

        metricsBuilder.L = lastUpload
        val pageCount = store.d().compileStatement("PRAGMA page_count").simpleQueryForLong()
        // Size is page_size times page_count, so 4096 × 250 gives 1,024,000 bytes. It is paired
        // with the limit r6.a_2.f.a.
        val storageSize = store.d().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val maxStorageSize = r6.a_2.f.a
        metricsBuilder.N = m6.b_2(m6.f_2(storageSize, maxStorageSize))
        metricsBuilder.O = store.O.get() as String
        return m6.a_2(
          metricsBuilder.L as m6.g_2,
          Collections.unmodifiableList(metricsBuilder.M as ArrayList<m6.e_2>),
          metricsBuilder.N as m6.b_2,
          metricsBuilder.O as String,
        )
      }
    }
  }

  /**
   * Debug-level logging (priority 3) is built only when the tag is loggable. The value from
   * store.v is cast to Long and then discarded, and afterwards eventContext.a is told about
   * transportContext.
   */
  override fun f(): Any? {
    val eventContext = context as p6.a_2
    val store = eventContext.d as r6.j
    val transportContext = target as j6.j
    val eventData = extra as j6.i_2
    val tag = I7.b_2.z("SQLiteEventStore")
    if (Log.isLoggable(tag, 3)) {
      Log.d(tag, "Storing event with priority=" + transportContext.c + ", name=" + eventData.a + " for destination " + transportContext.a)
    }

    store.v(r6.e_2(store, eventData, transportContext)) as Long
    eventContext.a.a(transportContext, 1, false)
    return null
  }
}
