/*
 * Supplies legal and support links whose path begins with the current locale's language, plus
 * fixed contact details.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedomain.repository.LegalRepository

internal class LegalRepositoryImpl(private val localisationDao: LocalisationDao) : LegalRepository {

    override val touUrl get() = "https://www.ridesharing.example/$locale/terms-of-use"

    override val privacyUrl get() = "https://www.ridesharing.example/$locale/privacy"

    override val imprintUrl get() = "https://www.ridesharing.example/$locale/imprint"

    override val faqUrl get() = "https://www.ridesharing.example/$locale/faq"

    override val contactEmail get() = "info@ridesharing.example"

    override val hotlineNumber get() = "00800 12345678"

    /**
     * This is recomputed on every read, so the links follow locale changes; a language such as
     * "de_DE" becomes "de".
     */
    private val locale: String get() = localisationDao.currentLocale.language.getLocaleString()
}
