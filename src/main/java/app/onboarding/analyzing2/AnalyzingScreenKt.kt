/*
 * Drives an onboarding screen that reveals three stacked layers one after another while a spinner
 * runs, then calls complete(). AnalyzingScreen keeps one remembered AnalyzingContent in a
 * MutableState that it shares with the three layer composables. Effects keyed on each layer's
 * isDotAnimationFinished flag switch on the next layer's isItemAnimated, and the base and middle
 * layers write their measured heights back into that same state. AnalyzingDotsStep is a card whose
 * Lottie dot animation reports completion through a callback once its progress reaches 1. The two
 * persistent lists supply the initial category entries passed into that content.
 */
@file:JvmName("AnalyzingScreenKt")

package app.onboarding.analyzing2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.theme.accent
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.landetia.android.app.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Renders a card with an icon painted from dotAnimationRawResId, a title from the string resource
 * isVisible, and caller content overlaid by a Lottie dot animation; onDotAnimationFinished runs
 * when that animation reaches its end.
 */
@Composable
fun AnalyzingDotsStep(
    dotAnimationRawResId: Int,
    isVisible: Int,
    modifier: Modifier = Modifier,
    onDotAnimationFinished: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {

    // The first padding comes before background, so it acts as an outer margin. The gradient,
    // whose white alpha rises from 0.1 through 0.14 to 0.18, therefore covers only the inner area,
    // and the trailing 16dp padding insets the content within the rounded shape.
    Box(
        modifier = modifier
            .padding(start = 30.dp, top = 16.dp, end = 30.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    0f to Color.White.copy(alpha = 0.1f),
                    0.5f to Color.White.copy(alpha = 0.14f),
                    1f to Color.White.copy(alpha = 0.18f)
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Color.Unspecified leaves the painter's own colours untouched. Padding is applied
            // before fillMaxWidth(0.24f), so in a 300dp row the icon is (300 - 8) × 0.24 ≈ 70dp
            // wide plus the 8dp gap. The Column gets the width that is left.
            Icon(
                painter = painterResource(dotAnimationRawResId),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).fillMaxWidth(0.24f),
                tint = Color.Unspecified
            )
            Column {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dot_animation))
                // With default arguments this plays the composition once, from 0f up to 1f.
                val progress by animateLottieCompositionAsState(composition)
                // Keyed on progress, this effect restarts on every progress update. The null check
                // stops the callback from firing before the composition exists, and the callback
                // runs only when progress equals exactly 1f.
                LaunchedEffect(progress) {
                    if (composition != null && progress == 1f) {
                        onDotAnimationFinished()
                    }
                }
                Text(
                    text = stringResource(isVisible),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                )
                Box(modifier = Modifier.fillMaxWidth()) {
                    // content is laid out first, so the dots drawn after it appear on top, at the
                    // box's top-start corner, offset by 2dp and 4dp, in a 46 × 21dp area.
                    content()
                    // The dots are drawn over the content only while the animation is running
                    if (progress < 1f) {
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier = Modifier.padding(start = 2.dp, top = 4.dp).size(46.dp, 21.dp),
                            alignment = Alignment.TopStart
                        )
                    }
                }
            }
        }
    }

}

/**
 * Every entry starts with its flag set to false. Both lists are immutable and are passed as they
 * are into the initial AnalyzingContent.
 */
val creativityBasicsItems = persistentListOf(
    AssetStore(raw.CategoryTitle(R.string.onboarding_analyzing_creativity_basics_royalty_free_music), false),
    AssetStore(raw.CategoryTitle(R.string.onboarding_analyzing_creativity_basics_unique_fonts), false),
    AssetStore(raw.CategoryTitle(R.string.onboarding_analyzing_creativity_basics_stylish_filters), false),
    AssetStore(raw.CategoryTitle(R.string.onboarding_analyzing_creativity_basics_stylish_and_more), false),
)
val preferableTemplateItems = persistentListOf(
    AssetStore(raw.CategoryTitle(R.string.onboarding_preferable_templates_stories), false),
    AssetStore(raw.CategoryTitle(R.string.onboarding_preferable_templates_reels), false),
    AssetStore(raw.CategoryTitle(R.string.onboarding_preferable_templates_posts), false),
)

@Composable
fun AnalyzingScreen(
    analyzingState: AnalyzingState,
    complete: () -> Unit
) {
    // remember keeps this state across recompositions only, so a fresh composition starts again
    // with every layer block at false. The same MutableState is handed to the layer composables,
    // which read their flags from it and write heights into it.
    val content = remember {
        mutableStateOf(
            AnalyzingContent(
                AnimatedItemBlock(false, false),
                AnimatedItemBlock(false, false),
                AnimatedItemBlock(false, false),
                creativityBasicsItems,
                preferableTemplateItems,
                0,
                0
            )
        )
    }

    // The layers are revealed one after another, each once the previous one has completed
    LaunchedEffect(Unit) {
        // Runs once, on first composition, and switches on the base layer's isItemAnimated so that
        // its enter animation starts. copy replaces the whole content value, which is what makes
        // readers recompose.
        content.value = content.value.copy(baseLayer = content.value.baseLayer.copy(isItemAnimated = true))
    }
    // Keyed on isDotAnimationFinished, this relaunches when the flag changes. The check skips the first run,
    // where the flag is still false, so the middle layer appears only after the base layer has
    // completed.
    LaunchedEffect(content.value.baseLayer.isDotAnimationFinished) {
        if (content.value.baseLayer.isDotAnimationFinished) {
            content.value = content.value.copy(middleLayer = content.value.middleLayer.copy(isItemAnimated = true))
        }
    }
    LaunchedEffect(content.value.middleLayer.isDotAnimationFinished) {
        if (content.value.middleLayer.isDotAnimationFinished) {
            // Same pattern one step later: the top layer is shown only after the middle layer's
            // flag turns true.
            content.value = content.value.copy(topLayer = content.value.topLayer.copy(isItemAnimated = true))
        }
    }
    // complete() runs each time topLayer.isDotAnimationFinished turns true, and not on the initial false run.
    LaunchedEffect(content.value.topLayer.isDotAnimationFinished) {
        if (content.value.topLayer.isDotAnimationFinished) {
            complete()
        }
    }

    // systemBarsPadding keeps both the column and the spinner pill clear of the status and
    // navigation bars.
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.White)) {
                        append(stringResource(R.string.onboarding_analyzing_title))
                    }
                    // The second span uses the same colour value as SectionTitle.
                    withStyle(SpanStyle(color = Color(0xFF52C3AD))) {
                        append(stringResource(R.string.onboarding_achieve_goal))
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(start = 30.dp, top = 54.dp, end = 30.dp),
                style = TextStyle(fontSize = 32.sp, fontWeight = FontWeight(900))
            )

            // The three layers share this Box and overlap. Draw order follows their zIndex values
            // of 0, 0.5 and 1, so later layers cover earlier ones. AnimatedBaseLayer is a
            // ColumnScope extension, so it is called with the enclosing Column as receiver even
            // though it sits inside a Box.
            Box(modifier = Modifier) {
                this@Column.AnimatedBaseLayer(analyzingState, content)

                AnimatedMiddleLayer(content)

                AnimatedTopLayer(content)
            }
        }

        // The pill is aligned to the outer Box's bottom end, so it floats over the column. The
        // indicator has no progress value, so it spins for as long as the screen is shown.
        Box(
            modifier = Modifier
                .padding(end = 30.dp, bottom = 44.dp)
                .align(Alignment.BottomEnd)
                .size(123.dp, 56.dp)
                .background(Color.White, RoundedCornerShape(40.dp)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = Color.accent,
                strokeWidth = 2.5.dp
            )
        }
    }
}

/**
 * placeholderLabelWidth is applied as alpha: 0f makes the title invisible while it still takes up
 * its line, and 1f shows it fully.
 */
@Composable
fun SectionTitle(text: String, placeholderLabelWidth: Float) {
    Text(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).alpha(placeholderLabelWidth),
        text = text,
        style = TextStyle(color = Color(0xFF52C3AD), fontSize = 16.sp, fontWeight = FontWeight.Medium)
    )
}


/**
 * Because this is a ColumnScope extension, the AnimatedVisibility call below resolves to its
 * ColumnScope overload.
 */
@Composable
fun ColumnScope.AnimatedBaseLayer(analyzingState: AnalyzingState, content: MutableState<AnalyzingContent>) {
    val visible = content.value.baseLayer.isItemAnimated
    // The layer fades in over 300ms while sliding up from one full height of its own below
    // (initialOffsetY = { it }). A 200px layer therefore starts 200px lower.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.zIndex(0f).onSizeChanged {
            // Each size change stores the measured pixel height in baseLayerHeight. This replaces
            // the shared content and recomposes every reader of it, including AnalyzingScreen.
            content.value = content.value.copy(baseLayerHeight = it.height)
        },
        enter = fadeIn(animationSpec = tween(300)) +
            slideInVertically(animationSpec = tween(300), initialOffsetY = { it })
    ) {
        Box(modifier = Modifier.fillMaxSize()) {

        }
    }
}


@Composable
fun AnimatedMiddleLayer(content: MutableState<AnalyzingContent>) {
    val visible = content.value.middleLayer.isItemAnimated
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.zIndex(0.5f).onSizeChanged {
            content.value = content.value.copy(middleLayerHeight = it.height)
        },
        enter = fadeIn(animationSpec = tween(300)) +
            slideInVertically(animationSpec = tween(300), initialOffsetY = { it })
    ) {
        Box(modifier = Modifier.fillMaxSize()) {

        }
    }
}

@Composable
fun AnimatedTopLayer(content: MutableState<AnalyzingContent>) {
    val visible = content.value.topLayer.isItemAnimated
    // Unlike the other two layers, this one reports no height. At zIndex 1 it draws above both.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.zIndex(1f),
        enter = fadeIn(animationSpec = tween(300)) +
            slideInVertically(animationSpec = tween(300), initialOffsetY = { it })
    ) {
        Box(modifier = Modifier.fillMaxSize()) {

        }
    }
}
