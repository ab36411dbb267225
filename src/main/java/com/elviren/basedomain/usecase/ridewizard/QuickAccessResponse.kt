/*
 * Wraps a list of Home and Work quick-access entries.
 */
package com.elviren.basedomain.usecase.ridewizard

data class QuickAccessResponse(val list: List<QuickAccess>)
