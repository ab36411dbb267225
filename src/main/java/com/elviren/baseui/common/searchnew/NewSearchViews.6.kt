package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.usecase.SearchLocationResult
import com.elviren.baseui.views.compose.styleBigMedium

/**
 * padding2 and padding4 are both 16.dp, so the header and the result rows currently get the same
 * horizontal inset. Changing one moves only that row type.
 */
private val padding2 = 16.dp
private val padding3 = 6.dp
private val padding4 = 16.dp

/**
 * Every fixture shares the id "one" and the same Location. They exist only for previews.
 */
private fun addressWithLocationPreview() = AddressWithLocation(
    address = StreetAddress(
        id = "one",
        street = "Stiftsbergstraße",
        zipCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        additionalInfo = ""
    ),
    location = Location(1.0, 2.1)
)

/**
 * This street is long enough that the preview shows how a result row lays out text that cannot fit
 * on one line.
 */
private fun longAddressWithLocationPreview() = AddressWithLocation(
    address = StreetAddress(
        id = "one",
        street = "Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-",
        zipCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        additionalInfo = ""
    ),
    location = Location(1.0, 2.1)
)

/**
 * Both the street and additionalInfo are long here, so the preview shows two long fields in the
 * same row.
 */
private fun longAddressWithLocationPreview2() = AddressWithLocation(
    address = StreetAddress(
        id = "one",
        street = "Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße",
        zipCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        additionalInfo = "Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße"
    ),
    location = Location(1.0, 2.1)
)

/**
 * The only short fixture with a non-empty additionalInfo; it goes into the History preview.
 */
private fun addressWithLocationPreview2() = AddressWithLocation(
    address = StreetAddress(
        id = "one",
        street = "Stiftsbergstraße",
        zipCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        additionalInfo = "Allianz Arena"
    ),
    location = Location(1.0, 2.1)
)

@Preview
@Composable
private fun SearchResultPreview() {
    Column(Modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {

        // Each isInternet flag matches its result type: Internet results pass true and the History
        // result passes false.
        SeachResultView(
            result = SearchLocationResult.Internet(
                AddressWithComment(
                    addressWithLocationPreview(),
                    ""
                )
            ),
            isInternet = true, onSelected = {}
        )
        SeachResultView(
            result = SearchLocationResult.Internet(
                AddressWithComment(
                    longAddressWithLocationPreview(),
                    ""
                )
            ),
            isInternet = true, onSelected = {}
        )
        SeachResultView(
            result = SearchLocationResult.Internet(
                AddressWithComment(
                    longAddressWithLocationPreview2(),
                    ""
                )
            ),
            isInternet = true, onSelected = {}
        )
        SeachResultView(
            result = SearchLocationResult.History(
                AddressWithComment(
                    addressWithLocationPreview2(),
                    ""
                )
            ),
            isInternet = false, onSelected = {}
        )
    }
}

fun Modifier.paddingValuesSearch() = this
    .padding(horizontal = padding2, vertical = padding3)

fun Modifier.paddingValuesSearchResult() = this
    .padding(horizontal = padding4, vertical = padding3)

@Composable
fun InternetSearchResultsHeaderView(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its constraints apply before the
    // full-width fill and the search padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .paddingValuesSearch(),
        contentAlignment = Alignment.CenterStart
    ) {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.search_results),
            style = styleBigMedium()

        )
    }
}
