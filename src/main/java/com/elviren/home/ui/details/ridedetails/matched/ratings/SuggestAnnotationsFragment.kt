/*
 * The fragment's root view is a ComposeView whose content is set in onCreateView, handing the view
 * and the fragment to SuggestAnnotationsThemeContent, which draws the form. The form reads
 * annotations and btnState from the view model as Compose state and sends each edit, delete, add
 * and submit back to it. The submit result returns through submitAnnotations: success pops the
 * back stack and an error shows the general message.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.home.R
import com.elviren.home.databinding.FragmentSuggestAnnotationsBinding

/**
 * Lets the user suggest up to five rating tags of their own; send is enabled once one has text,
 * and an accepted suggestion closes the screen.
 */
class SuggestAnnotationsFragment :
    BaseFragment<FragmentSuggestAnnotationsBinding>(R.layout.fragment_suggest_annotations) {

    /**
     * Built on first access without locking. It is internal so the top-level
     * SuggestAnnotationsContent in the same module can reach it through the fragment.
     */
    internal val viewModel: SuggestAnnotationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SuggestAnnotationViewModelProducer(this, null, FragmentOwnerProducer(this), null, null).invoke()
    }

    override fun bindView(): (View) -> FragmentSuggestAnnotationsBinding = FragmentSuggestAnnotationsBinding::bind

    override fun subscribeObservers() {
        viewModel.submitAnnotations.observeResource(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> findNavController().popBackStack()
                is Resource.Error -> uiController().showMessage(Message.ErrorGeneral)
                is Resource.Loading -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the layout's root to be a ComposeView; any other root throws a
        // ClassCastException here.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // The composition is disposed only when the view tree's lifecycle is destroyed, not on
        // detach, so the form keeps its state while the view is only detached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { SuggestAnnotationsThemeContent(view, this) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar()
        uiController().hideBottomBar()
    }
}

/**
 * The suggestion form: the texts on top, one field per suggestion (all but a lone one deletable),
 * the add button and send.
 */
@Composable
internal fun SuggestAnnotationsContent(fragment: SuggestAnnotationsFragment, view: ComposeView) {
    val viewModel = fragment.viewModel
    // Until the LiveData emits, the form shows no rows and a disabled send button.
    val annotations by viewModel.annotations.observeAsState(emptyList())
    val btnState by viewModel.btnState.observeAsState(false)
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SuggestAnnotationTopText()
        // The isNew flag alone decides whether a row gets a delete control; rows without it can
        // only be edited.
        annotations.forEach { annotation ->
            if (annotation.isNew) {
                SingleAnnotationRowWithDelete(
                    annotation = annotation,
                    onAnnotationWithIndexChanged = viewModel::onAnnotationChanged,
                    onDeleteClicked = { viewModel.onAnnotationDelete(it.index) },
                )
            } else {
                SingleAnnotationRow(annotation = annotation, onAnnotationWithIndexChanged = viewModel::onAnnotationChanged)
            }
        }
        // The add button is drawn whatever the number of rows; this composable sets no limit
        // itself.
        AddCriteriaBtn(onButtonClicked = viewModel::onNewAnnotationRequested)
        // Enabled only when btnState is true, which the view model controls; until its first value
        // the button stays disabled.
        ComposeButton(
            modifier = Modifier.fillMaxWidth(),
            isEnabled = btnState,
            buttonText = stringResource(id = R.string.send),
            onClick = viewModel::onSubmitClicked,
        )
    }
}
