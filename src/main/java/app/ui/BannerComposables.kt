/*
 * Shows banners in a horizontal pager that fills the available space, with a row of dot indicators
 * drawn over its bottom center. Each page passes its own banner to onBannerClick. The dots read
 * the same pager state as the pager, so the dot for the current page is solid white and the others
 * are half transparent.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
internal fun BannerSection(
    banners: ItemList,
    onBannerClick: (Banner) -> Unit,
) {
    // The page count comes from banners.size, so an empty list gives zero pages and no dots.
    val pagerState = rememberPagerState { banners.size }

    Box(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(state = pagerState) { index ->
            val banner = banners[index]

            BannerPage(
                banner = banner,
                onClick = { onBannerClick(banner) },
            )
        }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dp(24.0f))
                .align(Alignment.BottomCenter),
        ) {
            // There is one dot per page: with 3 banners on page 1, dots 0 and 2 are drawn at alpha
            // 0.5 and dot 1 is solid.
            repeat(pagerState.pageCount) { index ->
                val color =
                    if (pagerState.currentPage == index) Color.White else Color.White.copy(alpha = 0.5f)

                // The padding comes before clip and background, so each 8 dp dot keeps 8 dp of
                // clear space on each side, leaving 16 dp between neighboring dots.
                Box(
                    modifier = Modifier
                        .padding(horizontal = Dp(8.0f))
                        .clip(CircleShape)
                        .background(color)
                        .size(Dp(8.0f)),
                )
            }
        }
    }
}
