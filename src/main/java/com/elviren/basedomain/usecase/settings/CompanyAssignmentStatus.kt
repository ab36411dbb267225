/*
 * A closed set of two singleton states: CanBeAssigned or PreviewOnly.
 */
package com.elviren.basedomain.usecase.settings

sealed class CompanyAssignmentStatus {
    object CanBeAssigned : CompanyAssignmentStatus()
    object PreviewOnly : CompanyAssignmentStatus()
}
