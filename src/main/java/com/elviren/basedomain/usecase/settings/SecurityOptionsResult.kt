package com.elviren.basedomain.usecase.settings

/**
 * Result of fetching security options
 */
data class SecurityOptionsResult(
  val isLotteryEnabled: Boolean,
  val isExperienceEnabled: Boolean,
  val isPaymentEnabled: Boolean,
  val companyAssignmentStatus: CompanyAssignmentStatus = CompanyAssignmentStatus.PreviewOnly
)
