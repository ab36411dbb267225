/*
 * Drives a site-assignment screen: onShown loads company and site data, then either fills the
 * screen or navigates home when assignment was automatic. The search text and the selected site id
 * live in two state flows that init combines, so a change to either one filters the sites again
 * and re-marks which site is selected. Results reach the UI through read-only LiveData for
 * loading, company data, the site list and the save button. onSave sends the currently selected
 * site id and navigates home on success.
 */
package com.elviren.siteassignment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.siteassignment.AssignUserToSite
import com.elviren.basedomain.usecase.siteassignment.FilterSites
import com.elviren.basedomain.usecase.siteassignment.GetSiteAssignmentData
import com.elviren.basedomain.usecase.siteassignment.SiteAssignmentResult
import com.elviren.baseui.base.BaseViewModel
import com.elviren.basedomain.model.core.Success
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SiteAssignmentViewModel(coroutineContextProvider: CoroutineContextProvider,
                              private val getSiteAssignmentData: GetSiteAssignmentData,
                              private val assignUserToSite :AssignUserToSite,
                              private val filterSites: FilterSites,
                              private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider){

    /**
     * An empty string means no site is selected; this value drives both the per-site selection
     * flag and the button state.
     */
    private val _selectedSiteId: MutableStateFlow<String> = MutableStateFlow("")
    private val _query: MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()
    /**
     * Shared by onShown and onSave, so it holds whichever Loading, Success or Error state either
     * call wrote last.
     */
    private val _loading  =MutableLiveData<Resource<Success>>()
    val loading: LiveData<Resource<Success>> = _loading.asLiveData()
    private val _companyData = MutableLiveData<CompanyData>()
    val companyData: LiveData<CompanyData> = _companyData.asLiveData()
    private val _siteSearch = MutableLiveData<List<SiteWithSelection>>()
    val siteSearch: LiveData<List<SiteWithSelection>> = _siteSearch.asLiveData()
    /**
     * Starts false so the button state is already defined before the combined flow first emits.
     */
    private val _buttonState = MutableLiveData<Boolean>(false)
    val buttonState: LiveData<Boolean> = _buttonState.asLiveData()

    init {
        //init the flows
        viewModelScope.launch {
            // Both flows start with "", so combine emits ("", "") at once and the list is filtered
            // with an empty query before any user input.
            _query
                .combine(_selectedSiteId) { query, selectedSiteId -> query to selectedSiteId }
                .collectLatest { (query,selectedSiteId) ->
                    filterSites(FilterSites.FilterSitesParams(query)) {
                        // A failed filter leaves the previously published list in place.
                        if (it is Either.Right) {
                            val a = it.b
                            // Example: with selectedSiteId "s2", only the site whose siteId is
                            // "s2" gets isSelected true, and every other site gets false.
                            _siteSearch.value = a.sites.map { site ->
                                SiteWithSelection(site, site.siteId == selectedSiteId)
                            }
                        }
                    }
                    // Set whether or not filtering succeeded: "s2" gives true and "" gives false.
                    _buttonState.value = selectedSiteId.length>0
                }
        }
    }

    fun onShown(){
        _loading.value = Resource.Loading()
        // On Right, Success is reported before the result is inspected, so loading ends even when
        // the result matches neither case below.
        getSiteAssignmentData(BaseUseCase.None()){
            if (it is Either.Right){
                val result = it.b
                _loading.value  = Resource.Success(Success)
                when(result){
                    is SiteAssignmentResult.ActionRequired -> {
                        _companyData.value = CompanyData(result.companyAndSites.companyName, result.companyAndSites.companyPicture)
                        // The first list marks no site as selected, whatever id _selectedSiteId
                        // already holds.
                        _siteSearch.value = result.companyAndSites.sites.map { site ->
                            SiteWithSelection(site, false)
                        }
                    }
                    // Automatic assignment skips the screen and goes straight to the home flow.
                    SiteAssignmentResult.AutomaticallyAssigned -> {navigator.navigateToFlow(NavigationFlow.HomeScreenFlow)}
                    else -> {}
                }
            }
            // A failure replaces Loading with an Error that carries the exception.
            it.onFailure { exception ->
                _loading.value = Resource.Error(failure = exception)
            }
        }
    }

    fun onSiteSearch(query:String){
        // Writing here wakes the combined collector in init; StateFlow does not re-emit a value
        // equal to the current one.
        _query.value = query
    }

    fun onSiteSelected(siteId:String){
        // Re-marks the selection in the list and switches the button state to true for any
        // non-empty id.
        _selectedSiteId.value = siteId
    }

    fun onSave(){
        _loading.value = Resource.Loading()
        // Sends whatever id is current at save time, which is "" if no site was ever selected.
        assignUserToSite(AssignUserToSite.AssignUserToSiteParams(_selectedSiteId.value), viewModelScope){
            if (it is Either.Right){
                _loading.value = Resource.Success(Success)
                // Navigation to home happens only after a successful assignment.
                navigator.navigateToFlow(NavigationFlow.HomeScreenFlow)
            }
            it.onFailure { exception ->
                _loading.value = Resource.Error(failure = exception)
            }
        }
    }
}
