/*
 * Holds the contact email, user email, hotline number and FAQ link as plain strings.
 */
package com.elviren.basedomain.model.settings

data class ContactEmailAndPhone(
    val contactEmail: String,
    val userEmail: String,
    val hotlineNumber: String,
    val faqUrl: String
)
