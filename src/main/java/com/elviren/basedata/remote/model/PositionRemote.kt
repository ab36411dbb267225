/*
 * Maps a remote Position to the domain Location, passing lat first and lng second.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Location

fun Position.toDomainModel(): Location{
    return Location(this.lat,this.lng)
}
