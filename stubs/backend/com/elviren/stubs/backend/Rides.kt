// Stand-in for the app's backend: ride intents, sequences, recurrences, decisions, matching of
// offers and requests, matched trips, live locations, ride search, alternatives and ratings.
package com.elviren.stubs.backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.roundToInt

const val WALK_LIMIT_M = 500.0
const val TIME_TOLERANCE_MIN = 30L
const val CONCRETE_DAYS = 14L
const val PLACEHOLDER_DAYS = 56L
private val UNTIL_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
private val WEEKDAYS = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

fun address2(p: Place) = linkedMapOf(
    "street" to p.street, "city" to p.city, "zip" to p.postalCode, "label" to p.label, "country" to p.country,
    "houseNumber" to p.houseNumber, "placeLabel" to p.label,
)

fun Store.pointJson(p: Point, time: OffsetDateTime = p.time, providesParking: Boolean? = null) = linkedMapOf(
    "comment" to p.comment, "poiName" to p.poiName, "externalId" to "", "dateTime" to time.iso(), "label" to p.label,
    "address" to (p.address ?: address2(nearestPlace(p.at))), "location" to loc(p.at), "providesParkingPlace" to providesParking,
)

/** A point from a CreateStartEndPointRemote / UpdateStartEndPointRemote body. */
fun Store.readPoint(m: Map<*, *>?, old: Point? = null): Point {
    m ?: throw badRequest("origin or destination missing")
    val at = LatLon.of(m.obj("location"))
    val place = nearestPlace(at)
    val moved = old == null || meters(old.at, at) > 1
    val address = m.obj("address") ?: (if (moved) address2(place) else old?.address)
    return Point(
        m.str("label") ?: (if (moved) null else old?.label) ?: place.label, at, time(m.str("dateTime")),
        m.str("comment"), m.str("poiName") ?: if (moved) null else old?.poiName, address,
    )
}

private fun isDriverRole(role: String) = role == "driver" || role == "driver_or_passenger"
private fun isPassengerRole(role: String) = role == "passenger" || role == "driver_or_passenger"

/** Reads the car of a leg ({"ownCar": ...} / {"poolCar": ...} / {"tempCar": ...}) into [data]. */
private fun Store.readCar(data: IntentData, car: Map<*, *>?) {
    val own = car?.obj("ownCar")
    val pool = car?.obj("poolCar")
    val temp = car?.obj("tempCar")
    data.poolCarRequest = if (pool != null) true else if (own != null || temp != null) false else null
    data.car = when {
        own != null -> vehicles[own.str("carId")]?.let { v ->
            linkedMapOf(
                "type" to "ownCar", "id" to v.id, "description" to v.description, "licensePlate" to v.licensePlate,
                "freeSeats" to (own.int("freeSeats") ?: v.freeSeats).toString(), "imageURL" to (imageUrl(v.imageId) ?: ""),
                "engineType" to v.engineType,
            )
        }
        pool != null -> {
            val seats = pool.int("freeSeats") ?: 3
            val site = users[data.userId]?.let { site(it) }
            val busy = intents.values.filter { it.data.poolCarRequest == true && overlaps(it.data, data) }.mapNotNull { it.data.car?.get("id")?.toString() }
            val free = site?.poolCars?.firstOrNull { it.str("id") !in busy }
            if (free != null) linkedMapOf(
                "type" to "poolCar", "id" to free.str("id"), "description" to free.str("description"),
                "licensePlate" to free.str("licensePlate"), "freeSeats" to seats.toString(), "imageURL" to "",
            ) else linkedMapOf( // requested, none assigned yet
                "type" to "tempCar", "id" to "", "description" to "", "licensePlate" to "", "freeSeats" to seats.toString(), "imageURL" to "",
            )
        }
        temp != null -> linkedMapOf(
            "type" to "tempCar", "id" to "temp-${temp.str("licensePlate")}", "description" to temp.str("description"),
            "licensePlate" to temp.str("licensePlate"), "freeSeats" to (temp.int("freeSeats") ?: 3).toString(), "imageURL" to "",
        )
        else -> null
    }
}

private fun overlaps(a: IntentData, b: IntentData) =
    a.origin.time.isBefore(b.destination.time) && b.origin.time.isBefore(a.destination.time)

/** The intent fields of a create or update body, with [leg] giving the route. */
private fun Store.readIntent(userId: String, body: Map<*, *>, leg: Map<*, *>, old: IntentData? = null): IntentData {
    val role = body.str("role") ?: old?.role ?: "passenger"
    if (role !in listOf("driver", "passenger", "driver_or_passenger")) throw badRequest("unknown role $role")
    val origin = readPoint(leg.obj("origin"), old?.origin)
    val destination = readPoint(leg.obj("destination"), old?.destination)
    val waypoints = leg.objs("waypoints").map { w ->
        val at = LatLon.of(w.obj("location"))
        val place = nearestPlace(at)
        Point(place.label, at, origin.time, null, null, address2(place))
    }
    val data = IntentData(userId, role, origin, destination, waypoints)
    data.maxDetourMinutes = body.int("maxDetourMinutes") ?: old?.maxDetourMinutes ?: 10
    data.businessTrip = body.bool("businessTrip") ?: old?.businessTrip ?: false
    data.acceptedGender = when (body.bool("onlyFemaleAccepted")) {
        true -> "female"
        false -> "all"
        null -> old?.acceptedGender ?: users[userId]?.rideSettings?.get("acceptedGender")?.toString() ?: "all"
    }
    data.claimsPayment = body.bool("claimsPayment") ?: old?.claimsPayment ?: false
    data.offersPayment = body.bool("offersPayment") ?: old?.offersPayment ?: false
    data.autoConfirm = if (body.containsKey("autoConfirm")) body.bool("autoConfirm") else old?.autoConfirm
    data.exclusivelyTravelWith = body.str("exclusivelyTravelWith") ?: old?.exclusivelyTravelWith
    if (isDriverRole(role)) readCar(data, leg.obj("car") ?: body.obj("car"))
    data.parkingSpace = if (isDriverRole(role)) parkingFor(data) else null
    return data
}

/** A driver arriving at a site with parking gets the first space no overlapping ride holds. */
private fun Store.parkingFor(data: IntentData): Map<String, Any?>? {
    val site = sites.values.firstOrNull { it.parkingSpaces.isNotEmpty() && meters(it.place.at, data.destination.at) < 150 } ?: return null
    val taken = intents.values.filter { it.data.userId != data.userId && overlaps(it.data, data) }.mapNotNull { it.data.parkingSpace?.get("parkingSpaceId") }
    return site.parkingSpaces.mapIndexed { i, ps ->
        linkedMapOf<String, Any?>("parkingSpaceId" to "${site.id}-${i + 1}", "location" to (ps.str("location") ?: site.name), "comment" to ps.str("comment"), "label" to ps.str("label"))
    }.firstOrNull { it["parkingSpaceId"] !in taken }
}

/** The rules the app turns into messages (ExceptionParsing): time in the past, too short, same place, conflicts. */
private fun Store.validate(obj: String, data: IntentData, ignore: Set<String> = emptySet(), checkPast: Boolean = true) {
    if (checkPast && data.origin.time.isBefore(now().minusMinutes(1))) {
        throw constraintViolation(obj, "time", "in_past", "the ride starts in the past")
    }
    if (!data.destination.time.isAfter(data.origin.time)) {
        throw constraintViolation(obj, "time", "time_interval_too_small", "arrival must be after departure")
    }
    if (meters(data.origin.at, data.destination.at) < 300) {
        throw constraintViolation(obj, "route", "walking_distance", "start and destination are within walking distance")
    }
    intents.values.firstOrNull { it.data.userId == data.userId && it.id !in ignore && overlaps(it.data, data) }?.let {
        throw constraintViolation(obj, "time", "conflict", "overlaps ride intent ${it.id}")
    }
}

// ---- matching ----

fun Store.matchOf(intentId: String) = matches.values.firstOrNull { it.driverIntentId == intentId || intentId in it.riders }

private fun seats(d: IntentData) = d.car?.str("freeSeats")?.toIntOrNull() ?: 3

private fun baseRoute(d: IntentData) = listOf(d.origin.at) + d.waypoints.map { it.at } + d.destination.at

/** Where p meets the route: segment index plus fraction, the point on the route and the distance to it. */
private fun onRoute(route: List<LatLon>, p: LatLon): Triple<Double, LatLon, Double> =
    route.zipWithNext().mapIndexed { i, (a, b) ->
        val (q, t) = project(p, a, b)
        Triple(i + t, q, meters(p, q))
    }.minBy { it.third }

/** Pick-up or drop-off for p: on the route when it is within walking distance, else p itself (a detour). */
private fun boarding(route: List<LatLon>, p: LatLon): Pair<Double, LatLon> {
    val (progress, q, dist) = onRoute(route, p)
    return progress to (if (dist <= WALK_LIMIT_M) q else p)
}

/** The driver's full path with every rider's pick-up and drop-off, in route order. */
private fun Store.fullPath(d: IntentData, riders: Collection<Pair<LatLon, LatLon>>): List<LatLon> {
    val route = baseRoute(d)
    val stops = riders.flatMap { listOf(it.first, it.second) }.map { boarding(route, it).first to it }
    val base = route.mapIndexed { i, p -> i.toDouble() to p }
    return (base + stops).sortedBy { it.first }.map { it.second }
}

/**
 * When the driver of [d] passes [p] on [path]: the driver's own departure and arrival times spread
 * over the path by distance (at least the straight-line driving time when detours make it longer).
 */
private fun timeAlong(d: IntentData, path: List<LatLon>, p: LatLon): OffsetDateTime {
    val i = path.indexOf(p).takeIf { it >= 0 } ?: return d.origin.time
    val total = pathMeters(path)
    val seconds = maxOf(ChronoUnit.SECONDS.between(d.origin.time, d.destination.time).toDouble(), total / CAR_MPS)
    return d.origin.time.plusSeconds(if (total == 0.0) 0 else (seconds * pathMeters(path.take(i + 1)) / total).toLong())
}

/**
 * Whether passenger intent [p] fits driver intent [d] on route and seats: returns the pick-up and
 * drop-off and the minutes between the passenger's departure and the driver passing the pick-up,
 * or null when the detour is too long or the passenger would ride backwards.
 */
private fun Store.fit(d: Intent, p: Intent): Triple<LatLon, LatLon, Long>? {
    val match = matches.values.firstOrNull { it.driverIntentId == d.id }
    val riders = match?.riders?.values.orEmpty()
    if (riders.size >= seats(d.data)) return null
    val route = baseRoute(d.data)
    val (fromProgress, pickUp) = boarding(route, p.data.origin.at)
    val (toProgress, dropOff) = boarding(route, p.data.destination.at)
    if (toProgress <= fromProgress) return null
    val before = pathMeters(fullPath(d.data, riders))
    val after = fullPath(d.data, riders + (pickUp to dropOff))
    if ((pathMeters(after) - before) / CAR_MPS / 60 > d.data.maxDetourMinutes) return null
    val driverAtPickUp = timeAlong(d.data, after, pickUp)
    val passengerAtPickUp = p.data.origin.time.plusSeconds((meters(p.data.origin.at, pickUp) / WALK_MPS).toLong())
    return Triple(pickUp, dropOff, ChronoUnit.MINUTES.between(passengerAtPickUp, driverAtPickUp))
}

/** Matching groups, travel-with choices, gender preferences and blacklists allow a and b together. */
private fun Store.compatible(a: Intent, b: Intent): Boolean {
    val ua = users[a.data.userId] ?: return false
    val ub = users[b.data.userId] ?: return false
    if (ua.id == ub.id || blocked(ua.id, ub.id)) return false
    fun allows(x: Intent, u: User, other: User): Boolean {
        if (x.data.acceptedGender == "female" && other.gender?.lowercase() != "female") return false
        val groupIds = (u.rideSettings["matchingGroups"] as? List<*>).orEmpty().map { it.toString() } + listOfNotNull(x.data.exclusivelyTravelWith)
        val otherCompany = company(other)?.id
        return groupIds.all { id -> id == other.id || groups.firstOrNull { it.id == id }?.companyIds?.contains(otherCompany) == true }
    }
    return allows(a, ua, ub) && allows(b, ub, ua)
}

private fun Store.addRider(d: Intent, p: Intent, pickUp: LatLon, dropOff: LatLon) {
    val match = matches.values.firstOrNull { it.driverIntentId == d.id } ?: Match(nextId(), d.id).also { matches[it.id] = it }
    match.riders[p.id] = pickUp to dropOff
}

/**
 * Matches open passenger requests with driver offers: for each unmatched request the offer with
 * the smallest time difference that fits; drivers who confirm manually (autoConfirm = false) get
 * a pending decision instead, and a match only once they accept.
 */
fun Store.runMatching() {
    val now = now()
    val open = intents.values.filter { it.data.origin.time.isAfter(now.minusMinutes(TIME_TOLERANCE_MIN)) }
    for (p in open.filter { isPassengerRole(it.data.role) && matchOf(it.id) == null }) {
        val drivers = open.filter { d ->
            d.id != p.id && isDriverRole(d.data.role) && matches.values.none { d.id in it.riders } && compatible(d, p) &&
                (p.joins == null || p.joins == d.id) && (d.joins == null || d.joins == p.id) &&
                decisions.none { it.driverIntentId == d.id && it.passengerIntentId == p.id && it.accepted == false }
        }
        val best = drivers.mapNotNull { d -> fit(d, p)?.let { d to it } }
            .filter { (d, f) -> d.id == p.joins || p.id == d.joins || abs(f.third) <= TIME_TOLERANCE_MIN }
            .minByOrNull { abs(it.second.third) } ?: continue
        val (d, f) = best
        if (d.data.autoConfirm == false && d.joins != p.id) {
            val decision = decisions.firstOrNull { it.driverIntentId == d.id && it.passengerIntentId == p.id }
            if (decision == null) decisions += Decision(nextId(), d.id, p.id)
            else if (decision.accepted == true) addRider(d, p, f.first, f.second)
        } else {
            addRider(d, p, f.first, f.second)
        }
    }
}

/** Removes an intent from its match (a driver's whole match goes) and from decisions, then rematches. */
fun Store.unmatch(id: String) {
    matches.values.removeIf { it.driverIntentId == id }
    matches.values.forEach { it.riders.remove(id) }
    matches.values.removeIf { it.riders.isEmpty() }
    decisions.removeIf { it.driverIntentId == id || it.passengerIntentId == id }
}

fun Store.deleteIntent(id: String) {
    val intent = intents.remove(id) ?: return
    intent.recurringIntentId?.let { templates[it]?.skipped?.add(intent.data.origin.time.toLocalDate()) }
    unmatch(id)
    shares.removeIf { it.second == id }
    intents.values.filter { it.nextSequenceLeg == id }.forEach { it.nextSequenceLeg = null }
    intents.values.filter { it.joins == intent.id }.forEach { it.joins = null }
}

// ---- JSON of intents, templates, decisions and trips ----

fun Store.recurrenceJson(t: Template) = linkedMapOf(
    "recurringEnd" to t.recurringEnd, "recurringStart" to t.recurringStart, "schedule" to t.schedule,
    "futurePlaceholderDates" to t.placeholderDates,
)

private fun Store.commonJson(d: IntentData) = linkedMapOf(
    "maxDetourMinutes" to d.maxDetourMinutes,
    "destination" to pointJson(d.destination, providesParking = sites.values.firstOrNull { meters(it.place.at, d.destination.at) < 150 }?.let { it.parkingSpaces.isNotEmpty() }),
    "origin" to pointJson(d.origin),
    "waypoints" to d.waypoints.map { linkedMapOf("label" to it.label, "address" to it.address, "location" to loc(it.at)) },
    "role" to d.role, "userId" to d.userId, "car" to d.car, "poolCarRequest" to d.poolCarRequest,
    "claimsPayment" to d.claimsPayment, "offersPayment" to d.offersPayment, "businessTrip" to d.businessTrip,
    "acceptedGender" to d.acceptedGender, "autoConfirm" to d.autoConfirm, "parkingSpace" to d.parkingSpace,
)

fun Store.inviteUrl(i: Intent) = "twogo://sharedride?inviteId=${i.inviteId}"

/** RideIntentRemoteResponse (or, without decisions, RideIntentSuggestionRemoteResponse). */
fun Store.intentJson(i: Intent, withDecisions: Boolean = true): Map<String, Any?> = commonJson(i.data).apply {
    put("intentId", i.id)
    put("sequenceId", i.sequenceId)
    put("sequencePos", i.sequencePos)
    put("nextSequenceLeg", i.nextSequenceLeg)
    put("recurringIntentId", i.recurringIntentId)
    put("recurringRideIntent", i.recurringIntentId?.let { templates[it] }?.let { recurrenceJson(it) })
    put("inviteUrl", inviteUrl(i))
    if (withDecisions) put("decisions", decisions.filter { it.driverIntentId == i.id }.mapNotNull { decisionJson(it) })
    else remove("autoConfirm")
}

fun Store.templateJson(t: Template): Map<String, Any?> = commonJson(t.data).apply {
    put("recurringIntent", recurrenceJson(t))
    put("recurringIntentId", t.id)
    put("sequenceId", t.sequenceId)
    put("sequencePos", t.sequencePos)
    put("nextSequenceLeg", t.nextSequenceLeg)
    put("decisions", emptyList<Any>())
}

private fun Store.decisionJson(d: Decision): Map<String, Any?>? {
    val driver = intents[d.driverIntentId] ?: return null
    val passenger = intents[d.passengerIntentId] ?: return null
    val route = baseRoute(driver.data)
    fun at(p: LatLon, time: OffsetDateTime) = Point(nearestPlace(p).label, p, time, null, null, address2(nearestPlace(p)))
    val pickUp = boarding(route, passenger.data.origin.at).second
    val dropOff = boarding(route, passenger.data.destination.at).second
    return linkedMapOf(
        "decisionId" to d.id,
        "options" to listOf(
            linkedMapOf(
                "role" to "passenger", "accepted" to d.accepted,
                "passengerOrigin" to pointJson(passenger.data.origin), "passengerDestination" to pointJson(passenger.data.destination),
                "origin" to pointJson(at(pickUp, passenger.data.origin.time)), "destination" to pointJson(at(dropOff, passenger.data.destination.time)),
            ),
        ),
        "intent" to linkedMapOf("intentId" to passenger.id),
        "user" to foreignUserJson(passenger.data.userId),
    )
}

private fun cost(driver: IntentData, passenger: IntentData, legs: Pair<LatLon, LatLon>): Map<String, Any?>? =
    if (driver.claimsPayment && passenger.offersPayment) {
        linkedMapOf("currency" to "EUR", "value" to (meters(legs.first, legs.second) / 1000 * 0.10 * 100).roundToInt() / 100.0)
    } else null

/** MatchedRideRemote of [intentId]'s match, as its owner sees it: walking and car sections, stops, route, users. */
fun Store.tripJson(intentId: String): Map<String, Any?> {
    val match = matchOf(intentId) ?: throw notFound("trip for intent", intentId)
    val driver = intents.getValue(match.driverIntentId)
    val path = fullPath(driver.data, match.riders.values)
    fun timeAt(p: LatLon): OffsetDateTime = timeAlong(driver.data, path, p)
    fun point(p: LatLon, time: OffsetDateTime, named: Point? = null): Point {
        val place = nearestPlace(p)
        return named?.takeIf { meters(it.at, p) < 1 }?.let { Point(it.label, p, time, it.comment, it.poiName, it.address) }
            ?: Point(place.label, p, time, null, null, address2(place))
    }
    val riders = match.riders.mapNotNull { (id, legs) -> intents[id]?.let { it to legs } }
    val stops = path.filter { p -> riders.any { it.second.first == p || it.second.second == p } }.distinct().map { p ->
        val named = riders.firstNotNullOfOrNull { (i, legs) -> if (legs.first == p) i.data.origin else if (legs.second == p) i.data.destination else null }
        val pt = point(p, timeAt(p), named)
        linkedMapOf(
            "comment" to pt.comment, "dateTime" to pt.time.iso(), "dropOffIds" to riders.filter { it.second.second == p }.map { it.first.data.userId },
            "label" to pt.label, "location" to loc(p), "pickUpIds" to riders.filter { it.second.first == p }.map { it.first.data.userId },
            "poiName" to pt.poiName,
        )
    }
    val vehicle = driver.data.car?.let { c ->
        linkedMapOf(
            "imageURL" to (c["imageURL"] ?: ""), "name" to (c["description"] ?: ""), "sign" to (c["licensePlate"] ?: ""),
            "type" to c["type"], "vehicleId" to (c["id"] ?: ""),
        )
    }
    fun carSection(from: Point, to: Point, sub: List<LatLon>, sectionCost: Map<String, Any?>?) = linkedMapOf(
        "cost" to sectionCost, "destination" to pointJson(to), "driverId" to driver.data.userId,
        "dropOffIds" to riders.filter { it.second.second == to.at }.map { it.first.data.userId },
        "meters" to pathMeters(sub).roundToInt(), "origin" to pointJson(from),
        "pickUpIds" to riders.filter { it.second.first == from.at }.map { it.first.data.userId },
        "route" to linkedMapOf(
            "meters" to pathMeters(sub).roundToInt(), "routeId" to "${match.id}-${sub.size}", "secs" to (pathMeters(sub) / CAR_MPS).roundToInt(),
            "shape64" to polyline(sub), "trafficSecs" to (pathMeters(sub) / CAR_MPS).roundToInt(), "waypoints" to sub.map { loc(it) },
        ),
        "routeType" to "car",
        "stops" to stops.filter { s -> LatLon.of(s["location"] as Map<*, *>).let { it != from.at && it != to.at && it in sub } },
        "vehicle" to vehicle,
    )
    fun walkSection(from: Point, to: Point) = linkedMapOf(
        "cost" to null, "destination" to pointJson(to), "driverId" to null, "dropOffIds" to emptyList<String>(),
        "meters" to meters(from.at, to.at).roundToInt(), "origin" to pointJson(from), "pickUpIds" to emptyList<String>(),
        "route" to null, "routeType" to "walking", "stops" to emptyList<Any>(), "vehicle" to null,
    )
    val own = intents.getValue(intentId)
    val users: List<Map<String, Any?>>
    val sections = ArrayList<Map<String, Any?>>()
    val total: Map<String, Any?>?
    if (intentId == driver.id) {
        sections += carSection(driver.data.origin, driver.data.destination, path, null)
        val costs = riders.mapNotNull { (i, legs) -> cost(driver.data, i.data, legs)?.get("value") as Double? }
        total = if (costs.isEmpty()) null else linkedMapOf("currency" to "EUR", "value" to (costs.sum() * 100).roundToInt() / 100.0)
        users = riders.map { (i, legs) -> foreignUserJson(i.data.userId, cost(driver.data, i.data, legs)) }
    } else {
        val legs = match.riders.getValue(intentId)
        val pickUp = point(legs.first, timeAt(legs.first), own.data.origin)
        val dropOff = point(legs.second, timeAt(legs.second), own.data.destination)
        total = cost(driver.data, own.data, legs)
        if (meters(own.data.origin.at, legs.first) > 1) {
            val walkStart = pickUp.time.minusSeconds((meters(own.data.origin.at, legs.first) / WALK_MPS).toLong())
            sections += walkSection(point(own.data.origin.at, walkStart, own.data.origin), pickUp)
        }
        sections += carSection(pickUp, dropOff, path.subList(path.indexOf(legs.first), path.indexOf(legs.second) + 1), total)
        if (meters(own.data.destination.at, legs.second) > 1) {
            val walkEnd = dropOff.time.plusSeconds((meters(own.data.destination.at, legs.second) / WALK_MPS).toLong())
            sections += walkSection(dropOff, point(own.data.destination.at, walkEnd, own.data.destination))
        }
        users = listOf(foreignUserJson(driver.data.userId)) +
            riders.map { (i, l) -> foreignUserJson(i.data.userId, cost(driver.data, i.data, l)) }
    }
    val first = sections.first()
    val last = sections.last()
    return linkedMapOf(
        "cost" to total, "destination" to last["destination"], "intentId" to intentId, "matchId" to match.id,
        "origin" to first["origin"],
        "seconds" to ChronoUnit.SECONDS.between(time((first["origin"] as Map<*, *>).str("dateTime")), time((last["destination"] as Map<*, *>).str("dateTime"))).toInt(),
        "sections" to sections, "users" to users, "payment" to null,
    )
}

// ---- recurrences ----

private fun untilDate(schedule: Map<*, *>): LocalDate? = schedule.str("until")?.let {
    runCatching { LocalDateTime.parse(it, UNTIL_FORMAT).toLocalDate() }.getOrElse { _ -> LocalDate.parse(it.take(10)) }
}

/** Dates on which template [t] runs, from its first ride to its end or the placeholder horizon. */
private fun occurrences(t: Template, today: LocalDate): List<LocalDate> {
    val days = t.schedule.str("weekday").orEmpty().split(',').map { WEEKDAYS.indexOf(it.trim()) + 1 }.filter { it > 0 }
    val start = t.data.origin.time.toLocalDate()
    val horizon = today.plusDays(PLACEHOLDER_DAYS)
    val end = untilDate(t.schedule)?.minusDays(1)?.let { minOf(it, horizon) } ?: horizon
    return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.filter { it.dayOfWeek.value in days }.toList()
}

private fun shifted(d: IntentData, days: Long, userId: String = d.userId) = IntentData(
    userId, d.role,
    Point(d.origin.label, d.origin.at, d.origin.time.plusDays(days), d.origin.comment, d.origin.poiName, d.origin.address),
    Point(d.destination.label, d.destination.at, d.destination.time.plusDays(days), d.destination.comment, d.destination.poiName, d.destination.address),
    d.waypoints.map { Point(it.label, it.at, it.time.plusDays(days), it.comment, it.poiName, it.address) },
).also {
    it.maxDetourMinutes = d.maxDetourMinutes; it.car = d.car; it.poolCarRequest = d.poolCarRequest
    it.businessTrip = d.businessTrip; it.acceptedGender = d.acceptedGender; it.claimsPayment = d.claimsPayment
    it.offersPayment = d.offersPayment; it.autoConfirm = d.autoConfirm; it.exclusivelyTravelWith = d.exclusivelyTravelWith
    it.parkingSpace = d.parkingSpace
}

/**
 * Expands every template into ride intents for the coming [CONCRETE_DAYS] days (one per date,
 * legs of a recurring sequence paired on the same date); later dates become placeholder dates.
 */
fun Store.expandRecurrences() {
    val today = now().toLocalDate()
    for (t in templates.values.toList()) {
        val dates = occurrences(t, today)
        for (date in dates.filter { !it.isBefore(today) && !it.isAfter(today.plusDays(CONCRETE_DAYS)) }) {
            if (date in t.skipped || intents.values.any { it.recurringIntentId == t.id && it.data.origin.time.toLocalDate() == date }) continue
            val days = ChronoUnit.DAYS.between(t.data.origin.time.toLocalDate(), date)
            val data = shifted(t.data, days)
            if (data.origin.time.isBefore(now())) continue
            if (intents.values.any { it.data.userId == t.data.userId && overlaps(it.data, data) }) continue
            val intent = Intent(nextId(), data).also { it.recurringIntentId = t.id }
            t.sequenceId?.let { seq ->
                intent.sequenceId = "$seq-$date"
                intent.sequencePos = t.sequencePos
                intents.values.firstOrNull { it.sequenceId == intent.sequenceId }?.let { other ->
                    if (t.sequencePos == 1) intent.nextSequenceLeg = other.id else other.nextSequenceLeg = intent.id
                }
            }
            intents[intent.id] = intent
        }
        t.placeholderDates = dates.filter { it.isAfter(today.plusDays(CONCRETE_DAYS)) }.map { it.toString() }
    }
    runMatching()
}

private fun Store.deleteTemplate(id: String) {
    templates.remove(id) ?: throw notFound("recurrence", id)
    val now = now()
    intents.values.filter { it.recurringIntentId == id && it.data.origin.time.isAfter(now) }.forEach { deleteIntent(it.id) }
}

// ---- search, alternatives, ratings ----

/** A free-text place ("lat,lon", a label, street or city the stand-in knows) as coordinates. */
fun Store.resolve(text: String): LatLon {
    LatLon.parse(text)?.let { return it }
    val words = text.lowercase().split(',', ' ').filter { it.length > 1 }
    return knownPlaces().maxByOrNull { p ->
        val hay = listOf(p.label, p.street, p.houseNumber, p.postalCode, p.city).joinToString(" ").lowercase()
        words.count { it in hay }
    }?.takeIf { p ->
        val hay = listOf(p.label, p.street, p.houseNumber, p.postalCode, p.city).joinToString(" ").lowercase()
        words.isNotEmpty() && words.count { it in hay } * 2 >= words.size
    }?.at ?: throw ApiError(400, "GEOCODER_FAILED_TO_RESOLVE_ROUTE", "cannot resolve '$text'")
}

private fun Store.searchUserJson(id: String): Map<String, Any?> {
    val u = user(id)
    val p = points(id)
    return linkedMapOf(
        "company" to companyJson(company(u)), "firstName" to u.firstName, "imageURL" to imageUrl(u.imageId),
        "lastName" to u.lastName, "userId" to u.id, "profileText" to u.profileText, "allergies" to u.allergies,
        "isSmoker" to u.isSmoker, "phoneNumberVerified" to u.smsVerified,
        "gamification" to linkedMapOf("experience" to (p["experience"] as Double).roundToInt(), "savedCO2" to p["savedCO2"], "sharedDistance" to p["sharedDistance"]),
    )
}

/** TwogoAlternativeRemoteResponse: [own] with times shifted by [minutes] and possibly another role. */
private fun Store.alternativeJson(own: Intent, minutes: Long, role: String): Map<String, Any?> {
    val d = own.data
    fun alt(p: Point) = linkedMapOf("location" to loc(p.at), "address" to (p.address ?: address2(nearestPlace(p.at))), "dateTime" to p.time.plusMinutes(minutes).iso(), "comment" to p.comment)
    val changes = linkedMapOf<String, Any?>(
        "origin" to if (minutes != 0L) linkedMapOf("label" to d.origin.label, "dateTime" to d.origin.time.plusMinutes(minutes).iso()) else null,
        "destination" to if (minutes != 0L) linkedMapOf("label" to d.destination.label, "dateTime" to d.destination.time.plusMinutes(minutes).iso()) else null,
        "role" to role.takeIf { it != d.role }, "maxDetourMinutes" to null,
    )
    val car = if (isDriverRole(role)) d.car ?: vehicles.values.firstOrNull { it.ownerId == d.userId && it.isDefault }?.let { v ->
        linkedMapOf("type" to "ownCar", "id" to v.id, "description" to v.description, "licensePlate" to v.licensePlate, "freeSeats" to v.freeSeats.toString(), "imageURL" to (imageUrl(v.imageId) ?: ""))
    } else null
    return linkedMapOf(
        "alternative" to linkedMapOf(
            "destination" to alt(d.destination), "origin" to alt(d.origin), "role" to role,
            "waypoints" to d.waypoints.map { linkedMapOf("label" to it.label, "address" to it.address, "location" to loc(it.at)) },
            "maxDetourMinutes" to d.maxDetourMinutes, "userId" to d.userId, "intentId" to own.id, "car" to car,
            "businessTrip" to d.businessTrip, "onlyFemaleAccepted" to (d.acceptedGender == "female"),
            "claimsPayment" to d.claimsPayment, "offersPayment" to d.offersPayment, "poolCarRequest" to d.poolCarRequest,
        ),
        "changes" to changes,
    )
}

fun registerRideRoutes(server: BackendServer) {
    val store = server.store
    with(server) {
        route("GET", "rideintent:/intents") { call ->
            val id = call.ownId(call.q("userId") ?: call.userId)
            store.expandRecurrences()
            store.intents.values.filter { it.data.userId == id }.map { store.intentJson(it) }
        }
        route("GET", "rideintent:/intents/{id}") { call ->
            store.intentJson(store.intents[call.p("id")] ?: throw notFound("intent", call.p("id")))
        }
        route("POST", "rideintent:/intents") { call ->
            val userId = call.userId
            store.user(userId)
            val body = call.body()
            val outward = body.obj("outward") ?: throw badRequest("outward missing")
            val back = body.obj("returnTrip")
            val recurrence = body.obj("recurringIntent")
            val first = store.readIntent(userId, body, outward)
            val second = back?.let { store.readIntent(userId, body, it) }
            val obj = if (recurrence != null) "RecurringIntent" else "Intent"
            store.validate(obj, first)
            second?.let { store.validate(obj, it) }
            if (second != null && second.origin.time.isBefore(first.destination.time)) {
                throw constraintViolation(obj, "time", "departure_after_arrival", "the return trip starts before the outward trip arrives")
            }
            if (recurrence != null) {
                val schedule = recurrence.obj("schedule") ?: throw badRequest("schedule missing")
                if (schedule.str("frequency") != "WEEKLY" || schedule.str("weekday").isNullOrBlank()) {
                    throw constraintViolation("RecurringIntent", "time", "too_small", "a weekly schedule with weekdays is needed")
                }
                val legs = listOfNotNull(first, second).map {
                    Template(store.nextId(), it, schedule, recurrence.str("recurringStart"), recurrence.str("recurringEnd"))
                }
                if (legs.size == 2) {
                    val seq = store.nextId()
                    legs.forEachIndexed { i, t -> t.sequenceId = seq; t.sequencePos = i + 1 }
                    legs[0].nextSequenceLeg = legs[1].id
                }
                legs.forEach { store.templates[it.id] = it }
                store.expandRecurrences()
                return@route legs.map { store.templateJson(it) }
            }
            val joined = body.str("intentId")?.let { store.intents[it] }?.takeIf { it.data.userId != userId }
            val created = listOfNotNull(first, second).map { Intent(store.nextId(), it) }
            joined?.let { other ->
                // Riding with a found or shared intent: take the other side of it.
                if (first.role == other.data.role) first.role = if (other.data.role == "passenger") "driver" else "passenger"
                created[0].joins = other.id
                if (isDriverRole(first.role) && first.car == null) {
                    store.vehicles.values.firstOrNull { it.ownerId == userId && it.isDefault }
                        ?.let { v -> store.readCar(first, mapOf("ownCar" to mapOf("carId" to v.id, "freeSeats" to v.freeSeats))) }
                }
            }
            if (created.size == 2) {
                val seq = store.nextId()
                created.forEachIndexed { i, it -> it.sequenceId = seq; it.sequencePos = i + 1 }
                created[0].nextSequenceLeg = created[1].id
            }
            created.forEach { store.intents[it.id] = it }
            store.runMatching()
            created.map { store.intentJson(it) }
        }
        route("PUT", "rideintent:/intents") { call ->
            val body = call.body()
            val intent = store.intents[body.str("intentId")] ?: throw notFound("intent", body.str("intentId"))
            call.ownId(intent.data.userId)
            val data = store.readIntent(intent.data.userId, body, body, intent.data)
            store.validate("Intent", data, ignore = setOf(intent.id))
            val updated = Intent(intent.id, data).also {
                it.sequenceId = intent.sequenceId; it.sequencePos = intent.sequencePos
                it.nextSequenceLeg = intent.nextSequenceLeg; it.recurringIntentId = intent.recurringIntentId
            }
            store.unmatch(intent.id)
            store.intents[intent.id] = updated
            store.runMatching()
            store.intentJson(updated)
        }
        route("DELETE", "rideintent:/intents/{id}") { call ->
            val intent = store.intents[call.p("id")] ?: throw notFound("intent", call.p("id"))
            call.ownId(intent.data.userId)
            store.deleteIntent(intent.id)
            store.runMatching()
            intent.id
        }
        route("GET", "rideintent:/intents/recurrences") { call ->
            val id = call.ownId(call.q("userId") ?: call.userId)
            store.expandRecurrences()
            store.templates.values.filter { it.data.userId == id }.map { store.templateJson(it) }
        }
        route("GET", "rideintent:/intents/recurrences/{id}") { call ->
            store.expandRecurrences()
            store.templateJson(store.templates[call.p("id")] ?: throw notFound("recurrence", call.p("id")))
        }
        route("PUT", "rideintent:/intents/recurrences") { call ->
            val body = call.body()
            val t = store.templates[body.str("recurringIntentId")] ?: throw notFound("recurrence", body.str("recurringIntentId"))
            call.ownId(t.data.userId)
            val data = store.readIntent(t.data.userId, body, body, t.data)
            val mine = store.intents.values.filter { it.recurringIntentId == t.id && it.data.origin.time.isAfter(store.now()) }.map { it.id }.toSet()
            store.validate("RecurringIntent", data, ignore = mine, checkPast = false)
            val recurrence = body.obj("recurringIntent")
            val updated = Template(t.id, data, recurrence?.obj("schedule") ?: t.schedule, recurrence?.str("recurringStart") ?: t.recurringStart, recurrence?.str("recurringEnd") ?: t.recurringEnd)
            updated.sequenceId = t.sequenceId; updated.sequencePos = t.sequencePos; updated.nextSequenceLeg = t.nextSequenceLeg
            mine.forEach { store.deleteIntent(it) }
            store.templates[t.id] = updated
            store.expandRecurrences()
            store.templateJson(updated)
        }
        route("DELETE", "rideintent:/intents/recurrences/{id}") { call ->
            val t = store.templates[call.p("id")] ?: throw notFound("recurrence", call.p("id"))
            call.ownId(t.data.userId)
            store.deleteTemplate(t.id)
            store.runMatching()
            t.id
        }
        route("DELETE", "rideintent:/intents/sequences/{seqId}") { call ->
            val legs = store.intents.values.filter { it.sequenceId == call.p("seqId") }
            if (legs.isEmpty()) throw notFound("sequence", call.p("seqId"))
            legs.forEach { call.ownId(it.data.userId); store.deleteIntent(it.id) }
            store.runMatching()
            call.p("seqId")
        }
        route("DELETE", "rideintent:/intents/recurrences/sequences/{seqId}") { call ->
            val legs = store.templates.values.filter { it.sequenceId == call.p("seqId") }
            if (legs.isEmpty()) throw notFound("recurring sequence", call.p("seqId"))
            legs.forEach { call.ownId(it.data.userId); store.deleteTemplate(it.id) }
            store.runMatching()
            call.p("seqId")
        }
        route("POST", "rideintent:/intents/{ownIntentId}/decisions") { call ->
            val own = store.intents[call.p("ownIntentId")] ?: throw notFound("intent", call.p("ownIntentId"))
            call.ownId(own.data.userId)
            val body = call.body()
            val other = body.str("otherIntentId")
            val decision = store.decisions.firstOrNull { it.driverIntentId == own.id && it.passengerIntentId == other }
                ?: throw ApiError(404, "DECISION_NOT_FOUND", "no decision pending between ${own.id} and $other")
            decision.accepted = body.bool("accept") ?: throw badRequest("accept missing")
            store.runMatching()
            store.decisionJson(decision)
        }
        route("GET", "rideintent:/intents/{id}/alternatives") { call ->
            val own = store.intents[call.p("id")] ?: throw notFound("intent", call.p("id"))
            call.ownId(own.data.userId)
            if (store.matchOf(own.id) != null) return@route emptyList<Any>()
            val others = store.intents.values.filter { it.data.userId != own.data.userId && store.compatible(it, own) }
            val roles = listOf(own.data.role) + listOf("driver", "passenger").filter {
                it != own.data.role && (it == "passenger" || store.vehicles.values.any { v -> v.ownerId == own.data.userId })
            }
            roles.flatMap { role ->
                val me = Intent(own.id, shifted(own.data, 0).also { it.role = role })
                if (role != own.data.role && isDriverRole(role) && me.data.car == null) me.data.car = mapOf("freeSeats" to "3")
                others.mapNotNull { o ->
                    val f = when {
                        isPassengerRole(role) && isDriverRole(o.data.role) && store.matches.values.none { o.id in it.riders } -> store.fit(o, me)?.third
                        isDriverRole(role) && isPassengerRole(o.data.role) && store.matchOf(o.id) == null -> store.fit(me, o)?.third?.let { -it }
                        else -> null
                    } ?: return@mapNotNull null
                    if (abs(f) > 180 || (role == own.data.role && abs(f) <= TIME_TOLERANCE_MIN)) null else role to f
                }
            }.distinct().sortedBy { abs(it.second) }.take(5).map { (role, minutes) -> store.alternativeJson(own, minutes, role) }
        }
        route("GET", "rideintent:/intents/invite/{inviteId}") { call ->
            call.userId
            val intent = store.intents.values.firstOrNull { it.inviteId == call.p("inviteId") } ?: throw notFound("invite", call.p("inviteId"))
            store.intentJson(intent, withDecisions = false)
        }
        route("GET", "trip:/trips") { call ->
            val id = call.ownId(call.q("userId") ?: call.userId)
            store.intents.values.filter { it.data.userId == id && store.matchOf(it.id) != null }.map { store.tripJson(it.id) }
        }
        route("GET", "trip:/trips/{intentId}") { call -> store.tripJson(call.p("intentId")) }
        route("GET", "trip:/trips/{intentId}/locations") { call ->
            val match = store.matchOf(call.p("intentId")) ?: throw notFound("trip for intent", call.p("intentId"))
            val driverUser = store.intents[match.driverIntentId]?.data?.userId
            store.liveLocations.filter { (key, _) -> key.first == match.id && key.second != call.userId }.map { (key, value) ->
                linkedMapOf(
                    "liveLocation" to linkedMapOf("dateTime" to value.first.iso(), "location" to loc(value.second)),
                    "isDriver" to (key.second == driverUser), "userId" to key.second,
                )
            }
        }
        route("POST", "trip:/trips/{intentId}/locations") { call ->
            val intent = store.intents[call.p("intentId")] ?: throw notFound("intent", call.p("intentId"))
            call.ownId(intent.data.userId)
            val match = store.matchOf(intent.id) ?: throw notFound("trip for intent", intent.id)
            val live = call.body().obj("liveLocation") ?: throw badRequest("liveLocation missing")
            store.liveLocations[match.id to intent.data.userId] = time(live.str("dateTime")) to LatLon.of(live.obj("location"))
            match.id
        }
        route("GET", "proposal:/search") { call ->
            val userId = call.userId
            val from = store.resolve(call.q("from") ?: throw badRequest("from missing"))
            val to = store.resolve(call.q("to") ?: throw badRequest("to missing"))
            val wanted = LocalDateTime.parse(call.q("date") ?: throw badRequest("date missing"))
            val byDeparture = call.q("departureDate")?.toBooleanStrictOrNull() ?: true
            store.intents.values.filter { i ->
                val t = (if (byDeparture) i.data.origin.time else i.data.destination.time).atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalDateTime()
                i.data.userId != userId && !store.blocked(userId, i.data.userId) && i.data.origin.time.isAfter(store.now()) &&
                    t.toLocalDate() == wanted.toLocalDate() && abs(ChronoUnit.MINUTES.between(wanted, t)) <= 180 &&
                    (if (isDriverRole(i.data.role)) (store.matchOf(i.id)?.riders?.size ?: 0) < seats(i.data) else store.matchOf(i.id) == null)
            }.mapNotNull { i ->
                val route = baseRoute(i.data)
                val (fromProgress, _, fromDev) = onRoute(route, from)
                val (toProgress, _, toDev) = onRoute(route, to)
                val originDev = if (isDriverRole(i.data.role)) fromDev else meters(from, i.data.origin.at)
                val destinationDev = if (isDriverRole(i.data.role)) toDev else meters(to, i.data.destination.at)
                if (originDev > 2000 || destinationDev > 2000 || toProgress < fromProgress) return@mapNotNull null
                linkedMapOf(
                    "intent" to store.intentJson(i, withDecisions = false),
                    "info" to linkedMapOf(
                        "originDeviationMeters" to originDev.roundToInt(), "destinationDeviationMeters" to destinationDev.roundToInt(),
                        "isElectricCar" to (i.data.car?.get("engineType")?.toString()?.lowercase()?.contains("electric") == true),
                        "user" to store.searchUserJson(i.data.userId),
                    ),
                ) to originDev + destinationDev
            }.sortedBy { it.second }.map { it.first }
        }
        route("GET", "rating:/ratings/unratedtrips") { call ->
            val id = call.ownId(call.q("userId") ?: call.userId)
            val now = store.now()
            store.matches.values.filter { m -> store.intents[m.driverIntentId]?.data?.destination?.time?.isBefore(now) == true }.flatMap { m ->
                val people = (listOf(m.driverIntentId) + m.riders.keys).mapNotNull { store.intents[it]?.data?.userId }
                if (id !in people) emptyList() else people.filter { other ->
                    other != id && other in store.users && store.ratings.none { it.authorId == id && it.matchId == m.id && it.userId == other } &&
                        Triple(id, m.id, other) !in store.skipped
                }.map { linkedMapOf("matchId" to m.id, "userId" to it) }
            }
        }
        route("GET", "rating:/ratings") { call ->
            val target = store.user(call.q("userId") ?: call.userId)
            if (store.company(target)?.ratingEnabled == false) throw ApiError(400, null, "ratings are disabled", errorCode = "RATING_FEATURE_DISABLED")
            val about = store.ratings.filter { it.userId == target.id && it.smiley != null }
            if (about.size < 3) throw ApiError(400, null, "not enough ratings yet", errorCode = "NOT_ENOUGH_RATINGS")
            linkedMapOf(
                "rating" to about.map { it.smiley!! }.average().roundToInt().coerceIn(1, 3),
                "mostRatedAnnotation" to about.flatMap { it.annotations }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key,
            )
        }
        route("POST", "rating:/ratings", Shape.NO_CONTENT) { call ->
            val author = call.ownId(call.q("authorId") ?: call.userId)
            val body = call.body()
            val matchId = body.str("matchId") ?: body.str("rideId") ?: throw badRequest("matchId missing")
            val other = body.str("userId") ?: throw badRequest("userId missing")
            val match = store.matches[matchId] ?: throw notFound("trip", matchId)
            val people = (listOf(match.driverIntentId) + match.riders.keys).mapNotNull { store.intents[it]?.data?.userId }
            if (author !in people || other !in people || author == other) throw ApiError(403, "SECURITY_FORBIDDEN", "only fellow travellers rate each other")
            if (store.ratings.any { it.authorId == author && it.matchId == matchId && it.userId == other }) {
                throw constraintViolation("Rating", "userId", "unique", "already rated")
            }
            val smiley = body.int("smileyRatingRequest") ?: body.int("smiley") ?: body.int("rating")
            if (smiley != null && smiley !in 1..3) throw badRequest("rating must be 1 to 3")
            store.ratings += Rating(author, matchId, other, smiley, body.strs("annotationRatingRequest") + body.strs("annotations"))
            null
        }
        route("POST", "rating:/ratings/skip", Shape.NO_CONTENT) { call ->
            val author = call.ownId(call.q("authorId") ?: call.userId)
            val body = call.body()
            val matchId = body.str("matchId") ?: body.str("rideId") ?: throw badRequest("matchId missing")
            store.matches[matchId] ?: throw notFound("trip", matchId)
            store.skipped += Triple(author, matchId, body.str("userId") ?: throw badRequest("userId missing"))
            null
        }
        route("POST", "rating:/ratings/annotations/suggest", Shape.NO_CONTENT) { call ->
            call.userId
            store.annotationSuggestions += call.bodyList().mapNotNull { it?.toString()?.trim()?.takeIf { s -> s.isNotEmpty() } }
            null
        }
    }
}
