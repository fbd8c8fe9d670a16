/*
 * One Function1 class carries many unrelated small lambdas, and the constructor value field picks
 * which body invoke runs. Cases 0 to 12 fill a DirectoryBuilder with fixed file names, which suits
 * the addDirectory overload that takes (Any?) -> Any?. Cases 13 to 16 build Compose slide
 * transitions, and cases 19 to 21 configure a Ktor HttpClient, with case 19 creating new instances
 * for 20 and 21 to fill its nested blocks. The rest apply a rule, add query placeholders, turn an
 * enum ordinal into text, or append a storage entry. Each case casts p1 unchecked, so an argument
 * of the wrong type throws ClassCastException.
 */
package app.assets2

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import app.asset2.StorageEntry2
import app.core3.QueryBuilder
import app.functional.Some
import options.ItemList2
import app.download2.ObsaLinDownloader
import app.navigation.AssetType
import app.rules.RuleFactory
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.defaultRequest
import tree.Parent

// Shared body for several small lambdas; [field] selects which one runs.
class AssetTreeLambda(val field: Int) : Function1<Any?, Any?> {
  /**
   * Field values 24 to 27, negatives and anything above 28 fall to the else branch and throw.
   * Cases that only have side effects return Unit so the result still fits Any?.
   */
  override fun invoke(p1: Any?): Any? {
    return when (field) {
      // Each addFile appends a File2 in call order, so the resulting Directory and the paths
      // resolveNodes yields keep this listing order.
      0 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("placeholder_1.webp")
        dir.addFile("sticker_1.webp")
        dir.addFile("sticker_2.webp")
        dir.addFile("sticker_3.webp")
        dir.addFile("sticker_4.webp")
        dir.addFile("sticker_5.webp")
        dir.addFile("sticker_6.webp")
        dir.addFile("sticker_7.webp")
        Unit
      }
      // Forty-two numbered patterns, zero-padded to two digits, so string order matches numeric
      // order.
      1 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("pattern_01.webp")
        dir.addFile("pattern_02.webp")
        dir.addFile("pattern_03.webp")
        dir.addFile("pattern_04.webp")
        dir.addFile("pattern_05.webp")
        dir.addFile("pattern_06.webp")
        dir.addFile("pattern_07.webp")
        dir.addFile("pattern_08.webp")
        dir.addFile("pattern_09.webp")
        dir.addFile("pattern_10.webp")
        dir.addFile("pattern_11.webp")
        dir.addFile("pattern_12.webp")
        dir.addFile("pattern_13.webp")
        dir.addFile("pattern_14.webp")
        dir.addFile("pattern_15.webp")
        dir.addFile("pattern_16.webp")
        dir.addFile("pattern_17.webp")
        dir.addFile("pattern_18.webp")
        dir.addFile("pattern_19.webp")
        dir.addFile("pattern_20.webp")
        dir.addFile("pattern_21.webp")
        dir.addFile("pattern_22.webp")
        dir.addFile("pattern_23.webp")
        dir.addFile("pattern_24.webp")
        dir.addFile("pattern_25.webp")
        dir.addFile("pattern_26.webp")
        dir.addFile("pattern_27.webp")
        dir.addFile("pattern_28.webp")
        dir.addFile("pattern_29.webp")
        dir.addFile("pattern_30.webp")
        dir.addFile("pattern_31.webp")
        dir.addFile("pattern_32.webp")
        dir.addFile("pattern_33.webp")
        dir.addFile("pattern_34.webp")
        dir.addFile("pattern_35.webp")
        dir.addFile("pattern_36.webp")
        dir.addFile("pattern_37.webp")
        dir.addFile("pattern_38.webp")
        dir.addFile("pattern_39.webp")
        dir.addFile("pattern_40.webp")
        dir.addFile("pattern_41.webp")
        dir.addFile("pattern_42.webp")
        Unit
      }
      // Names are in string order: sticker_10 and sticker_11 sit before sticker_2.
      2 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("fade_2.webp")
        dir.addFile("placeholder_1.webp")
        dir.addFile("sticker_1.webp")
        dir.addFile("sticker_10.webp")
        dir.addFile("sticker_11.webp")
        dir.addFile("sticker_2.webp")
        dir.addFile("sticker_3.webp")
        dir.addFile("sticker_4.webp")
        dir.addFile("sticker_5.webp")
        dir.addFile("sticker_6.webp")
        dir.addFile("sticker_7.webp")
        dir.addFile("sticker_8.webp")
        dir.addFile("sticker_9.webp")
        Unit
      }
      3 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("element_1.webp")
        dir.addFile("element_2.webp")
        dir.addFile("element_3.webp")
        dir.addFile("fade_1.webp")
        dir.addFile("fade_2.webp")
        dir.addFile("mask_1.webp")
        dir.addFile("placeholder_1.webp")
        dir.addFile("sticker_1.webp")
        Unit
      }
      // Unlike case 3, this adds fade_5 and drops mask_1 and sticker_1.
      4 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("element_1.webp")
        dir.addFile("element_2.webp")
        dir.addFile("element_3.webp")
        dir.addFile("fade_1.webp")
        dir.addFile("fade_2.webp")
        dir.addFile("fade_5.webp")
        dir.addFile("placeholder_1.webp")
        Unit
      }
      // Mixes a .gif with .webp files, as case 11 also does.
      5 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("placeholder_1.webp")
        dir.addFile("sticker_1.gif")
        Unit
      }
      // Smallest listing, with a single placeholder file.
      6 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("placeholder_1.webp")
        Unit
      }
      // Largest image set here: four each of element, fade and placeholder.
      7 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("element_1.webp")
        dir.addFile("element_2.webp")
        dir.addFile("element_3.webp")
        dir.addFile("element_4.webp")
        dir.addFile("fade_1.webp")
        dir.addFile("fade_2.webp")
        dir.addFile("fade_3.webp")
        dir.addFile("fade_4.webp")
        dir.addFile("placeholder_1.webp")
        dir.addFile("placeholder_2.webp")
        dir.addFile("placeholder_3.webp")
        dir.addFile("placeholder_4.webp")
        Unit
      }
      8 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("fade_1.webp")
        dir.addFile("placeholder_1.webp")
        dir.addFile("sticker_1.webp")
        Unit
      }
      9 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("element_1.webp")
        dir.addFile("fade_1.webp")
        dir.addFile("placeholder_1.webp")
        Unit
      }
      10 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("element_1.webp")
        dir.addFile("element_2.webp")
        dir.addFile("fade_1.webp")
        dir.addFile("placeholder_1.webp")
        Unit
      }
      11 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("placeholder_1.webp")
        dir.addFile("sticker_1.webp")
        dir.addFile("sticker_2.gif")
        Unit
      }
      // Only video files, no images.
      12 -> {
        val dir = p1 as DirectoryBuilder
        dir.addFile("paywall_video.mp4")
        dir.addFile("remove_bg_paywall.mp4")
        dir.addFile("standard_paywall.mp4")
        Unit
      }
      // Transitions in directions 5 and 4, each with a 700 ms animation spec
      13 -> (p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End, v.e_2.s(700, 0, null, 6))
      // Case 14 slides in and case 15 slides out with SlideDirection.Start, while 13 and 16 use
      // End; all four pass identical arguments to the same spec call.
      14 -> (p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start, v.e_2.s(700, 0, null, 6))
      15 -> (p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start, v.e_2.s(700, 0, null, 6))
      16 -> (p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End, v.e_2.s(700, 0, null, 6))
      // Cases 17 and 18 are identical: both return the factory's result of without(Parent.KEY).
      17 -> (p1 as RuleFactory).without(Parent.KEY)
      18 -> (p1 as RuleFactory).without(Parent.KEY)
      19 -> {
        val config = p1 as HttpClientConfig<*>
        // defaultRequest and HttpTimeout each get a new AssetTreeLambda whose field routes to case
        // 20 or 21, with the block receiver passed as p1.
        config.defaultRequest { AssetTreeLambda(20).invoke(this) }
        config.install(HttpTimeout) { AssetTreeLambda(21).invoke(this) }
        Unit
      }
      // Sets the base URL for requests; the trailing slash lets relative paths append after the
      // last segment rather than replace it.
      20 -> {
        val builder = p1 as DefaultRequest.DefaultRequestBuilder
        builder.url("https://cdn.assets.example/android-assets/")
        Unit
      }
      21 -> {
        val configuration = p1 as HttpTimeoutConfig
        // inWholeMilliseconds truncates toward zero, so a 1.5 second duration becomes 1500 and 999
        // microseconds becomes 0.
        configuration.requestTimeoutMillis = ObsaLinDownloader.REQUEST_TIMEOUT.inWholeMilliseconds
        configuration.connectTimeoutMillis = ObsaLinDownloader.CONNECT_TIMEOUT.inWholeMilliseconds
        configuration.socketTimeoutMillis = ObsaLinDownloader.SOCKET_TIMEOUT.inWholeMilliseconds
        Unit
      }
      22 -> {
        val builder = p1 as QueryBuilder
        builder.addPlaceholder("uri")
        builder.addPlaceholder("duration")
        builder.addPlaceholder("trim_range_start")
        builder.addPlaceholder("trim_range_end")
        builder.addPlaceholder("layer_id")
        Unit
      }
      // Returns the enum position as text, so the third declared AssetType gives "2"; reordering
      // the enum changes these strings.
      23 -> (p1 as AssetType).ordinal.toString()
      // Appends a StorageEntry2 built from null and 0u, then wraps whatever add returns in Some,
      // so the caller always gets a Some.
      28 -> Some((p1 as ItemList2<*>).add(StorageEntry2(null, 0u)))
      // The kinds not built yet (AssetTreeLambdaRoles.kt).
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
