package com.elviren.alternatives.di

import com.elviren.alternatives.ui.publictransportalternatives.PublicTransportAlternativeDetailsViewModel
import com.elviren.alternatives.ui.sharedrides.SharedRideDetailsViewModel
import com.elviren.alternatives.ui.sharedrides.SharedRideFromDeeplinkDetailsViewModel
import com.elviren.alternatives.ui.sharedrides.SharedRidesViewModel
import com.elviren.alternatives.ui.twogoalternatives.TwogoAlternativeDetailsViewModel
import com.elviren.basedomain.usecase.alternatives.GetDetailedPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.GetDetailedSharedRideFromExternalOpen
import com.elviren.basedomain.usecase.alternatives.GetDetailedTwogoAlternative
import com.elviren.basedomain.usecase.alternatives.GetSharedRides
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The alternatives screens' Koin module: shared rides, invite links, alternatives and public
 * transport, with the use cases the domain's use case module does not register.
 */
val alternativesModule = module {
    viewModelOf(::SharedRidesViewModel)
    viewModelOf(::SharedRideDetailsViewModel)
    viewModelOf(::SharedRideFromDeeplinkDetailsViewModel)
    viewModelOf(::TwogoAlternativeDetailsViewModel)
    viewModelOf(::PublicTransportAlternativeDetailsViewModel)
    factoryOf(::GetSharedRides)
    factoryOf(::GetDetailedSharedRideFromExternalOpen)
    factoryOf(::GetDetailedTwogoAlternative)
    factoryOf(::GetDetailedPublicTransportAlternative)
}
