/*
 * Tests the post-sign-up site choice through GetSiteAssignmentData, which loads the suggested
 * sites and assigns a single one directly, and FilterSites, which searches them. repos() pairs a
 * company fake with an auth fake and records every assigned site id in a list the test can
 * inspect.
 */
package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.fake
import com.elviren.basedomain.model.SuggestedSite
import com.elviren.basedomain.model.core.Auth
import com.elviren.basedomain.model.core.Token
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.right
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Choosing the company site after sign-up: one site is taken at once, several are offered and searched. */
class SiteAssignmentTest {
    /**
     * JUnit builds a new test instance per test method, so this record of assigned site ids starts
     * empty in each test.
     */
    private val assigned = mutableListOf<String>()
    private fun site(id: String, name: String, address: String?) = SuggestedSite("c1", id, name, "Acme", "logo", address)

    /**
     * Records the first argument of assignUserToSite as the site id and answers success.
     */
    private fun repos(sites: List<SuggestedSite>) = fake<CompanyRepository>(
        "getSuggestedSitesForUser" to { _ -> sites.right() },
        "assignUserToSite" to { args -> assigned.add(args[0] as String); Unit.right() },
    ) to fake<AuthRepository>("getCurrentAuth" to { _ -> Auth("u1", "a@b.c", Token("t", "r", 3600, 0)).right() })

    @Test
    fun `a single site is assigned automatically, several need a choice`() = runBlocking {
        val (company, auth) = repos(listOf(site("s1", "HQ", null)))
        assertEquals(Either.Right(SiteAssignmentResult.AutomaticallyAssigned), GetSiteAssignmentData(company, auth).execute(BaseUseCase.None()))
        // Exactly the one site was assigned.
        assertEquals(listOf("s1"), assigned)

        // The company name and logo for ActionRequired come from the sites, which all carry the
        // same pair.
        val two = listOf(site("s1", "HQ", null), site("s2", "Plant", "Main St 1"))
        val (company2, auth2) = repos(two)
        assertEquals(
            Either.Right(SiteAssignmentResult.ActionRequired(CompanyAndSites("Acme", "logo", two))),
            GetSiteAssignmentData(company2, auth2).execute(BaseUseCase.None()),
        )
        // Still only the earlier assignment: with two sites nothing is assigned.
        assertEquals(listOf("s1"), assigned)
    }

    @Test
    fun `sites are searched by name or address, ignoring case`() = runBlocking {
        val (company, auth) = repos(listOf(site("s1", "HQ", null), site("s2", "Plant", "Main St 1")))
        val filter = FilterSites(auth, company)
        // "main" matches the second site's address regardless of case; the first site's null
        // address does not stop the search.
        assertEquals(listOf("s2"), (filter.execute(FilterSites.FilterSitesParams("main")) as Either.Right).b.sites.map { it.siteId })
        // The leading space in " hq" does not prevent a match on the name "HQ".
        assertEquals(listOf("s1"), (filter.execute(FilterSites.FilterSitesParams(" hq")) as Either.Right).b.sites.map { it.siteId })
        // An empty query keeps every site.
        assertEquals(2, (filter.execute(FilterSites.FilterSitesParams("")) as Either.Right).b.sites.size)
    }
}
