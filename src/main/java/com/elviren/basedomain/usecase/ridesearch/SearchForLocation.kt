/*
 * Three extensions delegate to the core address formatters and give a title line, a subtitle line
 * and a full line; SearchForRides uses the full line for each ride's endpoints.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.postCodeCity
import com.elviren.basedomain.model.core.streetNumber
import com.elviren.basedomain.model.core.streetPostCodeCity

fun AddressWithLocation.toCorrectStreet() = address.streetNumber()

fun AddressWithLocation.toCorrectSubtitle() = address.postCodeCity()

fun AddressWithLocation.toFullAddress() = address.streetPostCodeCity()
