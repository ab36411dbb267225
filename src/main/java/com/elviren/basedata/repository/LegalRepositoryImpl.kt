package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedomain.repository.LegalRepository

internal class LegalRepositoryImpl(private val localisationDao: LocalisationDao) : LegalRepository {

    override fun getTouUrl() = "https://www.ridesharing.example/$locale/terms-of-use"

    override fun getPrivacyUrl() = "https://www.ridesharing.example/$locale/privacy"

    override fun getImprintUrl() = "https://www.ridesharing.example/$locale/imprint"

    override fun getFaqUrl() = "https://www.ridesharing.example/$locale/faq"

    override fun getContactEmail() = "info@ridesharing.example"

    override fun getHotlineNumber() = "00800 12345678"

    /**
     * The locale is read on every call, so the URLs follow locale changes; "de_DE" gives "de".
     */
    private val locale: String get() = localisationDao.getCurrentLocale().language.getLocaleString()
}
