/*
 * Builds the outgoing first-time-user request from domain data and from values the caller
 * supplies.
 */
@file:JvmName("InitializeFirstTimeUserRequestKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData

/**
 * referralId is sent as siteToken and sms is always null. workAddress is null whenever the domain
 * work location is null.
 */
fun FirstStepsInitialisationData.fromDomainModel(userId: String, rideSettings: RideSettingsRemoteRequest, encodedBase64Picture: String?, referralId: String) =
    InitializeFirstTimeUserRequest(
        userId = userId,
        firstName = name.firstName,
        lastName = name.lastName,
        image = encodedBase64Picture,
        siteToken = referralId,
        rideSettings = rideSettings,
        homeAddress = home.toPoiItemRemote(),
        workAddress = work?.toPoiItemRemote(),
        sms = null,
    )
