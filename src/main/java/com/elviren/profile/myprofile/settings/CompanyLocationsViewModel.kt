/*
 * Drives a screen that lists a company's sites and marks one as selected, using three use cases.
 * onShown loads the company name, the available sites and the selected site's id. A collector
 * started in init reruns the site filter whenever the query flow changes and rebuilds the list,
 * marking the entry whose id equals selectedSiteId. onSiteSelected changes that id, re-marks the
 * current list and asks for the choice to be saved. Left results from the use cases are ignored.
 */
package com.elviren.profile.myprofile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.SuggestedSite
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.usecase.profile.GetUserCompanyDetailsWithSelectedUserSite
import com.elviren.basedomain.usecase.profile.SetChosenCompanySite
import com.elviren.basedomain.usecase.siteassignment.FilterSites
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CompanyLocationsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val setChosenCompanySite: SetChosenCompanySite,
    private val filterSites: FilterSites,
    private val getUserCompanyDetailsWithSelectedUserSite: GetUserCompanyDetailsWithSelectedUserSite,
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Shared by every list built here to decide which row is marked; onShown sets it on success
     * and onSiteSelected sets it on a pick.
     */
    private var selectedSiteId = ""
    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()
    private val _companyName = MutableLiveData<String>()
    val companyName = _companyName.asLiveData()
    private val _locations = MutableLiveData<Resource<List<SiteWithSelection>>>()
    val locations = _locations.asLiveData()

    init {
        // Re-filter the sites whenever the search query changes
        viewModelScope.launch {
            // A StateFlow replays its current value, so this runs once at start with the empty
            // query; a newer query cancels the block still running for the older one.
            _query.collectLatest {
                filterSites(FilterSites.FilterSitesParams(it)) { either ->
                    when (either) {
                        is Either.Right -> {
                            // Filtered rows are marked against selectedSiteId, e.g. with id B and
                            // sites A and B the list becomes A unselected and B selected.
                            _locations.value = Resource.Success(
                                    either.b.sites.map { site ->
                                        SiteWithSelection(site, site.siteId == selectedSiteId)

                                    }
                            )
                        }
                        is Either.Left -> Unit
                    }
                }
            }
        }
    }

    fun onQueryChanged(query: String) {
        _query.value = query
    }

    fun onShown() {
        // On a Left result nothing replaces this, so the list stays in Loading.
        _locations.value = Resource.Loading()
        getUserCompanyDetailsWithSelectedUserSite(BaseUseCase.None()) {
            when (it) {
                is Either.Right -> {
                    _companyName.value = it.b.companyName
                    selectedSiteId = it.b.selectedSite.siteId
                    _locations.value = Resource.Success(
                            it.b.availableSites.map { site ->
                                SiteWithSelection(site, isSelected = site.siteId == it.b.selectedSite.siteId)
                            }
                    )
                }
                is Either.Left -> Unit
            }
        }
    }

    fun onSiteSelected(site: SuggestedSite) {
        selectedSiteId = site.siteId
        viewModelScope.launch(ioContext) {
            // Only a Success list is re-marked, and null data becomes an empty list; postValue is
            // used because this block runs on ioContext rather than the main thread.
            _locations.value?.let { resource ->
                if (resource is Resource.Success)
                    _locations.postValue(Resource.Success(
                            resource.data?.map { it.copy(isSelected = it.suggestedSite.siteId == site.siteId) }
                                    ?: listOf()
                    ))
            }

            // The save is requested only after the list update has been posted.
            setChosenCompanySite(SetChosenCompanySite.SetChosenCompanySiteParams(
                    Site(site.companyId, site.siteId, site.siteName, site.companyName, "", false)))
        }
    }

    /**
     * One row of the list: the site plus whether it matches the current selection.
     */
    data class SiteWithSelection(
            val suggestedSite: SuggestedSite,
            val isSelected: Boolean
    )
}
