/*
 * Loads the company branding list once, from the raw JSON resource, and serves lookups by company
 * id from memory.
 */
package com.elviren.basedata.local.dao

import android.content.res.Resources
import com.elviren.base_data.R
import com.elviren.basedata.local.entity.CompanyEntities
import com.elviren.basedata.local.entity.CompanyEntity
import com.squareup.moshi.Moshi

class BrandingDao(private val resources: Resources, private val moshi: Moshi) {
    /**
     * clear resets only this; the loaded company list stays.
     */
    var currentCompany : CurrentCompany? = null

    private val companies: List<CompanyEntity>

    init {
        val rawFile = resources.openRawResource(R.raw.branding)
        val text =  rawFile.bufferedReader().use { it.readText() }
        // Parsing happens in the constructor, so a resource that decodes to null fails
        // construction with a NullPointerException.
        companies = moshi.adapter(CompanyEntities::class.java).fromJson(text)!!.companies
    }

    fun findCompanyById(companyId: String) : CompanyEntity? {
        // If ids repeat, the first entry in file order wins.
        return companies.firstOrNull { it.id == companyId }
    }

    fun clear() {
        currentCompany = null
    }
}
