// Stand-in for the app's backend: the follow graph, follow suggestions, rides shared with a
// community, and the blacklist.
package com.elviren.stubs.backend

import java.time.OffsetDateTime

/** Users [id] shared a matched trip with. */
private fun Store.travelledWith(id: String): Set<String> = matches.values.flatMap { m ->
    val people = (listOf(m.driverIntentId) + m.riders.keys).mapNotNull { intents[it]?.data?.userId }
    if (id in people) people else emptyList()
}.toSet() - id

/**
 * The intents of community [communityId]: "followers-X" holds what X shared with their followers,
 * "following-X" what the people X follows shared with theirs.
 */
private fun Store.communityIntents(communityId: String): List<Intent> {
    val owners = when {
        communityId.startsWith("followers-") -> listOf(communityId.removePrefix("followers-"))
        communityId.startsWith("following-") -> user(communityId.removePrefix("following-")).following.toList()
        else -> throw notFound("community", communityId)
    }
    val now = now()
    return owners.flatMap { owner -> shares.filter { it.first == "followers-$owner" }.mapNotNull { intents[it.second] } }
        .filter { it.data.origin.time.isAfter(now) }
        .distinctBy { it.id }
}

private fun Store.communityIntentJson(i: Intent) = linkedMapOf(
    "inviteUrl" to inviteUrl(i), "role" to i.data.role, "userId" to i.data.userId,
    "origin" to pointJson(i.data.origin).apply { remove("externalId"); remove("providesParkingPlace") },
    "destination" to pointJson(i.data.destination).apply { remove("externalId"); remove("providesParkingPlace") },
    "intentId" to i.id,
)

fun registerCommunityRoutes(server: BackendServer) {
    val store = server.store
    with(server) {
        route("GET", "community:/communities/suggest") { call ->
            val me = store.user(call.userId)
            val rode = store.travelledWith(me.id)
            val colleagues = store.company(me)?.let { c ->
                val companyIds = setOf(c.id) + store.groupsOf(me).flatMap { it.companyIds }
                store.users.values.filter { store.company(it)?.id in companyIds }.map { it.id }
            }.orEmpty()
            (rode.toList() + colleagues).distinct()
                .filter { it != me.id && it in store.users && it !in me.following && !store.blocked(me.id, it) }
                .map { store.memberJson(it, me.id) }
        }
        route("POST", "community:/communities/follow") { call ->
            val me = store.user(call.ownId(call.body().str("userId") ?: call.userId))
            val ids = call.body().strs("following") + call.body().strs("contactUserIds")
            ids.forEach { store.user(it) }
            me.following += ids.filter { it != me.id }
            me.following.map { store.memberJson(it, me.id) }
        }
        route("POST", "community:/communities/unfollow") { call ->
            val me = store.user(call.ownId(call.body().str("userId") ?: call.userId))
            me.following -= (call.body().strs("unfollowing") + call.body().strs("contactUserIds")).toSet()
            me.following.map { store.memberJson(it, me.id) }
        }
        route("GET", "community:/communities/{cid}/intents") { call ->
            val me = call.userId
            store.communityIntents(call.p("cid")).filter { !store.blocked(me, it.data.userId) }.map { store.communityIntentJson(it) }
        }
        route("POST", "community:/communities/{cid}/intents/{intentId}") { call ->
            val cid = call.p("cid")
            if (cid != "followers-${call.userId}") throw ApiError(403, "SECURITY_FORBIDDEN", "rides are shared with one's own followers")
            val intent = store.intents[call.p("intentId")] ?: throw notFound("intent", call.p("intentId"))
            call.ownId(intent.data.userId)
            store.shares += cid to intent.id
            linkedMapOf("communityId" to cid, "intentId" to intent.id)
        }
        route("GET", "community:/communities/blacklist") { call ->
            val id = call.ownId(call.q("userId") ?: call.userId)
            store.blacklist.filter { it.value.first == id }.map { (entry, v) ->
                linkedMapOf("firstName" to v.second, "lastName" to v.third, "blacklistEntryId" to entry)
            }
        }
        route("POST", "community:/communities/blacklist") { call ->
            val body = call.body()
            val id = call.ownId(body.str("userId") ?: call.userId)
            val first = body.str("firstName")?.trim().orEmpty()
            val last = body.str("lastName")?.trim().orEmpty()
            if (first.isEmpty() || last.isEmpty()) throw badRequest("first and last name are needed")
            if (store.blacklist.values.any { it.first == id && it.second.equals(first, true) && it.third.equals(last, true) }) {
                throw constraintViolation("Blacklist", "name", "unique", "$first $last is already blocked")
            }
            val entry = store.nextId()
            store.blacklist[entry] = Triple(id, first, last)
            // Coming trips with the blocked person are undone; both rides look for other matches.
            val now = store.now()
            store.matches.values.toList().filter { store.intents[it.driverIntentId]?.data?.origin?.time?.isAfter(now) == true }.forEach { m ->
                val driver = store.intents[m.driverIntentId]!!.data.userId
                m.riders.keys.toList().forEach { pid ->
                    if (store.blocked(driver, store.intents[pid]!!.data.userId)) m.riders.remove(pid)
                }
                if (m.riders.isEmpty()) store.matches.remove(m.id)
            }
            store.runMatching()
            linkedMapOf("firstName" to first, "lastName" to last, "blacklistEntryId" to entry)
        }
        route("DELETE", "community:/communities/blacklist/{id}") { call ->
            val entry = store.blacklist[call.p("id")] ?: throw notFound("blacklist entry", call.p("id"))
            call.ownId(entry.first)
            store.blacklist.remove(call.p("id"))
            store.runMatching()
            call.p("id")
        }
    }
}
