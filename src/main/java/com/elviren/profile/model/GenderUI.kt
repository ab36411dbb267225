/*
 * Four gender options for the profile layer, each mirrored by a domain Gender.
 */
package com.elviren.profile.model

sealed class GenderUI {
    data object Male: GenderUI()
    data object Female: GenderUI()
    data object Diverse: GenderUI()
    data object NoInput: GenderUI()
}
