/*
 * Registers the first-steps view models with Koin, each built on request with constructor
 * arguments resolved from the container.
 */
package com.elviren.firststeps.di

import com.elviren.firststeps.addhome.AddHomeInFlowViewModel
import com.elviren.firststeps.addphone.AddTelephoneNumberOutsideOfFlowViewModel
import com.elviren.firststeps.addphone.AddTelephoneNumberViewModel
import com.elviren.firststeps.addprofilepic.AddProfilePictureViewModel
import com.elviren.firststeps.addwork.AddWorkViewModel
import com.elviren.firststeps.ready.ReadyViewModel
import com.elviren.firststeps.welcome.WelcomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val firstStepsModule = module {

    // Each get() resolves one constructor argument by type, so an unregistered type fails only
    // when that view model is first requested.
    viewModel { WelcomeViewModel(get(), get()) }
    viewModel { AddHomeInFlowViewModel(get(), get(), get()) }
    viewModel { AddWorkViewModel(get(), get()) }
    viewModel { ReadyViewModel(get(), get()) }
    viewModel { AddProfilePictureViewModel(get(), get()) }
    viewModel { AddTelephoneNumberViewModel(get(), get()) }
    // Four get() calls means four dependency types must be registered.
    viewModel { AddTelephoneNumberOutsideOfFlowViewModel(get(), get(), get(), get()) }

}
