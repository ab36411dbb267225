// Stand-in for the app's backend: users, SMS verification, devices, user properties, site
// assignment, gamification, notification settings, campaigns, chat accounts and health.
package com.elviren.stubs.backend

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlin.math.roundToInt

private val DEFAULT_SETTINGS = linkedMapOf<String, Any?>(
    "maxDetourMinutes" to 10, "minSharedDurationPercentage" to 50, "matchingOption" to "all",
    "matchingGroups" to emptyList<String>(), "lightSequence" to false, "acceptedGender" to "all",
    "automaticShiftOnly" to false, "claimsPayment" to false, "offersPayment" to false, "autoConfirm" to true,
)

/** Merges a RideSettingsRemoteRequest into the user's stored settings (null fields keep their value). */
private fun User.applySettings(request: Map<*, *>?) {
    if (rideSettings.isEmpty()) rideSettings.putAll(DEFAULT_SETTINGS)
    request?.forEach { (k, v) ->
        val key = k.toString()
        if (v != null && key in DEFAULT_SETTINGS) rideSettings[key] = if (v is Double) v.roundToInt() else v
    }
    rideSettings["matchingOption"] = if ((rideSettings["matchingGroups"] as? List<*>).isNullOrEmpty()) "all" else "group"
}

/** Applies the fields of a PersonRemoteItemRequest or RegionRemoteRequest body that it carries. */
private fun Store.applyProfile(user: User, body: Map<*, *>) {
    body.str("firstName")?.let { user.firstName = it }
    body.str("lastName")?.let { user.lastName = it }
    if (body.containsKey("displayName")) user.displayName = body.str("displayName")
    body.str("gender")?.let { user.gender = it }
    body.str("image")?.takeIf { it.isNotBlank() && !it.startsWith("http") }?.let { user.imageId = storeImage(it) }
    if (body.containsKey("profileText")) user.profileText = body.str("profileText")
    if (body.containsKey("isSmoker")) user.isSmoker = body.bool("isSmoker")
    if (body.containsKey("allergies")) user.allergies = body.str("allergies")
    body.str("timeLocale")?.let { user.timeLocale = it }
    body.str("unitOfLengthLocale")?.let { user.unitOfLengthLocale = it }
    body.str("locale")?.let { user.locale = it }
    body.obj("payment")?.let { user.paypal = it.obj("paypalDonation")?.str("username") }
    // A profile body always carries the whole phone entry (absent: no number); a region body only when set.
    val regionBody = listOf("timeLocale", "unitOfLengthLocale", "locale").any { body.containsKey(it) }
    if (body.containsKey("sms") || !regionBody) {
        val sms = body.obj("sms")
        val number = sms?.str("detail")
        if (number != user.smsNumber) user.smsVerified = false
        user.smsNumber = number
        user.smsUsageTypes = sms?.strs("usageTypes").orEmpty()
    }
    user.applySettings(body.obj("rideSettings"))
}

fun Store.siteJson(site: Site?) = site?.let {
    linkedMapOf(
        "siteId" to it.id, "companyId" to it.companyId, "companyName" to companies[it.companyId]?.name,
        "address" to addressText(it.place), "name" to it.name, "shy" to it.shy,
    )
}

fun addressText(p: Place) = listOf("${p.street} ${p.houseNumber}".trim(), "${p.postalCode} ${p.city}".trim())
    .filter { it.isNotEmpty() }.joinToString(", ").ifEmpty { p.label }

fun Store.companyJson(company: Company?) = linkedMapOf(
    "companyId" to company?.id?.toString(), "logo2URL" to company?.logo2URL, "logoURL" to company?.logoURL,
    "name" to company?.name,
)

/** MemberRemote of [id] as [viewer] sees it. */
fun Store.memberJson(id: String, viewer: String): Map<String, Any?> {
    val u = user(id)
    return linkedMapOf(
        "blocked" to blocked(viewer, id), "company" to companyJson(company(u)), "firstName" to u.firstName,
        "imageURL" to imageUrl(u.imageId), "lastName" to u.lastName, "name" to u.name,
        "phoneNumber" to u.smsNumber?.takeIf { u.smsVerified }, "userId" to u.id, "profileText" to u.profileText,
        "allergies" to u.allergies, "isSmoker" to u.isSmoker, "phoneNumberVerified" to u.smsVerified,
    )
}

/** ForeignUserRemote of [id], with the cost of the trip part they share when one is given. */
fun Store.foreignUserJson(id: String, cost: Map<String, Any?>? = null): Map<String, Any?> {
    val u = user(id)
    val company = company(u)
    return linkedMapOf(
        "companyLogo2URL" to company?.logo2URL, "companyLogoURL" to company?.logoURL, "companyName" to company?.name,
        "cost" to cost, "firstName" to u.firstName, "gender" to u.gender, "imageURL" to imageUrl(u.imageId),
        "lastName" to u.lastName, "phoneNumber" to (u.smsNumber?.takeIf { u.smsVerified } ?: ""), "userId" to u.id,
        "profileText" to u.profileText, "allergies" to u.allergies, "isSmoker" to u.isSmoker,
        "phoneNumberVerified" to u.smsVerified, "site" to siteJson(site(u)),
    )
}

fun Store.followers(id: String) = users.values.filter { id in it.following }.map { it.id }

/** Matching groups that hold the user's company. */
fun Store.groupsOf(user: User) = company(user)?.let { c -> groups.filter { c.id in it.companyIds } }.orEmpty()

/** PersonRemoteItemResponse of [user]. */
fun Store.personJson(user: User): Map<String, Any?> {
    val company = company(user)
    val groupsOfUser = groupsOf(user)
    val points = points(user.id)
    return linkedMapOf(
        "displayName" to (user.displayName ?: user.name), "firstName" to user.firstName, "gender" to user.gender,
        "lastName" to user.lastName, "site" to siteJson(site(user)), "userId" to user.id,
        "imageURL" to imageUrl(user.imageId),
        "sms" to user.smsNumber?.let { linkedMapOf("verified" to user.smsVerified, "detail" to it, "usageTypes" to user.smsUsageTypes) },
        "rideSettings" to user.rideSettings,
        "availableMatchingGroups" to groupsOfUser.associate { it.id to it.name },
        "matchingGroupChoices" to groupsOfUser.map { g ->
            val members = g.companyIds.mapNotNull { companies[it] }
            linkedMapOf(
                "companies" to members.map { it.name },
                "companiesWithSites" to members.map { c ->
                    linkedMapOf("name" to c.name, "sites" to sites.values.filter { it.companyId == c.id }.map { it.name })
                },
                "name" to g.name, "id" to g.id,
            )
        },
        "follower" to linkedMapOf("communityId" to "followers-${user.id}", "members" to followers(user.id).map { memberJson(it, user.id) }),
        "following" to linkedMapOf("communityId" to "following-${user.id}", "members" to user.following.filter { it in users }.map { memberJson(it, user.id) }),
        "timeLocale" to user.timeLocale, "unitOfLengthLocale" to user.unitOfLengthLocale,
        "gamification" to linkedMapOf(
            "points" to points,
            "status" to linkedMapOf(
                "experience" to user.optIns["Experience"], "leaderboard" to user.optIns["Leaderboard"],
                "lottery" to user.optIns["Lottery"], "sharedDistance" to user.optIns["SharedDistance"],
            ),
        ),
        "locale" to user.locale, "b2cFree" to (company == null), "properties" to user.properties,
        "features" to company?.features.orEmpty(),
        "payment" to linkedMapOf(
            "paypalDonation" to user.paypal?.let { mapOf("username" to it) },
            "availablePaymentTypes" to company?.paymentTypes.orEmpty(),
        ),
        "isSmoker" to user.isSmoker, "profileText" to user.profileText, "allergies" to user.allergies,
    )
}

// ---- gamification: points from shared kilometres of completed trips ----

/** Metres the user shared in completed matched trips that ended within [from, to). */
fun Store.sharedMeters(userId: String, from: OffsetDateTime? = null, to: OffsetDateTime? = null): Double =
    matches.values.sumOf { m ->
        val driver = intents[m.driverIntentId] ?: return@sumOf 0.0
        val end = driver.data.destination.time
        if (end.isAfter(now()) || (from != null && end.isBefore(from)) || (to != null && !end.isBefore(to))) return@sumOf 0.0
        m.riders.entries.sumOf { (pid, legs) ->
            val passenger = intents[pid]
            if (passenger != null && (driver.data.userId == userId || passenger.data.userId == userId)) meters(legs.first, legs.second) else 0.0
        }
    }

fun Store.points(userId: String): Map<String, Any?> {
    val now = now().withOffsetSameInstant(ZoneOffset.UTC)
    val monthStart = now.withDayOfMonth(1).toLocalDate().atStartOfDay().atOffset(ZoneOffset.UTC)
    val km = sharedMeters(userId) / 1000
    return linkedMapOf(
        "experience" to km * experiencePerKm,
        "experienceLast30" to sharedMeters(userId, now.minusDays(30)) / 1000 * experiencePerKm,
        "experienceThisMonth" to sharedMeters(userId, monthStart) / 1000 * experiencePerKm,
        "savedCO2" to (km * co2GramsPerKm).roundToInt(), "sharedDistance" to (km * 1000).roundToInt(),
        "sharedDistanceKM" to km.roundToInt(), "sharedDistanceMI" to (km / 1.609344).roundToInt(),
    )
}

/** Leaderboard of users who accepted it, by experience in [from, to); positions start at 1. */
private fun Store.leaderboard(from: OffsetDateTime?, to: OffsetDateTime?): List<Map<String, Any?>> =
    users.values.filter { it.optIns["Leaderboard"] == "accept" }
        .map { it to (sharedMeters(it.id, from, to) / 1000 * experiencePerKm).roundToInt() }
        .sortedByDescending { it.second }
        .mapIndexed { i, (u, sum) ->
            linkedMapOf("pos" to i + 1, "nickname" to (u.displayName ?: u.firstName), "sum" to sum, "userId" to u.id, "imageURL" to imageUrl(u.imageId))
        }

private fun Store.leaderboards(): Map<String, List<Map<String, Any?>>> {
    val monthStart = now().withOffsetSameInstant(ZoneOffset.UTC).withDayOfMonth(1).toLocalDate().atStartOfDay().atOffset(ZoneOffset.UTC)
    return linkedMapOf(
        "lastMonth" to leaderboard(monthStart.minusMonths(1), monthStart),
        "thisMonth" to leaderboard(monthStart, null),
        "allTime" to leaderboard(null, null),
    )
}

fun registerUserRoutes(server: BackendServer) {
    val store = server.store
    with(server) {
        route("POST", "userdata:/users") { call ->
            val body = call.body()
            val id = call.userId
            val user = store.users[id] ?: User(id).also { store.users[id] = it }
            user.email = user.email ?: call.tokenEmail
            store.applyProfile(user, body)
            // The backend tells the sign-in service that the account has finished its first steps.
            de.talvario.sdk.android.SignInStore.bySub(id)?.customFields?.put("twogoRegistrationCompleted", "true")
            body.str("siteToken")?.takeIf { it.isNotBlank() }?.let { token ->
                store.sites.values.firstOrNull { it.token == token }?.let { user.siteId = it.id }
            }
            for ((key, name) in listOf("homeAddress" to "HOME", "workAddress" to "WORK")) {
                val address = body.obj(key) ?: continue
                val poi = store.pois.values.firstOrNull { it.ownerId == id && it.name == name } ?: Poi(store.nextId(), id)
                poi.name = name
                poi.comment = address.str("comment")
                poi.addressText = address.str("label") ?: ""
                poi.at = LatLon.of(address.obj("location"))
                poi.place = store.nearestPlace(poi.at).copy(label = poi.addressText.ifEmpty { name })
                store.pois[poi.id] = poi
            }
            store.notificationTypes.forEach { t ->
                user.subscriptions.getOrPut(t.str("notificationType")!!) { t.strs("defaultChannels") }
            }
            store.personJson(user)
        }
        route("PUT", "userdata:/users") { call ->
            val user = store.user(call.userId)
            store.applyProfile(user, call.body())
            store.personJson(user)
        }
        route("GET", "userdata:/users/{userId}") { call -> store.personJson(store.user(call.p("userId"))) }
        route("DELETE", "userdata:/users/{userId}") { call ->
            val id = call.ownId(call.p("userId"))
            store.users.remove(id)
            store.vehicles.values.removeIf { it.ownerId == id }
            store.pois.values.removeIf { it.ownerId == id }
            store.intents.values.filter { it.data.userId == id }.forEach { store.deleteIntent(it.id) }
            store.templates.values.removeIf { it.data.userId == id }
            store.users.values.forEach { it.following.remove(id) }
            store.blacklist.values.removeIf { it.first == id }
            id
        }
        route("DELETE", "userdata:/users/{userId}/images") { call ->
            val user = store.user(call.ownId(call.p("userId")))
            user.imageId?.let { store.images.remove(it) }
            user.imageId = null
            mapOf("imageURL" to null)
        }
        route("POST", "userdata:/users/{userId}/assign") { call ->
            val user = store.user(call.ownId(call.p("userId")))
            val body = call.body()
            val site = body.str("siteToken")?.let { t -> store.sites.values.firstOrNull { it.token == t } }
                ?: body.str("siteId")?.let { store.sites[it.toIntOrNull()] }
                ?: throw ApiError(404, "SITE_NOT_FOUND", "no site for this token or id")
            user.siteId = site.id
            body.str("externalId")?.let { user.externalId = it }
            // A shy site travels within its company's first matching group only.
            if (site.shy) user.rideSettings["matchingGroups"] = store.groupsOf(user).take(1).map { it.id }
            user.applySettings(null)
            store.personJson(user)
        }
        route("POST", "userdata:/users/contacts/resend") { call ->
            val user = store.user(call.ownId(call.q("userId") ?: call.userId))
            val number = call.body().str("detail") ?: throw badRequest("detail missing")
            if (user.smsVerified && user.smsNumber == number) {
                return@route linkedMapOf("verified" to true, "detail" to number, "type" to "SMS", "contactId" to "")
            }
            val pending = store.sms[user.id]?.takeIf { it.number == number }
            if (pending != null && pending.resends >= 3) throw ApiError(429, "VERIFICATION_TOO_MANY_RESENDS", "too many SMS resends")
            val code = (10000..99999).random().toString()
            val verification = pending?.also { it.code = code; it.resends++ } ?: SmsVerification(UUID.randomUUID().toString(), number, code)
            store.sms[user.id] = verification
            // The code only goes to the server log here and no text message is sent, whereas the
            // real backend sends the code to the number by SMS.
            BackendServer.log.info("SMS to $number: your verification code is $code")
            linkedMapOf("verified" to false, "detail" to number, "type" to "SMS", "contactId" to verification.contactId)
        }
        route("POST", "userdata:/users/contacts/verify") { call ->
            val user = store.user(call.ownId(call.q("userId") ?: call.userId))
            val body = call.body()
            val pending = store.sms[user.id]?.takeIf { it.contactId == body.str("contactId") }
                ?: throw ApiError(400, "VERIFICATION_NO_VERIFICATION_PENDING", "no verification pending for this contact")
            if (pending.code != body.str("verificationCode")?.trim()) {
                // A wrong code ends the verification: a new SMS must be requested.
                store.sms.remove(user.id)
                throw ApiError(400, "VERIFICATION_NO_VERIFICATION_PENDING", "wrong verification code")
            }
            store.sms.remove(user.id)
            user.smsNumber = pending.number
            user.smsVerified = true
            linkedMapOf("verified" to true, "detail" to pending.number)
        }
        route("POST", "userdata:/users/devices/{deviceId}") { call ->
            val user = store.user(call.userId)
            val body = call.body()
            user.devices[call.p("deviceId")] = body.str("deviceType") ?: "android"
            linkedMapOf("deviceId" to call.p("deviceId"), "deviceType" to user.devices[call.p("deviceId")])
        }
        route("PUT", "userproperty:/users/{userId}/properties") { call ->
            val user = store.user(call.ownId(call.p("userId")))
            val body = call.body()
            val key = body.str("key") ?: throw badRequest("key missing")
            user.properties[key] = body.str("value") ?: throw badRequest("value missing")
            linkedMapOf("key" to key, "value" to user.properties[key])
        }
        route("POST", "gamification:/users/gamification/optin") { call ->
            val user = store.user(call.userId)
            val type = call.body().let { it.str("type") ?: it.str("value") } ?: throw badRequest("type missing")
            user.optIns[type] = "accept"
            store.personJson(user)
        }
        route("DELETE", "gamification:/users/gamification/optin") { call ->
            val user = store.user(call.userId)
            user.optIns[call.q("type") ?: throw badRequest("type missing")] = "decline"
            store.personJson(user)
        }
        route("GET", "gamification:/users/{userId}/categorized-leaderboard") { call ->
            val id = call.p("userId")
            store.user(id)
            store.leaderboards().mapValues { (_, board) ->
                board.firstOrNull { it["userId"] == id }
                    ?: linkedMapOf("pos" to 0, "nickname" to store.user(id).firstName, "sum" to 0, "userId" to id, "imageURL" to null)
            }
        }
        route("GET", "gamification:/users/categorized-leaderboard") { store.leaderboards() }
        route("GET", "nconfig:/types") {
            linkedMapOf("types" to store.notificationTypes.map { t ->
                linkedMapOf("notificationType" to t.str("notificationType"), "mandatoryChannels" to t.strs("mandatoryChannels"), "mandatoryOnce" to t.bool("mandatoryOnce"))
            })
        }
        route("GET", "nconfig:/subscriptions") { call -> subscriptionsJson(store, store.user(call.ownId(call.q("userId") ?: call.userId))) }
        route("PUT", "nconfig:/subscriptions") { call ->
            val user = store.user(call.ownId(call.q("userId") ?: call.userId))
            for (t in call.body().objs("types")) {
                val type = t.str("notificationType") ?: continue
                val known = store.notificationTypes.firstOrNull { it.str("notificationType") == type } ?: throw notFound("notification type", type)
                // Mandatory channels stay subscribed whatever the request says.
                user.subscriptions[type] = (t.strs("channels") + known.strs("mandatoryChannels")).distinct()
            }
            subscriptionsJson(store, user)
        }
        route("GET", "site:/sites/suggest") { call ->
            val user = store.user(call.ownId(call.q("userId") ?: call.userId))
            val domain = (user.email ?: call.tokenEmail)?.substringAfter('@')?.lowercase()
            val ofCompany = store.company(user)?.let { c -> store.sites.values.filter { it.companyId == c.id } }.orEmpty()
            val ofDomain = store.sites.values.filter { s -> store.companies[s.companyId]?.emailDomains?.any { it.equals(domain, true) } == true }
            (ofCompany.ifEmpty { ofDomain }.ifEmpty { store.sites.values.filter { !it.shy } }).map { s ->
                linkedMapOf("name" to s.name, "siteId" to s.id.toString(), "company" to store.companyJson(store.companies[s.companyId]), "address" to addressText(s.place))
            }
        }
        route("GET", "campaign:/campaigns/contents") { call ->
            val user = store.user(call.ownId(call.q("userId") ?: call.userId))
            val now = store.now()
            val channel = call.q("channel")
            store.campaigns.filter { c ->
                (channel == null || c.str("channel") == channel) &&
                    !time(c.str("startDate")).isAfter(now) && time(c.str("expirationDate")).isAfter(now) &&
                    (c.list("companyIds").isEmpty() || c.list("companyIds").any { (it as Number).toInt() == store.company(user)?.id })
            }.map { c ->
                linkedMapOf(
                    "startDate" to c.str("startDate"), "expirationDate" to c.str("expirationDate"), "message" to c.str("message"),
                    "channel" to c.str("channel"), "subject" to c.str("subject"), "type" to c.str("type"),
                )
            }
        }
        route("POST", "chat:/chat/users", Shape.BARE) { call ->
            val body = call.body()
            val user = store.user(call.ownId(body.str("userId") ?: body.str("uid") ?: call.userId))
            linkedMapOf("uid" to user.id, "name" to (body.str("userName") ?: body.str("name") ?: user.name), "email" to (body.str("userEmail") ?: body.str("email") ?: user.email))
        }
        route("POST", "chat:/chat/authenticate", Shape.BARE) { call ->
            val body = call.body()
            val user = store.user(call.ownId(body.str("userId") ?: body.str("uid") ?: call.userId))
            val token = user.chatToken ?: "${user.id}_${UUID.randomUUID()}".also { user.chatToken = it }
            linkedMapOf("uid" to user.id, "authToken" to token)
        }
        route("GET", "system:/health", Shape.BARE) { linkedMapOf("status" to server.health) }
    }
}

private fun subscriptionsJson(store: Store, user: User) = linkedMapOf(
    "types" to store.notificationTypes.map { t ->
        val type = t.str("notificationType")!!
        linkedMapOf("channels" to (user.subscriptions[type] ?: t.strs("defaultChannels")), "notificationType" to type)
    },
)

/** A user id from the path or query, which must be the token's own user. */
fun Call.ownId(id: String): String {
    if (id != userId) throw ApiError(403, "SECURITY_FORBIDDEN", "user $userId may not act for $id")
    return id
}
