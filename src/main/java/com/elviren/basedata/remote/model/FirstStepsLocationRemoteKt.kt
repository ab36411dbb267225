/*
 * Maps a domain SavedLocation to the remote form, taking label from
 * address.address.streetPostCodeCity() and location from fromDomainModel().
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.streetPostCodeCity

fun SavedLocation.toPoiItemRemote() = FirstStepsLocationRemote(
    comment = comment,
    location = address.location.fromDomainModel(),
    label = address.address.streetPostCodeCity(),
    name = name
)
