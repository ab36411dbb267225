package com.elviren.andtwogo

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's start-up: as on a device, the key store is there, the network is online and the
 * manifest's content providers (e.g. Firebase's init provider) are created before
 * Application.onCreate, which Robolectric does not do. Set for all tests in robolectric.properties.
 */
@Implements(Instrumentation::class)
class ShadowHostInstrumentation : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        // A fresh process: no Koin left from the application of an earlier test.
        stopKoin()
        forgetComposeKoinScope()
        HostKeyStore.install()
        // The device is online: its active network reaches the internet.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val providers = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (provider in providers) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(type).create(provider)
        }
        app.onCreate()
    }

    /**
     * koin-compose keeps the first Koin's root scope as LocalKoinScope's default for the JVM's life; each
     * test's app starts a new Koin, as a new process does, so the default is computed anew.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun forgetComposeKoinScope() {
        val holder = androidx.compose.runtime.CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
            .apply { isAccessible = true }.get(org.koin.compose.LocalKoinScope)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }
            .set(holder, lazy { org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope })
    }
}
