@file:JvmName("LastMonthRankingFragmentKt")

package com.elviren.profile.ranking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Shared by the top group, each list row and the sticky row: 16dp at the sides, 12dp above and
 * below.
 */
internal val padding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
