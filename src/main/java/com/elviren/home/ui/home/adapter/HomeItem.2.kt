package com.elviren.home.ui.home.adapter

import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI

/**
 * No else branch, so a new HomeRideUI subtype must add its own id here or this stops compiling.
 */
val HomeRideUI.uniqueKey: String
  get() = when (this) {
    is HomeMatchedRideUI -> matchId
    is HomeRecurrenceTemplateUI -> recurrenceId
    is HomeUnmatchedRideUI -> intentId
  }
