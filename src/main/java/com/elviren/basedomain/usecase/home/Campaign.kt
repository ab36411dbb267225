package com.elviren.basedomain.usecase.home

/** A campaign the backend runs for the user, shown on the home screen as a call to action. */
sealed class Campaign {
    abstract val message: String

    /** A promotion: [title] is shown in the list, [message] (HTML) when it is opened. */
    data class Promotion(val title: String, override val message: String) : Campaign()
}
