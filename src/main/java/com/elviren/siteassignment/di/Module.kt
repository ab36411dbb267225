/*
 * Registers the two site-assignment view models with Koin. Each is built from five dependencies
 * that Koin resolves through get() in the order of the constructor's parameters.
 */
package com.elviren.siteassignment.di

import com.elviren.siteassignment.ui.AssignCompanyFirstTimeViewModel
import com.elviren.siteassignment.ui.SiteAssignmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val siteAssignmentModule: Module = module {

    viewModel {
        SiteAssignmentViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        AssignCompanyFirstTimeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
