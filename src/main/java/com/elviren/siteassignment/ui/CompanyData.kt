/*
 * Carries the company name and image string shown for site assignment.
 */
package com.elviren.siteassignment.ui

data class CompanyData(
    val name:String,
    val image:String
)
