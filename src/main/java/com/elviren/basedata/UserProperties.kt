/*
 * Property keys recording whether site and organization assignment are completed.
 */
package com.elviren.basedata

object UserProperties {
    const val HAS_COMPLETED_SITE_ASSIGNMENT = "hasCompletedSiteAssignment"
    const val HAS_COMPLETED_ORG_ASSIGNMENT = "hasCompletedOrganizationAssignment"
}
