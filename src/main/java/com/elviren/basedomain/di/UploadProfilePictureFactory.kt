/*
 * Creates UploadProfilePicture with the FirstStepsRepository resolved from the Koin scope,
 * returning a new instance per call and ignoring parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.usecase.firststeps.UploadProfilePicture
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UploadProfilePictureFactory = { scope: Scope, _: ParametersHolder ->
    UploadProfilePicture(firstStepsRepository = scope.get<FirstStepsRepository>())
}
