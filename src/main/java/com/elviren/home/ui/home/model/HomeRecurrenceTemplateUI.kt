/*
 * Holds the display-ready card data for a recurring ride template: route points, preformatted
 * start, end and until-date text, plus the underlying recurrence rule.
 */
package com.elviren.home.ui.home.model

import com.elviren.basedomain.model.ridewizard.Recurrence

data class HomeRecurrenceTemplateUI(
    val recurrenceId: String,
    override val intentId: String,
    override val startPointUI: PointUI.StartPointUI,
    override val endPointUI: PointUI.EndPointUI,
    override val isRecurrence : Boolean,
    val formattedStartTime: String,
    val formattedEndTime: String,
    val formattedRecurrenceUntilDate: String,
    val recurrence: Recurrence
) : HomeRideUI()
