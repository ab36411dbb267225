/*
 * Hosts the app's single navigation graph and the shared chrome around it: toolbar, bottom bar,
 * floating action button, loading dialog, swipe loader, toast area, no-internet banner and a
 * Compose maintenance screen. Screens drive that chrome through the UiController methods at the
 * bottom. Toolbar and bottom-bar requests are written to MainViewModel, and the views only change
 * when its LiveData observers fire. Connectivity, shake and color listeners are attached in
 * onResume and released in onPause, so they are live only while the activity is in the foreground.
 * When the DebugPanel feature is enabled, shaking the device opens a debug dialog with a
 * maintenance toggle and log export.
 */
package com.elviren.baseui.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseContextWrapper
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.base_ui.databinding.DebugViewBinding
import com.elviren.base_ui.databinding.LoadingViewBinding
import com.elviren.base_ui.databinding.LogViewBinding
import com.elviren.base_ui.databinding.MainActivityBinding
import com.elviren.basedomain.Feature
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.baseui.base.BaseActivity
import com.elviren.baseui.common.ColorProvider
import com.elviren.baseui.common.ColorProviderImpl
import com.elviren.baseui.common.EmailManager
import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors
import com.elviren.baseui.views.MaintenanceScreenView
import com.elviren.baseui.views.Message
import com.elviren.connectivity.ConnectivityProvider
import com.elviren.logging.AppLogger
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.ShakeManager
import com.elviren.util.getCurrentLocale
import com.elviren.util.px
import com.elviren.util.restartActivity
import com.elviren.util.ui.Animations
import com.elviren.util.ui.AppRater
import com.elviren.util.ui.TelephonyManager
import com.elviren.util.ui.colorStateListOf
import com.elviren.util.ui.getAppColor
import com.elviren.util.ui.getAppColorRes
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Acts as the connectivity listener, the UiController for hosted screens and the handler for
 * access-token errors, which log the user out.
 */
class MainActivity : BaseActivity<MainActivityBinding>(),
    ConnectivityProvider.ConnectivityStateListener,
    UiController,
    AccessTokenErrorListener {

    /**
     * BaseActivity inflates the view binding with this function; binding.root is used as the
     * content view in onCreate.
     */
    override fun bindView(): (LayoutInflater) -> MainActivityBinding {
        return MainActivityBinding::inflate
    }

    /**
     * Created once in initLoadingViewDialog and reused for every blocking overlay; it stays null
     * only if that setup has not run.
     */
    private var loaderDialog: AlertDialog? = null
    private val connectivityProvider: ConnectivityProvider by inject()
    internal val mainViewModel: MainViewModel by viewModel()
    private val animationUtils: Animations by inject()
    private val navigator: Navigator by inject()
    private val featureService: FeatureService by inject()
    private val shakeManager: ShakeManager by inject()
    private val colorProvider: ColorProvider by inject()
    private val inAppRater: AppRater by inject()
    private val emailManager: EmailManager by inject()
    private val telephonyManager: TelephonyManager by inject()
    /**
     * Milliseconds onResume waits before asking the connectivity provider for its initial state;
     * 3000 means a pause within three seconds skips that request.
     */
    private val delayMillisBeforeInitialState: Long = 3000
    private lateinit var navController: NavController
    /**
     * Kept so onPause can cancel the delayed initial-state request started in onResume.
     */
    private var requestInternetInitialStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base theme is applied here and later layered with the server style in the style
        // observer.
        setTheme(R.style.AppTheme)
        setContentView(binding.root)

        setSupportActionBar(binding.twogoToolbar)

        // Runs before the observers are subscribed, because several observers use navController or
        // the nav host fragment view.
        setUpNavGraph()
        setStatusbarTransperantColorWithDarkIcons()

        // Settings are requested before the observers attach; LiveData still delivers the latest
        // value to them once they subscribe.
        mainViewModel.initSettings()

        initDebugPanel()
        // The toolbar arrow goes through the dispatcher, so it follows the same goBack rules as
        // the system back gesture.
        binding.twogoToolbar.onBackPressed { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        initLoadingViewDialog()

        subscribeObservers()

        // Deep links in the launching intent are checked here; later intents reach the view model
        // through onNewIntent.
        mainViewModel.onCheckForDeepLink(intent)
        // Consume window insets so the bottom navigation is not padded
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigation) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        // The container also consumes insets, so neither it nor the bar inside it gets
        // system-inset padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavContainer) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        // The swipe-to-refresh gesture is turned off; the view is only used as a spinner through
        // showSwipeLoader and hideSwipeLoader.
        binding.mainRefresh.isEnabled = false

        setupMaintenanceScreen(binding.maintenanceScreen)
    }

    /**
     * Draws the maintenance screen over the app while the view model reports Maintenance, and
     * draws nothing for OK or no value.
     */
    private fun setupMaintenanceScreen(root: ComposeView) {
        root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Recomposes on each maintenanceScreenState change; the value is read through
        // getContentIfNotHandled, so a null result is treated like OK.
        root.setContent {
            val state by mainViewModel.maintenanceScreenState.observeAsState()
            when (val maintenanceScreenState = state?.getContentIfNotHandled()) {
                is MaintenanceScreenState.Maintenance -> {
                    // A null mailTo.to shows an empty address, while the email and call buttons
                    // still pass the full mailTo and telephone number to their managers.
                    MaintenanceScreenView(
                        email = maintenanceScreenState.mailTo.to ?: "",
                        onEmailClicked = {
                            emailManager.composeEmail(this@MainActivity, maintenanceScreenState.mailTo)
                        },
                        onTelephoneClicked = {
                            telephonyManager.callNumber(this@MainActivity, maintenanceScreenState.telephoneNumber)
                        },
                        onRetry = mainViewModel::onHealthCheck
                    )
                }
                MaintenanceScreenState.OK -> {}
                null -> {}
            }
        }
    }

    /**
     * Builds the shared loading dialog with a custom view; it is not cancelable, so only
     * hideBlockingLoading can close it.
     */
    private fun initLoadingViewDialog() {
        val bindingView = LoadingViewBinding.inflate(LayoutInflater.from(this), binding.root, false)
        loaderDialog = AlertDialog.Builder(this, R.style.WrapContentDialog)
            .setView(bindingView.root)
            .setCancelable(false).create()
        // The window background is replaced so the wrap-content dialog shows rounded white
        // corners.
        loaderDialog?.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(this, R.drawable.white_rounded_corners)
        )
    }

    override fun onResume() {
        inAppRater.init(this)
        shakeManager.resume()
        connectivityProvider.addListener(this)
        // The outer job waits on IO, then launches a child on Main for the provider call;
        // cancelling the job in onPause also cancels that child.
        requestInternetInitialStateJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(delayMillisBeforeInitialState)
            this.launch(Dispatchers.Main) {
                connectivityProvider.onResumeInitialState(this@MainActivity)
            }
        }
        (colorProvider as ColorProviderImpl).init(this)
        super.onResume()
    }

    override fun onPause() {
        shakeManager.pause()
        (colorProvider as ColorProviderImpl).destroy()
        connectivityProvider.removeListener(this)
        requestInternetInitialStateJob?.cancel()
        // The banner is hidden outright on pause; onStateChange shows it again after resume if the
        // network is still down.
        binding.noInternetContainerToast.visibility = View.GONE
        inAppRater.destroy()
        super.onPause()
    }

    /**
     * Builds the debug dialog only when the DebugPanel feature is on, and binds it to the shake
     * sensor, which is its only trigger here.
     */
    private fun initDebugPanel() {
        // On Android Q and later the text is written through MediaStore into Downloads under the
        // display name, with the MIME type text/plain. Older versions write a file named
        // name.extension in the public Downloads folder.
        fun saveFile(context: Context, name: String, text: String, extension: String) {
            val outputStream: OutputStream?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)

                val contentUri = MediaStore.Files.getContentUri("external")
                val insertedUri = context.contentResolver.insert(contentUri, contentValues)
                // If the insert returns null, the not-null assertion throws NullPointerException
                // and no file is written.
                outputStream = context.contentResolver.openOutputStream(insertedUri!!)
            } else {
                val target = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ).toString(),
                    "$name.$extension"
                )
                outputStream = FileOutputStream(target)
            }
            outputStream?.write(text.toByteArray())
            outputStream?.close()
        }

        // Returns before any listener is set, so with the feature off, shaking opens nothing.
        if (!featureService.isEnabled(Feature.DebugPanel)) return
        val bindingView = DebugViewBinding.inflate(LayoutInflater.from(this))

        val dialog = AlertDialog.Builder(this).setTitle("Debug")
            .setView(bindingView.root)
            .setCancelable(true)
            .setNegativeButton("Close") { _, _ -> }
            .create()

        // The switch only flips the MaintenanceScreen feature flag; showing the screen itself
        // depends on what the view model reports.
        bindingView.maintenanceSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                featureService.enable(Feature.MaintenanceScreen)
            } else {
                featureService.disable(Feature.MaintenanceScreen)
            }
        }

        bindingView.debugLogBtn.setOnClickListener {
            val logViewBinding = LogViewBinding.inflate(LayoutInflater.from(this))
            logViewBinding.logViewLoader.visibility = View.VISIBLE
            // One UUID is made per log-dialog opening, so each export from the same dialog writes
            // to the same file name, logs_<uuid>.
            val exportUUID = UUID.randomUUID()
            val logDialog = AlertDialog.Builder(this)
                .setTitle("Logs for v4.3.0-0")
                .setView(logViewBinding.root)
                .setCancelable(true)
                .setNegativeButton("Close") { _, _ -> }
                .setPositiveButton("Export all logs to file") { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveFile(this@MainActivity, "logs_$exportUUID", AppLogger.getLogs(), "txt")
                    }
                }.create()
            // Logs are read off the main thread, and the text and loader are then updated on Main;
            // the spinner stays until the read finishes.
            lifecycleScope.launch(Dispatchers.IO) {
                val logs = AppLogger.getLogs()
                withContext(Dispatchers.Main) {
                    logViewBinding.logViewText.text = logs
                    logViewBinding.logViewLoader.visibility = View.GONE
                }
            }
            logDialog.show()
        }
        shakeManager.initSensor(this) { dialog.show() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super, which writes the saved state registry into outState.
        mainViewModel.saveBottomBarState()
        mainViewModel.saveToolbarState()
        super.onSaveInstanceState(outState)
    }

    /**
     * super is not called and saved view state is not restored into the views; restartActivity is
     * called instead.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        restartActivity()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mainViewModel.onCheckForDeepLink(intent)
    }

    private fun subscribeObservers() {
        // The server style is layered over the current theme before any attribute is read, so the
        // accent and gradient colors below come from the new style.
        mainViewModel.style.observe(this) { uiData ->
            theme.applyStyle(uiData.theme, true)
            theme.setTo(theme)

            val colorAccent = getAppColor(R.attr.colorAccent)

            val gradientAccentStart = getAppColor(R.attr.gradientAccentStart)
            val gradientAccentEnd = getAppColor(R.attr.gradientAccentEnd)

            // Unchecked bottom-nav icons use grey40 and checked ones use the accent color from the
            // applied style.
            val colorStateList = colorStateListOf(
                intArrayOf(-android.R.attr.state_checked) to getColor(R.color.grey40),
                intArrayOf(android.R.attr.state_checked) to colorAccent
            )
            binding.bottomNavigation.itemIconTintList = colorStateList

            binding.fab.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The FAB content is set again on each style emission, so its gradient follows the
            // latest theme; a tap asks the view model to start ride creation.
            binding.fab.setContent {
                fabContent(
                    startColor = gradientAccentStart,
                    endColor = gradientAccentEnd
                ) {
                    mainViewModel.onRideCreationAttempt()
                }
            }
            binding.twogoToolbar.setArrowColor(colorAccent)

            binding.mainRefresh.setColorSchemeResources(
                getAppColorRes(R.attr.gradientAccentStart),
                getAppColorRes(R.attr.gradientAccentEnd)
            )
            binding.twogoToolbar.changeLogo(uiData.companyLogo)
            // Finds the animated loading graphic inside the existing dialog window, if present,
            // and recolors it to the current theme.
            loaderDialog?.window?.let {
                val loadingView: AnimatedGraphicWithChangeableColors? =
                    it.findViewById(R.id.loading)
                loadingView?.changeToThemeColors()
            }
        }

        mainViewModel.toolbarState.observe(this) {
            parseToolbarState(it)
        }

        mainViewModel.logo.observe(this) {
            binding.twogoToolbar.changeLogo(it)
        }

        mainViewModel.bottombarVisibility.observe(this) {
            // A null value counts as false, so the bottom bar is hidden until true arrives.
            if (it == true) {
                showBottomBarInner()
            } else {
                hideBottomBarInner()
            }
        }

        mainViewModel.redirectToAfterFabClicked.observe(this) {
            // Only Success results redirect; other Resource states are ignored. The not-null
            // assertion on data throws if a Success carries no data.
            if (it is Resource.Success) {
                when (it.data!!) {
                    RedirectTo.ToAddHomeAddressInTutorial -> {
                        navController.deepLinkNavigateTo(DeepLinkDestination.AddHomeFirstSteps)
                    }
                    RedirectTo.ToAddTelephoneInTutorial -> {
                        navController.deepLinkNavigateTo(DeepLinkDestination.AddTelephoneNumberFirstSteps)
                    }
                    RedirectTo.NewRideCreation -> {
                        navigateToFlowInner(NavigationFlow.RideWizard)
                    }
                    else -> {
                        navController.deepLinkNavigateTo(DeepLinkDestination.VerifyTelephoneNumber)
                    }
                }
            }
        }
    }

    private fun showBlockingLoading() {
        loaderDialog?.show()
    }

    private fun hideBlockingLoading() {
        loaderDialog?.dismiss()
    }

    /**
     * Each flag toggles its toolbar part on its own, and the title text is set even when the title
     * is hidden.
     */
    private fun parseToolbarState(showToolbarEvent: MainViewModel.ToolbarState) {
        if (showToolbarEvent.isToolbarVisible) showToolbarInner() else hideToolbarInner()
        if (showToolbarEvent.isLogoVisible) showToolbarLogoInner() else hideToolbarLogoInner()
        if (showToolbarEvent.isSeparatorVisible) showToolbarSeparatorInner() else hideToolbarSeparatorInner()
        if (showToolbarEvent.isBackArrowVisible) showBackArrowInner() else hideBackArrowInner()
        if (showToolbarEvent.isTitleVisible) showTitleInner() else hideTitleInner()
        binding.twogoToolbar.setTitle(showToolbarEvent.title)
    }

    /**
     * Applies the new locale to Lokalise and restarts the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val lang = newConfig.getCurrentLocale().language
        Lokalise.setLocale(lang)
        // The current task is closed and a fresh MainActivity is started, so the new Lokalise
        // locale applies to a newly created activity.
        finishAndRemoveTask()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun setUpNavGraph() {
        val navHostFragment: NavHostFragment =
            binding.navHostFragment.getFragment<NavHostFragment>()
        navController = navHostFragment.navController
        navigator.init(navController, this)
        // An empty reselect listener makes reselecting the current bottom-nav item do nothing
        // instead of navigating again.
        binding.bottomNavigation.setOnItemReselectedListener { }
        binding.bottomNavigation.setupWithNavController(navController)
    }

    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        // Passes the value to the view model first, then shows or hides the banner; the two
        // branches cover every case.
        val hasInternet = state.hasInternet()
        mainViewModel.onInternetChange(hasInternet)
        when {
            hasInternet -> hideNoInternetLayout()
            !hasInternet -> showNoInternetLayout()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Lokalise wraps the base context so resource strings come from its translations; a null
        // newBase throws NullPointerException.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase!!))
    }

    /**
     * The duration is 0 unless shouldAnimate is set, and parseToolbarState uses the default, so
     * the toolbar hides instantly. The top padding of the nav host view then drops to 0.
     */
    private fun hideToolbarInner(shouldAnimate: Boolean = false) {
        animationUtils.slideUpFromTopToTop(
            binding.twogoToolbarContainer,
            DEFAULT_INTERPOLATOR,
            if (shouldAnimate) DEFAULT_ANIM_SPEED else 0
        )
        val containerView: View = findNavHostFragment().requireView()
        containerView.setPadding(
            containerView.paddingLeft,
            0.px,
            containerView.paddingRight,
            containerView.paddingBottom
        )
    }

    private fun showToolbarInner(shouldAnimate: Boolean = false) {
        animationUtils.slideDownFromTop(
            binding.twogoToolbarContainer,
            DEFAULT_INTERPOLATOR,
            if (shouldAnimate) DEFAULT_ANIM_SPEED else 0
        )
        // Restores the top padding the toolbar covers; the left, right and bottom padding are kept
        // as they are.
        val containerView: View = findNavHostFragment().requireView()
        containerView.setPadding(
            containerView.paddingLeft,
            TOOLBAR_PADDING,
            containerView.paddingRight,
            containerView.paddingBottom
        )
    }

    /**
     * Fetches the nav host fragment from the binding each time; requireView throws if the fragment
     * has no view yet.
     */
    private fun findNavHostFragment(): NavHostFragment {
        return binding.navHostFragment.getFragment<NavHostFragment>()
    }

    private fun setStatusbarTransperantColorWithDarkIcons() {
        val wic = WindowInsetsControllerCompat(window, binding.root)
        // Setting light-status-bar appearance to true gives dark icons, which suit the transparent
        // bar over light content.
        wic.isAppearanceLightStatusBars = true
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Takes a color resource ID, not a color value, and switches to light icons for the colored
     * bar.
     */
    private fun setStatusbarColor(@ColorRes color: Int) {
        setLightStatusBarIcons()
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    private fun setLightStatusBarIcons() {
        val wic = WindowInsetsControllerCompat(window, binding.root)
        wic.isAppearanceLightStatusBars = false
    }

    private fun hideNoInternetLayout() {
        // Posted to the view's message queue, so the change runs on the UI thread after any
        // pending layout.
        binding.noInternetContainerToast.post {
            binding.noInternetContainerToast.hide()
        }
    }

    private fun showNoInternetLayout() {
        binding.noInternetContainerToast.post {
            binding.noInternetContainerToast.show()
        }
    }

    private fun showDeprecatedAppLayout() {
        val deprecatedAppVersionContainer = binding.deprecatedAppVersionContainer
        deprecatedAppVersionContainer.show()
        // The banner's update button opens the store page for this app's package.
        deprecatedAppVersionContainer.onUpdateNowButtonClicked = {
            openGooglePlayStoreAppPage()
        }
    }

    private fun openGooglePlayStoreAppPage() {
        val myPackageName = packageName
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    // The package is set to the store app, so only that app can handle the intent;
                    // if it is missing, the exception is caught and logged and nothing opens.
                    data = Uri.parse("${PLAY_STORE_URL_PREFIX}$myPackageName")
                    `package` = "com.android.vending"
                }
            )
        } catch (e: Exception) {
            AppLogger.d("$LOG_TAG Google Playstore could not be opened.", e)
        }
    }

    private fun hideToolbarSeparatorInner() {
        // INVISIBLE keeps the separator's layout space, so the content below does not shift.
        binding.toolbarSeperator.visibility = View.INVISIBLE
    }

    private fun showToolbarSeparatorInner() {
        binding.toolbarSeperator.visibility = View.VISIBLE
    }

    /**
     * Back does nothing while offline. Navigation happens only when the loader dialog exists and
     * is not showing; a null dialog also blocks it.
     */
    private fun goBack() {
        if (!connectivityProvider.networkState.hasInternet()) return
        if (!(loaderDialog?.isShowing ?: true)) {
            navigator.navigateUpOrFinish(this)
        }
    }

    /**
     * The bottom bar always animates over DEFAULT_ANIM_SPEED (200 ms), unlike the toolbar, and the
     * content loses its bottom padding.
     */
    private fun hideBottomBarInner() {
        animationUtils.slideDownFromBottom(
            binding.bottomNavContainer,
            DEFAULT_INTERPOLATOR,
            DEFAULT_ANIM_SPEED
        )
        val containerView: View = findNavHostFragment().requireView()
        containerView.setPadding(
            containerView.paddingLeft,
            containerView.paddingTop,
            containerView.paddingRight,
            0.px
        )
    }

    private fun showBottomBarInner() {
        animationUtils.slideUpFromBottom(
            binding.bottomNavContainer,
            DEFAULT_INTERPOLATOR,
            DEFAULT_ANIM_SPEED
        )
        // Sets the bottom padding to BOTTOM_BAR_PADDING so content is not drawn under the bar; the
        // other sides are kept.
        val containerView: View = findNavHostFragment().requireView()
        containerView.setPadding(
            containerView.paddingLeft,
            containerView.paddingTop,
            containerView.paddingRight,
            BOTTOM_BAR_PADDING
        )
    }

    private fun showBackArrowInner() {
        binding.twogoToolbar.showArrow()
    }

    private fun showTitleInner() {
        binding.twogoToolbar.showTitle()
    }

    private fun hideTitleInner() {
        binding.twogoToolbar.hideTitle()
    }

    private fun hideBackArrowInner() {
        binding.twogoToolbar.hideArrow()
    }

    private fun hideToolbarLogoInner() {
        binding.twogoToolbar.hideLogo()
    }

    private fun showToolbarLogoInner() {
        binding.twogoToolbar.showLogo()
    }

    private fun navigateToFlowInner(flow: NavigationFlow) {
        navigator.navigateToFlow(flow)
    }

    private fun showSwipeLoader() {
        binding.mainRefresh.visibility = View.VISIBLE
        binding.mainRefresh.isRefreshing = true
    }

    /**
     * Without isForced the refresh view stays visible with no spinner; hideCircularIndicator never
     * forces, so the view stays visible after its first show.
     */
    private fun hideSwipeLoader(isForced: Boolean = false) {
        binding.mainRefresh.isRefreshing = false
        if (isForced) {
            binding.mainRefresh.visibility = View.GONE
        }
    }

    override fun showBlockingOverlay() {
        showBlockingLoading()
    }

    override fun hideBlockingOverlay() {
        hideBlockingLoading()
    }

    override fun showCircularIndicator() {
        showSwipeLoader()
    }

    override fun hideCircularIndicator() {
        hideSwipeLoader()
    }

    /**
     * Each call replaces the toast area's Compose content with the new message.
     */
    override fun showMessage(message: Message) {
        binding.toastLayout.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.toastLayout.setContent {
            toastMessageContent(message)
        }
    }

    /**
     * Sets flags on the view model instead of touching views, so the toolbar only changes once the
     * view model's toolbarState reaches parseToolbarState.
     */
    override fun showToolbar(
        showLogo: Boolean,
        showSeparatorLine: Boolean,
        showBackArrow: Boolean,
        showTitle: Boolean
    ) {
        mainViewModel.setToolbarVisibility(true)
        mainViewModel.setSeparatorLineVisibility(showSeparatorLine)
        mainViewModel.setTitleVisibility(showTitle)
        mainViewModel.setToolbarBackArrowVisibility(showBackArrow)
        mainViewModel.setToolbarLogoVisibility(showLogo)
    }

    override fun setToolbarTitle(title: String) {
        mainViewModel.setToolbarTitle(title)
    }

    override fun hideToolbar() {
        mainViewModel.setToolbarVisibility(false)
    }

    override fun showBottomBar() {
        mainViewModel.setBottomBarVisibility(true)
    }

    override fun hideBottomBar() {
        mainViewModel.setBottomBarVisibility(false)
    }

    override fun navigateToFlow(flow: NavigationFlow) {
        navigateToFlowInner(flow)
    }

    /**
     * The argument must be a color resource ID; resetStatusBarColor returns to the transparent bar
     * with dark icons.
     */
    override fun changeStatusBarColor(@ColorRes color: Int) {
        setStatusbarColor(color)
    }

    override fun resetStatusBarColor() {
        setStatusbarTransperantColorWithDarkIcons()
    }

    override fun deprecationBanner() {
        showDeprecatedAppLayout()
    }

    override fun onAccessTokenError() {
        mainViewModel.logout()
    }

    companion object {
        private const val PLAY_STORE_URL_PREFIX =
            "http://play.google.com/store/apps/details?id="

        /**
         * Milliseconds used by the bottom-bar animations and by toolbar animations when
         * shouldAnimate is true.
         */
        private const val DEFAULT_ANIM_SPEED = 200L
        private val DEFAULT_INTERPOLATOR = AccelerateDecelerateInterpolator()
        /**
         * Top and bottom padding values applied to the nav host view while the toolbar or bottom
         * bar is shown.
         */
        private val BOTTOM_BAR_PADDING = 55.px
        private val TOOLBAR_PADDING = 55.px
        private const val LOG_TAG = "MainActivity"

    }
}
