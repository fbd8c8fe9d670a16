/*
 * Hosts the bottom editor panel. A Compose view draws one of several panels chosen from the shared
 * UI state: a scrollable row of filter previews, a row of adjust instrument icons, an image
 * preview or a text label. Plain views (cancel, done, the slider strip and a seek bar) send taps
 * back to the view models or the host activity. Both view models are scoped to the activity, so
 * selections made here are seen by the activity and by sibling fragments. The host must implement
 * EditorHost, and the binding is only valid between onCreateView and onDestroyView.
 */
package com.example.gltestapp.app.presentation.ui.stories_maker.bottom_panel

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.example.gltestapp.app.presentation.core.model.filters.AdjustItem
import com.example.gltestapp.app.presentation.core.model.filters.OnSliderFilterItem
import com.example.gltestapp.app.presentation.core.model.instrument_items.InstrumentItem
import com.example.gltestapp.app.presentation.core.model.instruments.Instrument
import com.example.gltestapp.app.presentation.core.model.media_items.ImageMediaItem
import com.example.gltestapp.app.presentation.ui.stories_maker.MakeStoriesActivity
import com.example.gltestapp.app.presentation.ui.stories_maker.StoriesMakerViewModel

import com.landetia.android.app.R
import com.landetia.android.app.databinding.FragmentEditorPanelBinding

import editor.EditorHost

import kotlinx.coroutines.launch

class EditorPanelFragment : Fragment() {
    /**
     * Both view models come from activityViewModels, so this fragment shares one instance of each
     * with its activity instead of owning a private copy.
     */
    private val storiesMakerViewModel: StoriesMakerViewModel by activityViewModels()
    private val mediaItemsViewModel: MediaItemsViewModel by activityViewModels()
    private var binding: FragmentEditorPanelBinding? = null
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws an
     * uninitialized-property exception.
     */
    lateinit var editorHost: EditorHost
    /**
     * Starts as Color(0), which is fully transparent, and is replaced in onCreateView once a
     * context exists; the selected filter border reads it during composition.
     */
    private var selectionColor: Color = Color(0)
    private val instrumentItems = InstrumentItem.getInstrumentItems()
    private val filterItems = OnSliderFilterItem.getFilterItems()
    private val maskItems = OnSliderFilterItem.getFilterItems()
    private val adjustItems = AdjustItem.getAdjustItems()

    private val startPointListener = SliderChangeListener(this)

    private val endPointListener = SliderChangeListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the hosting activity does not implement
        // EditorHost.
        editorHost = context as EditorHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The third argument is false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentEditorPanelBinding.inflate(inflater, container, false)
        // The color is resolved before setContent so that the first composition already draws the
        // border with the real selection color.
        selectionColor = Color(
            ContextCompat.getColor(
                requireContext(), R.color.selection_green
            )
        )
        binding!!.composeView.setContent {
            RenderEditorContent()
        }

        // Consume taps so they do not reach the views underneath the panel
        binding!!.root.setOnClickListener { }
        binding!!.linearLayoutSlider.setOnClickListener { }
        // Cancel and done both only call showInstrumentItems, so neither button applies or reverts
        // anything from this fragment.
        binding!!.textViewCancel.setOnClickListener {
            mediaItemsViewModel.showInstrumentItems()
        }
        binding!!.textViewDone.setOnClickListener {
            mediaItemsViewModel.showInstrumentItems()
        }
        // Each seek bar change passes filterPosition to the activity's cont, so the host must be a
        // MakeStoriesActivity or the cast throws.
        binding!!.startPointSeekBar.setOnSeekBarChangeListener { _, _, _ ->
            (requireActivity() as MakeStoriesActivity).cont(filterPosition)
        }
        // The observer is bound to viewLifecycleOwner and is dropped with the view, and the safe
        // calls skip the update once the binding has been cleared.
        mediaItemsViewModel.executeInstrument.observe(viewLifecycleOwner) { instrument ->
            binding?.linearLayoutSlider?.visibility =
                if (instrument != null) View.VISIBLE else View.GONE
        }
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the view tree after the view is
        // destroyed, while the fragment instance itself may live on.
        binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With repeatOnLifecycle(RESUMED), collection is cancelled whenever the view leaves the
        // resumed state and restarts on return, so toasts only appear while the panel is in front.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mediaItemsViewModel.messages.collect { message ->
                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Takes the position of the adjust item at DEFAULT_INDEX and falls back to 1 when the list is
     * empty; for example, an empty adjustItems list gives 1.
     */
    private val filterPosition: Int get() = adjustItems.getOrNull(DEFAULT_INDEX)?.position ?: 1


    @Composable
    private fun RenderEditorContent() {

        // observeAsState starts from the LiveData's current value, and the !! means uiState must
        // already hold a value before the first composition or this throws.
        val uiState = mediaItemsViewModel.uiState.observeAsState().value!!

        Surface(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(8.dp),
            elevation = 70.dp
        ) {
            RenderPanel(uiState)
        }
    }

    @Composable
    fun RenderPanel(uiState: EditorUIState) {
        // The panel's height is fixed at 104dp, and each child below fills that box.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(104.dp)
        ) {
            Surface(
                modifier = Modifier
                    .shadow(30.dp)
                    .align(Alignment.Center)
                    .fillMaxSize()
            ) {
                RenderInstrumentSection(uiState)
            }
        }
    }

    @Composable
    fun RenderFilterList(
        filterItem: FilterItem,
        selected: Boolean,
    ) {
        // Both branches place a 60dp rounded image in a 68dp cell, so selecting a filter adds the
        // selectionColor border without shifting neighbouring items.
        if (selected) {
            ConstraintLayout(modifier = Modifier.size(68.dp)) {
                val preview = createRef()
                Image(
                    painter = painterResource(id = filterItem.previewRes),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(preview) { centerTo(parent) }
                        .size(60.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .border(2.dp, selectionColor, RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        } else Box(
            modifier = Modifier.size(68.dp)
        ) {
            Image(
                painter = painterResource(id = filterItem.previewRes),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }

    @Composable
    private fun RenderInstrumentState(
        uiState: EditorUIState,
    ) {
        // Observing executeInstrument here makes the section recompose when an instrument is
        // chosen or cleared: null shows the icon row and non-null shows that instrument's value
        // view.
        val instrument = mediaItemsViewModel.executeInstrument.observeAsState().value
        if (instrument == null) {
            RenderSliderItems(uiState)
        } else {
            RenderInstrumentValue(instrument)
        }
    }

    //------------------------------Render State-----------------------------------

    @Composable
    private fun RenderSliderItems(uiState: EditorUIState) {
        Box(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .fillMaxSize()
            ) {
                // The padding gives the first item 20dp at the start and the last item 20dp at the
                // end, with 10dp elsewhere; a single-item list gets 20dp on both sides.
                uiState.sliderItem.items.forEachIndexed { index, instrument ->
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) {
                                    20.dp
                                } else {
                                    10.dp
                                },
                                end = if (index == uiState.sliderItem.items.size - 1) {
                                    20.dp
                                } else {
                                    10.dp
                                }
                            )
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // A tap hands the tapped instrument to the view model, and the
                                // fragment reacts only through executeInstrument observers.
                                mediaItemsViewModel.showInstrument(instrument)
                            }
                    ) {
                        Image(
                            painter = painterResource(id = when (instrument) {
                                is Instrument.AdjustContrast -> R.drawable.ic_adjust_contrast
                                is Instrument.AdjustExposure -> R.drawable.ic_adjust_exposure
                                is Instrument.AdjustSaturation -> R.drawable.ic_adjust_saturation
                                is Instrument.AdjustBrightness -> R.drawable.ic_adjust_brightness
                                else -> -1
                            }), contentDescription = null, modifier = Modifier
                                .size(60.dp)
                                .clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop
                        )
                        Text(
                            text = instrument.title,
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .align(Alignment.CenterHorizontally),
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun RenderTypedItem(state: InstrumentUIState.Type) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory builds the TextView once, and update reruns on recomposition, so the
            // label follows the current state's instrument title.
            AndroidView(
                factory = { context -> TextView(context) },
                modifier = Modifier.padding(8.dp),
                update = { view -> view.text = state.instrumentItem.title }
            )
        }
    }

    @Composable
    private fun RenderInstrumentValue(instrument: Instrument) {
    }

    @Composable
    fun RenderInstrumentSection(
        uiState: EditorUIState,
    ) {
        Log.d("qqweqe", "instrumentView: ${uiState.selectedInstrument != null}")
        // When selectedInstrument is null nothing is drawn. Otherwise Save shows the filter list,
        // Adjust the instrument state, Mask the image preview and Type a text label.
        uiState.selectedInstrument?.let {
            when (it) {
                InstrumentUIState.Save -> RenderInstrumentList(uiState)
                InstrumentUIState.Adjust -> RenderInstrumentState(uiState)
                InstrumentUIState.Mask -> RenderImagePreview(uiState)
                is InstrumentUIState.Type -> RenderTypedItem(it)
                else -> {}
            }
        }
    }

    @Composable
    private fun RenderInstrumentList(uiState: EditorUIState) {
        // The selected filter is observed so the list recomposes on selection, and each item is
        // marked selected by == equality with it.
        val selectedFilter = mediaItemsViewModel.selectedFilter.observeAsState().value
        Log.d("select_tag", "filterInstrumentView: ")
        Box(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .fillMaxSize()
            ) {
                // The outer items get 20dp of edge padding and the inner gaps are 6dp on each
                // side.
                uiState.filterItems.forEachIndexed { index, filterItem ->
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 20.dp else 6.dp,
                                end = if (index == uiState.filterItems.size - 1) 20.dp else 6.dp,
                            )
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // A tap only reports the filter to the view model, and the border
                                // appears once selectedFilter emits that item back.
                                mediaItemsViewModel.selectFilter(filterItem)
                            }
                    ) {
                        RenderFilterList(filterItem, filterItem == selectedFilter)
                    }
                }
            }
        }
    }

    @Composable
    private fun RenderImagePreview(uiState: EditorUIState) {
        // selectedMediaItem is read once rather than observed, and the cast throws if the
        // selection is not an ImageMediaItem.
        val mediaItem = mediaItemsViewModel.selectedMediaItem.value as ImageMediaItem
        Box(modifier = Modifier.fillMaxSize()) {
            // Because the factory runs only when the view is created, the URI is set once, and a
            // later change of media item does not update this ImageView.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply { setImageURI(mediaItem.uri) }
                },
                modifier = Modifier.padding(8.dp)
            )
        }
    }

    companion object {
        /**
         * Index into adjustItems used by filterPosition.
         */
        private const val DEFAULT_INDEX = 0
    }
}
