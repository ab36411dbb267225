package com.elviren.basedata.local.dao

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Gives the device's current locale from the resources' configuration.
 */
class LocalisationDao(private val resources: Resources) {
    val currentLocale : Locale
        get() {
            // The first entry is the preferred locale; an empty list makes !! throw.
            return ConfigurationCompat.getLocales(resources.configuration)[0]!!
        }
}
