/*
 * A RecyclerView view holder that shows a Compose pending-rating screen for one person inside an
 * inflated layout. The companion factory inflates the layout, and each bind call replaces the
 * composed content with a themed PendingRatingDetail. Selection state is passed in and the
 * caller's callbacks are passed through.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.elviren.baseui.model.PersonUI
import com.elviren.home.R
import com.elviren.home.databinding.PendingRatingDetailViewholderBinding
import com.elviren.util.ui.getAppColorRes
import com.elviren.base_ui.R as BaseUiR

class RankingPageViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    private val binding = PendingRatingDetailViewholderBinding.bind(root)
    fun bind(
        person: PersonUI,
        selectedEmojiType: EmojiType,
        selectedChips: List<RatingChipView.RatingType>,
        onRatingChanged: (PersonUI, EmojiType, List<RatingChipView.RatingType>) -> Unit,
        onSubmitClicked: (PersonUI) -> Unit,
        onSkipClicked: (PersonUI) -> Unit,
        onSuggestAnnotationsClicked: () -> Unit
    ) {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches, so a recycled holder keeps its composition while scrolled off screen.
        binding.root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Each bind replaces the whole content and holds no state of its own, so the caller must
        // pass the updated emoji and chips for a change to show.
        binding.root.setContent {
            // Primary and secondary colours are resolved from app theme attributes, so the screen
            // follows the host theme.
            MaterialTheme(
                colors = MaterialTheme.colors.copy(
                    primary = colorResource(id = binding.root.context.getAppColorRes(BaseUiR.attr.colorAccent)),
                    secondary = colorResource(id = binding.root.context.getAppColorRes(BaseUiR.attr.colorIntroGraphicEnd))
                )
            ) {
                PendingRatingDetail(
                    modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
                    person = person,
                    onSubmitClicked = {
                        onSubmitClicked(it)
                    },
                    onSkipClicked = {
                        onSkipClicked(it)
                    },
                    onSuggestAnnotationsClicked = {
                        onSuggestAnnotationsClicked()
                    },
                    onRatingChanged = onRatingChanged,
                    selectedEmojiType = selectedEmojiType,
                    selectedChips = selectedChips
                )
            }
        }
    }

    companion object {
        fun from(parent: ViewGroup): RankingPageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves the view unattached, because RecyclerView attaches item views
            // itself.
            val root = inflater.inflate(R.layout.pending_rating_detail_viewholder, parent, false)
            return RankingPageViewHolder(root)
        }
    }
}
