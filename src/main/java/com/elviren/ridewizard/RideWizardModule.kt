/*
 * Registers the ride wizard's dependencies with Koin: 18 page view models through viewModelOf and
 * 26 use cases through factoryOf. viewModelOf keeps one instance per ViewModelStoreOwner that asks
 * for it. factoryOf builds a new use case on every injection, so two view models never share a use
 * case object. Definitions are resolved only when something is injected, so their order here does
 * not matter. Each constructor parameter of these classes needs a definition in some loaded
 * module, or Koin throws when the class is first requested.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.CalculateOutwardsArrivalTime
import com.elviren.basedomain.usecase.ridewizard.CalculateReturnArrivalTime
import com.elviren.basedomain.usecase.ridewizard.OnAddStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnChangeStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnDeleteReturnTripComment
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripArrivalTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnOwnVehicleChoice
import com.elviren.basedomain.usecase.ridewizard.OnPoolCarReturnTripChangeAccepted
import com.elviren.basedomain.usecase.ridewizard.OnPoolCarRoleChangeAccepted
import com.elviren.basedomain.usecase.ridewizard.OnPoolVehicleSelected
import com.elviren.basedomain.usecase.ridewizard.OnRecurrenceWeekdaySelected
import com.elviren.basedomain.usecase.ridewizard.OnRemoveStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCheckedChange
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCommentSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripEndAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNavigateNext
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNextDaySelected
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripStartAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnRideSeriesEndDateChanged
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The ride wizard's Koin module: one view model per wizard page, and the wizard's use cases that
 * the domain's use case module does not register. Each dependency is resolved by its type.
 */
val rideWizardModule = module {
    // Each view model lives as long as the fragment or activity that requests it, so a page keeps
    // its state across configuration changes.
    viewModelOf(::StartingPointViewModel)
    viewModelOf(::EndPointViewModel)
    viewModelOf(::RoleViewModel)
    viewModelOf(::StopoverViewModel)
    viewModelOf(::RideTypeViewModel)
    viewModelOf(::SingleTripViewModel)
    viewModelOf(::SeriesViewModel)
    viewModelOf(::OutwardsRideTimeViewModel)
    viewModelOf(::ReturnTripViewModel)
    viewModelOf(::StopoverReturnTripViewModel)
    viewModelOf(::ReturnRideSingleTripViewModel)
    // ReturnTripSeriesFragment obtains this one through Koin's by viewModel delegate.
    viewModelOf(::ReturnTripSeriesViewModel)
    viewModelOf(::ReturnRideTimeViewModel)
    viewModelOf(::VehicleViewModel)
    viewModelOf(::FreeSeatsViewModel)
    viewModelOf(::DetourViewModel)
    viewModelOf(::AdditionalInformationViewModel)
    viewModelOf(::SummaryViewModel)

    // From here on every use case is a factory. A view model that injects one gets its own
    // instance, and any field the use case keeps is private to that injection. Adding a
    // constructor parameter to one of these classes needs a matching definition in a loaded
    // module.
    factoryOf(::CalculateOutwardsArrivalTime)
    factoryOf(::CalculateReturnArrivalTime)
    factoryOf(::OnAddStopoverReturnTrip)
    factoryOf(::OnChangeStopoverReturnTrip)
    factoryOf(::OnRemoveStopoverReturnTrip)
    factoryOf(::OnDeleteReturnTripComment)
    factoryOf(::OnOutwardsTripArrivalAfterMidnight)
    factoryOf(::OnOutwardsTripArrivalTimeChanged)
    factoryOf(::OnOutwardsTripDepartureDateChanged)
    factoryOf(::OnOutwardsTripDepartureTimeChanged)
    factoryOf(::OnOwnVehicleChoice)
    factoryOf(::OnPoolCarReturnTripChangeAccepted)
    factoryOf(::OnPoolCarRoleChangeAccepted)
    factoryOf(::OnPoolVehicleSelected)
    factoryOf(::OnRecurrenceWeekdaySelected)
    factoryOf(::OnReturnTripArrivalAfterMidnight)
    factoryOf(::OnReturnTripArrivalTimeChanged)
    factoryOf(::OnReturnTripCheckedChange)
    factoryOf(::OnReturnTripCommentSubmitted)
    factoryOf(::OnReturnTripDepartureDateChanged)
    factoryOf(::OnReturnTripDepartureTimeChanged)
    factoryOf(::OnReturnTripEndAddressSubmitted)
    factoryOf(::OnReturnTripNavigateNext)
    factoryOf(::OnReturnTripNextDaySelected)
    factoryOf(::OnReturnTripStartAddressSubmitted)
    // The last definition; a use case added to the wizard must be listed here or in another loaded
    // module before any view model can inject it.
    factoryOf(::OnRideSeriesEndDateChanged)
}
