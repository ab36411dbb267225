/*
 * Holds the state of a home screen and turns it into a single list of home items plus several
 * LiveData streams for rides state, notification count, ratings, campaigns, live location, profile
 * picture and shortcut status. Two StateFlows feed that list: one holds the top-of-screen results
 * and one holds the rides, and the list is rebuilt whenever either changes. Construction starts
 * collecting upcoming rides and the notification count. onViewCreated then checks the shortcut,
 * runs a health check and loads the top results in parallel, while onMenuLoaded loads ratings and
 * the profile picture. Click handlers send their use case results through executeUseCase into
 * LiveData, with one-shot results wrapped in Event.
 */
package com.elviren.home.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.HealthCheckRepository
import com.elviren.basedomain.repository.RecurringIntent
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.repository.onMaintenance
import com.elviren.basedomain.repository.onOK
import com.elviren.basedomain.usecase.OnCreateRideAttempt
import com.elviren.basedomain.usecase.home.Campaign
import com.elviren.basedomain.usecase.home.CheckIfHomeAddressPresentAfterLogin
import com.elviren.basedomain.usecase.home.CheckIfShouldShowPhoneNumberCta
import com.elviren.basedomain.usecase.home.CheckLiveLocationStatus
import com.elviren.basedomain.usecase.home.DetermineWhetherPinShortcut
import com.elviren.basedomain.usecase.home.GetActiveCampaigns
import com.elviren.basedomain.usecase.home.GetNotificationStream
import com.elviren.basedomain.usecase.home.GetPendingRatingsCount
import com.elviren.basedomain.usecase.home.GetUserUpcomingRides
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.usecase.home.MatchedRidePeopleClickedRedirectResult
import com.elviren.basedomain.usecase.home.OnMatchedRidePeopleClicked
import com.elviren.basedomain.usecase.home.PresentRides
import com.elviren.basedomain.usecase.home.SetRideAsSeen
import com.elviren.basedomain.usecase.home.ShortcutToPinResult
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.common.ColorProvider
import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI
import com.elviren.home.ui.home.model.toPresentRideUI
import com.elviren.home.ui.home.model.toRecurrenceTemplateHomeRideUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import com.elviren.util.ui.toRgbString
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.text.trimIndent

/**
 * Members declared internal rather than private are visible to the rest of the module, including
 * the helper objects this class passes itself to.
 */
class HomeViewModel internal constructor(
    coroutineContextProvider: CoroutineContextProvider,
    getNotificationStream: GetNotificationStream,
    internal val customDateTimeFormatters: CustomDateTimeFormatters,
    private val onMatchedRidePeopleClicked: OnMatchedRidePeopleClicked,
    internal val checkIfHomeAddressPresent: CheckIfHomeAddressPresentAfterLogin,
    internal val checkIfShouldShowPhoneNumberCta: CheckIfShouldShowPhoneNumberCta,
    private val getUserUpcomingRides: GetUserUpcomingRides,
    private val onCreateRideAttempt: OnCreateRideAttempt,
    private val getAllPendingRatings: GetPendingRatingsCount,
    internal val getActiveCampaigns: GetActiveCampaigns,
    private val colorProvider: ColorProvider,
    private val setRideAsSeen: SetRideAsSeen,
    private val healthCheckRepository: HealthCheckRepository,
    private val userRepository: UserRepository,
    internal val checkLiveLocation: CheckLiveLocationStatus,
    private val checkShortcutStatus: DetermineWhetherPinShortcut,
    internal val rideIntentRepository: RideIntentRepository
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Stays null until refreshMainHomeData stores its first result, so the list starts with no top
     * items.
     */
    private val _homeMainItemsFlow = MutableStateFlow<HomeDataResult?>(null)
    internal val _homeRidesFlow = MutableStateFlow<PresentRides?>(null)

    /**
     * combine waits for both flows to emit, but each StateFlow already holds null, so an empty
     * list comes out first. Items are ordered as live location action, campaigns, phone CTA, home
     * address CTA, then the shared-rides CTA and the rides. For example, two campaigns A and B
     * with rides that include shared rides and one ride give [A, B, CtaSharedRides, ride]. Work
     * runs on ioContext joined to the viewModelScope context.
     */
    val homeItems: LiveData<List<HomeItem>> =
        _homeMainItemsFlow.combine(_homeRidesFlow) { result, rides ->
            buildList<HomeItem> {
                // Destructuring follows the component order of HomeDataResult, which mainHomeData
                // fills as live location, home address, telephone, campaigns, so the two orders
                // must stay in step.
                result?.let { (liveLocationActionResult, setHomeAddressCTAResult, setTelephoneNumberCtaResult, campaignsResult) ->
                    liveLocationActionResult?.let { action -> add(action) }
                    campaignsResult?.let { campaigns -> addAll(campaigns) }
                    setTelephoneNumberCtaResult?.let { setPhoneNumber -> add(setPhoneNumber) }
                    setHomeAddressCTAResult?.let { homeAddress -> add(homeAddress) }
                }

                rides?.let { ridesResult ->
                    if (ridesResult.hasSharedRides) {
                        add(HomeItem.CallToAction.CtaSharedRides)
                    }

                    // A recurrence template, when present, is already appended here before sorting
                    // and mapping.
                    val homeList = mapRides(rides.homeRides, rides.nextRideRecurrence)

                    addAll(
                        homeList.sortAndMapNewRidesToRideItems(
                            DayNameShortDateFormatter(this@HomeViewModel),
                            HomeRideItemMapper(this@HomeViewModel)
                        )
                    )

                }
            }
        }.asLiveData(viewModelScope.coroutineContext + ioContext)

    /**
     * Starts as Loading, and onRefresh sets it back to Loading.
     */
    internal val _rideState = MutableLiveData<RidesState>(RidesState.Loading)
    val ridesState: LiveData<RidesState> = _rideState.asLiveData()

    internal val _newNotificationsCount = MutableLiveData<Int>()
    val newNotificationsCount: LiveData<Int> = _newNotificationsCount.asLiveData()

    private val _hasNewRatings = MutableLiveData<Resource<Boolean>>()
    val hasNewRatings: LiveData<Resource<Boolean>> = _hasNewRatings.asLiveData()

    private val _campaignDisplay = MutableLiveData<CampaignDisplayState>()
    /**
     * Each emission is wrapped in Event so the screen can act on a campaign only once.
     */
    internal val campaignDisplay: LiveData<Event<CampaignDisplayState>> =
        _campaignDisplay.asEventLiveData()

    /**
     * Starts as Inactive until a live location check posts another status.
     */
    internal val _liveLocationStatus =
        MutableLiveData<LiveLocationStatus>(LiveLocationStatus.Inactive)
    val liveLocationStatus: LiveData<Event<LiveLocationStatus>> =
        _liveLocationStatus.asEventLiveData()

    private val _onCreateRideAttemptResult = MutableLiveData<Resource<RedirectTo>>()
    val onCreateRideAttemptResult: LiveData<Event<Resource<RedirectTo>>> =
        _onCreateRideAttemptResult.asEventLiveData()

    private val _peopleClickedResult =
        MutableLiveData<Resource<MatchedRidePeopleClickedRedirectResult>>()
    val peopleClickedResult: LiveData<Event<Resource<MatchedRidePeopleClickedRedirectResult>>> =
        _peopleClickedResult.asEventLiveData()

    internal val _userProfilePicture = MutableLiveData<UserPictureAndNameResult>()
    val userProfilePicture: LiveData<UserPictureAndNameResult> = _userProfilePicture.asLiveData()

    private val _shortcutStatus = MutableLiveData<Resource<ShortcutToPinResult>>()
    val shortcutStatus: LiveData<Event<Resource<ShortcutToPinResult>>> =
        _shortcutStatus.asEventLiveData()

    /**
     * Keeps the rides in their given order and appends the next recurrence last, formatted with
     * the short hour and short date formatters. Two rides plus a recurrence give three items with
     * the template at the end. An empty list with no recurrence gives an empty list.
     */
    private fun mapRides(
        rides: List<HomeRide>,
        nextRecurrence: RecurringIntent?
    ): MutableList<HomeRideUI> {

        val list = rides.map {
            it.toPresentRideUI()
        }.toMutableList()

        nextRecurrence?.let {
            list.add(
                it.toRecurrenceTemplateHomeRideUI(
                    { dateTime ->
                        customDateTimeFormatters.formatShortHourMinute(dateTime.toLocalTime())
                    },
                    { date ->
                        customDateTimeFormatters.formatShortDate(date)
                    }
                )
            )
        }

        return list
    }

    /**
     * Both collectors run for the lifetime of viewModelScope. collectLatest cancels handling of an
     * older rides emission once a newer one arrives.
     */
    init {
        viewModelScope.launch(ioContext) {
            getUserUpcomingRides.execute().collectLatest { rides ->
                handleRidesResult(rides)
            }
        }

        viewModelScope.launch(ioContext) {
            collectNotificationCount(this, getNotificationStream)
        }
    }

    /**
     * The pending ratings count reaches _hasNewRatings through the HasPendingRatings mapper.
     */
    private fun checkForRatings() {
        executeUseCase(
            liveData = _hasNewRatings,
            mapper = HasPendingRatings,
            useCase = { getAllPendingRatings.execute(BaseUseCase.None()) }
        )
    }

    /**
     * Runs on viewModelScope's default context, and postValue lets the result be posted from any
     * thread. Only a Right result posts a picture and name. A failure goes to
     * UserPictureLoadFailureHandler.
     */
    private fun fetchProfilePicture() {
        viewModelScope.launch {
            val user = userRepository.getLocalUser()
            if (user is Either.Right) {
                val person = user.b
                _userProfilePicture.postValue(
                    UserPictureAndNameResult.PictureAndName(
                        person.profilePictureUrl,
                        person.name.fullName
                    )
                )
            }
            user.onFailure(UserPictureLoadFailureHandler(this@HomeViewModel))
        }
    }

    /**
     * Wraps the campaign body in a full HTML document. The head's CSS sets the text colour to
     * grey100, the background to white and links to the accent colour. A viewport meta tag fixes
     * the scale and disables zoom, and the body tag zeroes all margins. A body of "<p>Hi</p>"
     * becomes "<!DOCTYPE html><html><head>…</head><body …><p>Hi</p></body></html>".
     */
    private fun preparePromotionalCampaignHtml(bodyHtml: String): String {
        val accentColor = colorProvider.getColorFromAttributeRef(R.attr.colorAccent).toRgbString()
        val whiteColor = colorProvider.getColor(R.color.white).toRgbString()

        // Colours are placed into the raw string first, and trimIndent then removes the shared
        // leading indentation.
        val head = "<head><style>" + """
            body {
                margin: 0;
                padding: 0;
                font-family: system-ui;
                color: ${colorProvider.getColor(R.color.grey100).toRgbString()};
                background-color: ${whiteColor};
            }
            a {
                color: ${accentColor};
            }
            """.trimIndent() + "</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\"></head>"

        val body = "<body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginwidth=\"0\" marginheight=\"0\">" + bodyHtml + "</body>"
        return "<!DOCTYPE html><html>$head$body</html>"
    }

    /**
     * Maps each UI ride subtype to its HomeItem.Ride wrapper.
     */
    internal fun HomeRideUI.toCorrectRideType(): HomeItem {
        return when (this) {
            is HomeMatchedRideUI -> {
                // Any matched ride that reaches this cast must be a PresentMatchedRideUI, or the
                // cast throws ClassCastException.
                HomeItem.Ride.PresentRideMatched(
                    this as HomeMatchedRideUI.PresentMatchedRideUI
                )
            }
            is HomeUnmatchedRideUI -> {
                HomeItem.Ride.RideUnmatched(this)
            }
            is HomeRecurrenceTemplateUI -> {
                HomeItem.Ride.Recurrence(this)
            }
        }
    }

    /**
     * The ride is marked as seen by its intentId, so only unmatched rides are passed here.
     */
    fun onRideScrolled(ride: HomeUnmatchedRideUI) {
        setRideAsSeen(SetRideAsSeen.SetRideAsSeenParams(ride.intentId))
    }

    /**
     * The shortcut check starts first. The health check and the home data refresh then run as
     * separate coroutines, and the health check result is not used here.
     */
    fun onViewCreated() {
        checkShortcutState()
        viewModelScope.launch(ioContext) {
            healthCheckRepository.healthCheck()
        }

        viewModelScope.launch(ioContext)  {
            refreshMainHomeData()
        }
    }

    /**
     * Waits for all four loads and then assigns once, so homeItems rebuilds a single time per
     * refresh.
     */
    internal suspend fun refreshMainHomeData() {
        val result = mainHomeData()
        _homeMainItemsFlow.value = result
    }

    private fun checkShortcutState() {
        executeUseCase(
            liveData = _shortcutStatus,
            mapper = { it },
            useCase = { checkShortcutStatus.execute(BaseUseCase.None()) }
        )
    }

    fun onMenuLoaded() {
        checkForRatings()
        fetchProfilePicture()
    }

    fun onRefresh() {
        // Uses the value setter, so this must be called on the main thread, and Loading shows
        // before the health check starts.
        _rideState.value = RidesState.Loading

        viewModelScope.launch(ioContext) {
            // The OK handler receives this coroutine's scope as well as the view model, while the
            // maintenance handler receives only the view model.
            healthCheckRepository.healthCheck()
                .onOK(OnRefreshHealthCheckHandler(this, this@HomeViewModel))
                .onMaintenance(OnRefreshSuccessHandler(this@HomeViewModel))
        }
    }

    fun onCreateRideClicked() {
        executeUseCase(
            liveData = _onCreateRideAttemptResult,
            mapper = OnCreateRideClickedMapper,
            useCase = {
                onCreateRideAttempt.execute(BaseUseCase.None())
            }
        )
    }

    fun onCampaignItemClicked(campaign: Campaign) {
        // Only Promotion campaigns are handled; any other Campaign falls through with no effect.
        when (campaign) {
            is Campaign.Promotion -> {
                val html = preparePromotionalCampaignHtml(campaign.message)

                _campaignDisplay.value = CampaignDisplayState(html)
            }
        }
    }

    /**
     * The ride id is passed unchanged to the use case, and its mapped result is posted to
     * _peopleClickedResult.
     */
    fun onMatchedRidePeopleClicked(rideId: String) {
        executeUseCase(
            liveData = _peopleClickedResult,
            mapper = OnMatchedRidePeopleClickedMapper,
            useCase = { onMatchedRidePeopleClicked.execute(OnMatchedRidePeopleClicked.OnMatchedRidePeopleClickedParams(rideId)) }
        )
    }

    /**
     * The four loads run at the same time, so the wait lasts about as long as the slowest one.
     * Under coroutineScope, a failure in one load cancels the others and is rethrown to
     * refreshMainHomeData.
     */
    private suspend fun mainHomeData(): HomeDataResult = coroutineScope {
        val liveLocation = async { LiveLocationResultLoader(this@HomeViewModel).load() }
        val home = async { loadHomeAddressCta() }
        val telephone = async { TelephoneNumberResultLoader(this@HomeViewModel).load() }
        val campaigns = async { loadActiveCampaigns() }

        HomeDataResult(
            liveLocation.await(),
            home.await(),
            telephone.await(),
            campaigns.await()
        )
    }
}
