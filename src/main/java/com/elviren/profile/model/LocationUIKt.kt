/*
 * Flattens a domain saved location into its UI form and keeps the same kind: Company, Custom, Home
 * and Work each map to the UI subtype of that name. Every branch copies id, name and comment, and
 * takes the address label, latitude and longitude out of the nested address object.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.SavedLocation

/**
 * This shares the name fromDomainModel with the gender mapper, and the receiver type decides which
 * one runs.
 */
fun SavedLocation.fromDomainModel(): SavedLocationUI {
   return when(this){
       is SavedLocation.Company -> SavedLocationUI.Company(
           id = this.id,
           address = address.address.label,
           name = name,
           comment = comment,
           lat = address.location.lat,
           long = address.location.long
       )
       is SavedLocation.Custom -> {
           SavedLocationUI.Custom(
               id = this.id,
               address = address.address.label,
               name = name,
               comment = comment,
               lat = address.location.lat,
               long = address.location.long
           )
       }

       is SavedLocation.Home -> {
           SavedLocationUI.Home(
               id = this.id,
               address = address.address.label,
               name = name,
               comment = comment,
               lat = address.location.lat,
               long = address.location.long
           )
       }

       is SavedLocation.Work -> {
           SavedLocationUI.Work(
               id = this.id,
               address = address.address.label,
               name = name,
               comment = comment,
               lat = address.location.lat,
               long = address.location.long
           )
       }
   }
}
