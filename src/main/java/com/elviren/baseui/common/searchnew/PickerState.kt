/*
 * The picker is either Loading or Loaded with one AddressWithLocation, and a when over it must
 * cover both.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.model.AddressWithLocation

sealed class PickerState {
    data object Loading : PickerState()
    data class Loaded(val addressWithLocation: AddressWithLocation) : PickerState()
}
