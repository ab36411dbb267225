/*
 * Read-only links and contact details for legal, help and support screens.
 */
package com.elviren.basedomain.repository

interface LegalRepository {
    val faqUrl: String
    val contactEmail: String
    val hotlineNumber: String
    val imprintUrl: String
    val privacyUrl: String
    val touUrl: String
}
