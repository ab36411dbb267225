package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.PointOfInterestCategory

// Carousel view that lays out the point-of-interest category chips in a scrollable row.
@Composable
fun PointOfInterestCarouselView( modifier: Modifier = Modifier,
                                 category: PointOfInterestCategory?,
                                 categories: List<PointOfInterestCategory>,
                                 onCategorySelected: (category: PointOfInterestCategory) -> Unit,) {

    // The favorites chip shows no text, only its icon.
    @Composable
    fun PointOfInterestCategory.title(): String {
        // This is a composable because stringResource needs composition; icon() returns plain
        // resource IDs and does not.
        return when (this) {
                    is PointOfInterestCategory.Favorites -> ""
                    is PointOfInterestCategory.Company -> stringResource(R.string.company_locations)
                    is PointOfInterestCategory.Home -> stringResource(R.string.home2)
                    is PointOfInterestCategory.Work -> stringResource(R.string.work2)
                }
    }
    fun PointOfInterestCategory.icon(): Int {
        // Both when expressions have no else, so a new category fails to compile until it gets a
        // branch here.
        return when (this) {
                    is PointOfInterestCategory.Favorites -> R.drawable.icon_heart
                    is PointOfInterestCategory.Company -> R.drawable.icon_company
                    is PointOfInterestCategory.Home -> R.drawable.icon_home
                    is PointOfInterestCategory.Work -> R.drawable.icon_suitcase
                }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Padding comes after horizontalScroll, so the 16dp inset scrolls with the chips instead
        // of clipping them at the edges.
        Row(
            modifier = Modifier
                .horizontalScroll(state = rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)

        ) {
            categories.forEach { option ->
                val text = option.title()
                // Favorites has an empty title, so its icon gets the favorites string as content
                // description; other chips reuse their title so screen readers still announce each
                // one. A null category leaves every chip unselected.
                SearchChip(
                    selected = category == option,
                    text = text,
                    icon = { Icon(painter = painterResource(id = option.icon()), contentDescription = if (option is PointOfInterestCategory.Favorites) stringResource(
                        R.string.favorites) else text)},
                    onClick = {
                        onCategorySelected(option)
                    },
                )
            }
        }
    }
}
