/*
 * Saves the chosen communication language through the localisation repository and returns the
 * Language on success, or a Failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.LocalisationRepository

class SetCommunicationLanguage constructor(
    private val localisationRepository: LocalisationRepository
) : BaseUseCase<Language, SetCommunicationLanguage.SetCommunicationLanguageParams>() {

  override suspend fun execute(params: SetCommunicationLanguageParams): Either<Failure, Language> {
    return localisationRepository.setCommunicationLanguage(params.language)
  }

  /**
   * This is a plain class rather than a data class, so two params holding the same Language are
   * not equal.
   */
  class SetCommunicationLanguageParams(
      val language: Language
  )
}
