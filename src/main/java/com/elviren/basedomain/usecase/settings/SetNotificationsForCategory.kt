/*
 * Sets which notification mediums apply to one notification category through the settings
 * repository and returns the resulting list of subscription types or a Failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.SettingsRepository

class SetNotificationsForCategory constructor(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<NotificationSubscriptionType>, SetNotificationsForCategory.SetNotificationsForCategoryParams>() {

  override suspend fun execute(
      params: SetNotificationsForCategoryParams
  ): Either<Failure, List<NotificationSubscriptionType>> {
    // Both the category and the list of mediums go to the repository unchecked, so an empty
    // mediums list is passed on as it stands.
    return settingsRepository.setMediumsForNotificationCategory(params.notificationTypes, params.mediums)
  }

  /**
   * notificationTypes holds a single NotificationCategory, not a list, and it is paired with the
   * list of mediums to set for it.
   */
  data class SetNotificationsForCategoryParams(val notificationTypes: NotificationCategory, val mediums: List<NotificationMedium>)
}
