/*
 * Holds session settings in memory (notification subscriptions, the travel-with selection, the
 * user's features and three nullable flags), while subclasses supply suspend get/set pairs for the
 * stored setting entities. clear() resets only the in-memory fields and never calls the abstract
 * setters.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.local.entity.AutomaticShiftEntity
import com.elviren.basedata.local.entity.CarpoolingEntity
import com.elviren.basedata.local.entity.DetourEntity
import com.elviren.basedata.local.entity.ReturnTripStatusEntity
import com.elviren.basedata.local.entity.StandardRoleEntity
import com.elviren.basedomain.model.TravelWithSelectionWithOptions
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType
import okhttp3.internal.toImmutableList

/**
 * Keeps session settings in memory; the abstract suspend getters read the saved entities.
 */
abstract class SettingsDao {
    var notificationSubscriptions: List<NotificationSubscriptionType>? = null

    var travelWithSelectionWithOptions: TravelWithSelectionWithOptions? = null

    /**
     * Private and mutable, so other code changes it only through setUserFeatures and reads it only
     * through getUserFeatures, never as the MutableList itself.
     */
    private val userFeatures = mutableListOf<Feature>()

    /**
     * Null until set; clear() sets isLightSequence, hasCostSharing and isAutoMatching back to null.
     */
    var isLightSequence: Boolean? = null
    var hasCostSharing: Boolean? = null
    var isAutoMatching: Boolean? = null

    /**
     * Replaces the list instead of appending to it. Passing an empty list leaves no features, and
     * a second call drops everything from the first.
     */
    fun setUserFeatures(toSet: List<Feature>) {
        userFeatures.clear()
        userFeatures.addAll(toSet)
    }

    /**
     * Each in-memory field goes back to its starting value. Settings reached through the abstract
     * entity setters are left as they are.
     */
    fun clear() {
        notificationSubscriptions = null
        userFeatures.clear()
        travelWithSelectionWithOptions = null
        isLightSequence = null
        hasCostSharing = null
        isAutoMatching = null
    }

    fun getUserFeatures(): List<Feature> = userFeatures.toImmutableList()

    /**
     * Each getter returns a non-null entity, so an implementation must produce one even when
     * nothing has been saved yet.
     */
    abstract suspend fun getAutomaticShift(): AutomaticShiftEntity

    abstract suspend fun setAutomaticShift(automaticShiftEntity: AutomaticShiftEntity)

    abstract suspend fun setReturnTripStatus(returnTripStatusEntity: ReturnTripStatusEntity)

    abstract suspend fun getReturnTripStatus(): ReturnTripStatusEntity

    abstract suspend fun getStandardRole(): StandardRoleEntity

    abstract suspend fun setStandardRole(standardRoleEntity: StandardRoleEntity)

    abstract suspend fun getDetour(): DetourEntity

    abstract suspend fun setDetour(settingsEntity: DetourEntity)

    abstract suspend fun setCarpooling(carpoolingEntity: CarpoolingEntity)

    abstract suspend fun getCarpooling(): CarpoolingEntity
}
