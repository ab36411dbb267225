// Stand-in for the app's backend: vehicles, saved places (POIs), quick search, reverse
// geocoding, car routing and public transport over the places the stand-in knows, on straight lines.
package com.elviren.stubs.backend

import java.time.OffsetDateTime
import kotlin.math.roundToInt

/** The longest walk to or from a stop that a public transport route may ask for. */
private const val TRANSIT_WALK_M = 1500.0

private fun Store.vehicleJson(v: Vehicle) = linkedMapOf(
    "description" to v.description, "engineType" to v.engineType, "freeSeats" to v.freeSeats, "id" to v.id,
    "imageURL" to (imageUrl(v.imageId) ?: ""), "isDefaultCar" to v.isDefault, "licensePlate" to v.licensePlate,
)

private fun plateKey(plate: String) = plate.uppercase().filter { it.isLetterOrDigit() }

/** Applies a VehicleRemoteRequest, with the rules the app reports: plate and description length, unique plate. */
private fun Store.applyVehicle(v: Vehicle, body: Map<*, *>) {
    val plate = body.str("licensePlate")?.trim().orEmpty()
    val description = body.str("description")?.trim().orEmpty()
    if (plate.length > 12) throw constraintViolation("Car", "licenseplate", "maximum string length of 12", "licence plate too long")
    if (description.length > 50) throw constraintViolation("Car", "description", "maximum string length of 50", "description too long")
    if (plate.isEmpty()) throw constraintViolation("Car", "licenseplate", "required", "licence plate missing")
    if (vehicles.values.any { it.id != v.id && plateKey(it.licensePlate) == plateKey(plate) }) {
        throw constraintViolation("Car", "licenseplate", "unique", "licence plate $plate is already used")
    }
    v.licensePlate = plate
    v.description = description
    v.engineType = body.str("engineType")
    v.freeSeats = body.int("freeSeats")?.takeIf { it in 1..8 } ?: throw badRequest("freeSeats must be 1 to 8")
    body.str("image")?.takeIf { it.isNotBlank() && !it.startsWith("http") }?.let { img ->
        v.imageId?.let { images.remove(it) }
        v.imageId = storeImage(img)
    }
    val mine = vehicles.values.filter { it.ownerId == v.ownerId && it.id != v.id }
    v.isDefault = body.bool("isDefaultCar") == true || mine.none { it.isDefault }
    if (v.isDefault) mine.forEach { it.isDefault = false }
}

private fun poiAddress(p: Place) = linkedMapOf(
    "street" to p.street, "city" to p.city, "postalCode" to p.postalCode, "label" to p.label, "countryName" to p.country,
    "houseNumber" to p.houseNumber, "placeLabel" to p.label,
)

private fun Store.poiJson(p: Poi) = linkedMapOf(
    "name" to p.name, "addressText" to p.addressText, "comment" to p.comment, "location" to loc(p.at), "poiId" to p.id,
    "type" to "user", "ownerId" to p.ownerId, "address" to poiAddress(p.place ?: nearestPlace(p.at)), "parkingSpaces" to null,
)

private fun Store.sitePoiJson(s: Site) = linkedMapOf(
    "name" to s.name, "addressText" to addressText(s.place), "comment" to null, "location" to loc(s.place.at),
    "poiId" to "site-${s.id}", "type" to "site", "ownerId" to null, "address" to poiAddress(s.place),
    "parkingSpaces" to s.parkingSpaces.mapIndexed { i, ps ->
        linkedMapOf("parkingSpaceId" to "${s.id}-${i + 1}", "location" to (ps.str("location") ?: s.name), "comment" to ps.str("comment"), "label" to ps.str("label"))
    },
)

/** Sites of the user's company and of the companies it shares a matching group with. */
private fun Store.visibleSites(user: User): List<Site> {
    val company = company(user) ?: return emptyList()
    val ids = setOf(company.id) + groupsOf(user).flatMap { it.companyIds }
    return sites.values.filter { it.companyId in ids }
}

private fun Store.applyPoi(p: Poi, body: Map<*, *>) {
    val name = body.str("name")?.trim().orEmpty()
    if (name.isEmpty() || name.length > 40) throw constraintViolation("UserPoi", "shortName", "length", "a name of 1 to 40 characters is needed")
    if (pois.values.any { it.ownerId == p.ownerId && it.id != p.id && it.name.equals(name, true) }) {
        throw constraintViolation("UserPoi", "shortName", "unique", "$name is already used")
    }
    p.name = name
    p.comment = body.str("comment")
    p.at = LatLon.of(body.obj("location"))
    val place = nearestPlace(p.at)
    p.addressText = body.str("address") ?: addressText(place)
    p.place = place.copy(label = body.str("placeLabel") ?: p.addressText)
}

private fun matches(query: String, vararg fields: String?): Boolean {
    val hay = fields.filterNotNull().joinToString(" ").lowercase()
    val words = query.lowercase().split(' ', ',').filter { it.isNotBlank() }
    return words.isNotEmpty() && words.all { it in hay }
}

/** One QuickSearchResultRemote. */
private fun searchJson(p: Place, source: String, label: String, poiType: String?, comment: String?, parking: Boolean?) = linkedMapOf(
    "address" to poiAddress(p), "location" to loc(p.at), "source" to source, "label" to label, "poiType" to poiType,
    "comment" to comment, "providesParkingPlace" to parking,
)

private fun Store.quicksearch(query: String, near: LatLon?, userId: String?): List<Map<String, Any?>> {
    val user = userId?.let { users[it] }
    LatLon.parse(query)?.let { at -> return listOf(searchJson(nearestPlace(at), "search", nearestPlace(at).label, null, null, null)) }
    val found = ArrayList<Pair<LatLon, Map<String, Any?>>>()
    pois.values.filter { it.ownerId == userId && matches(query, it.name, it.addressText, it.comment) }.forEach {
        val place = it.place ?: nearestPlace(it.at)
        found += it.at to searchJson(place.copy(at = it.at), "poi", it.name, "user", it.comment, null)
    }
    (user?.let { visibleSites(it) } ?: sites.values.filter { !it.shy }).filter { matches(query, it.name, addressText(it.place)) }.forEach {
        found += it.place.at to searchJson(it.place, "poi", it.name, "site", null, it.parkingSpaces.isNotEmpty())
    }
    val named = found.map { it.first }.toMutableSet()
    (places + intents.values.filter { it.data.userId == userId }.flatMap { listOf(it.data.origin, it.data.destination) }.map { placeOf(it) })
        .filter { matches(query, it.label, it.street, it.houseNumber, it.postalCode, it.city) }
        .forEach { if (named.none { n -> meters(n, it.at) < 25 }) { named += it.at; found += it.at to searchJson(it, "search", it.label, null, null, null) } }
    return (if (near != null) found.sortedBy { meters(near, it.first) } else found).take(10).map { it.second }
}

/** Public transport from [from] to [to]: walk, one seed line between its two stops nearest the ends, walk. */
private fun Store.transit(from: LatLon, to: LatLon, departure: OffsetDateTime, count: Int): List<Map<String, Any?>> {
    data class Option(val line: Map<*, *>, val a: Map<*, *>, val b: Map<*, *>, val walk: Double)
    fun stopAt(s: Map<*, *>) = LatLon(s.dbl("lat")!!, s.dbl("lon")!!)
    val options = transitLines.mapNotNull { line ->
        val stops = line.objs("stops")
        val a = stops.minByOrNull { meters(stopAt(it), from) } ?: return@mapNotNull null
        val b = stops.minByOrNull { meters(stopAt(it), to) } ?: return@mapNotNull null
        if (a === b) return@mapNotNull null
        val walkIn = meters(from, stopAt(a))
        val walkOut = meters(stopAt(b), to)
        if (walkIn > TRANSIT_WALK_M || walkOut > TRANSIT_WALK_M) null else Option(line, a, b, walkIn + walkOut)
    }.sortedBy { it.walk }
    var routeNo = 0
    return options.flatMap { o -> (0 until 2).map { o to it } }.take(count).map { (o, run) ->
        val stops = o.line.objs("stops")
        val i = stops.indexOf(o.a)
        val j = stops.indexOf(o.b)
        val ride = (if (i < j) stops.subList(i, j + 1) else stops.subList(j, i + 1).reversed()).map { stopAt(it) }
        val headsign = (if (i < j) stops.last() else stops.first()).str("name")
        val every = (o.line.int("everyMinutes") ?: 10).toLong()
        val atStop = departure.plusSeconds((meters(from, ride.first()) / WALK_MPS).toLong())
        val wait = (every - atStop.minute % every) % every + run * every
        val sections = ArrayList<Map<String, Any?>>()
        var t = departure
        var n = 0
        fun section(type: String, a: LatLon, aName: String?, b: LatLon, bName: String?, secs: Long, line: List<LatLon>, transport: Map<String, Any?>?, start: OffsetDateTime) {
            sections += linkedMapOf(
                "id" to "s${++n}",
                "departure" to linkedMapOf("place" to linkedMapOf("name" to aName, "location" to linkedMapOf("lat" to a.lat, "lng" to a.lon)), "time" to start.iso()),
                "arrival" to linkedMapOf("place" to linkedMapOf("name" to bName, "location" to linkedMapOf("lat" to b.lat, "lng" to b.lon)), "time" to start.plusSeconds(secs).iso()),
                "type" to type, "transport" to transport,
                "travelSummary" to linkedMapOf("duration" to secs.toInt(), "length" to pathMeters(line).roundToInt()),
                "polyline" to polyline(line),
            )
            t = start.plusSeconds(secs)
        }
        val walkIn = (meters(from, ride.first()) / WALK_MPS).toLong()
        section("pedestrian", from, null, ride.first(), o.a.str("name"), walkIn, listOf(from, ride.first()), linkedMapOf("mode" to "pedestrian"), t)
        val rideSecs = (pathMeters(ride) / ((o.line.dbl("kmh") ?: 30.0) / 3.6)).toLong()
        section(
            "transit", ride.first(), o.a.str("name"), ride.last(), o.b.str("name"), rideSecs, ride,
            linkedMapOf("name" to o.line.str("name"), "headsign" to headsign, "mode" to o.line.str("mode")), t.plusMinutes(wait),
        )
        section("pedestrian", ride.last(), o.b.str("name"), to, null, (meters(ride.last(), to) / WALK_MPS).toLong(), listOf(ride.last(), to), linkedMapOf("mode" to "pedestrian"), t)
        linkedMapOf("id" to "r${++routeNo}", "sections" to sections)
    }
}

fun registerPlaceRoutes(server: BackendServer) {
    val store = server.store
    with(server) {
        route("GET", "car:/cars") { call ->
            val id = call.ownId(call.q("userId") ?: call.userId)
            store.vehicles.values.filter { it.ownerId == id }.map { store.vehicleJson(it) }
        }
        route("POST", "car:/cars") { call ->
            val owner = store.user(call.ownId(call.q("userId") ?: call.userId))
            val v = Vehicle(store.nextId(), owner.id)
            store.applyVehicle(v, call.body())
            store.vehicles[v.id] = v
            store.vehicleJson(v)
        }
        route("PUT", "car:/cars") { call ->
            val body = call.body()
            val v = store.vehicles[body.str("id")] ?: throw notFound("car", body.str("id"))
            call.ownId(v.ownerId)
            store.applyVehicle(v, body)
            store.vehicleJson(v)
        }
        route("GET", "car:/cars/{carId}") { call ->
            store.vehicleJson(store.vehicles[call.p("carId")] ?: throw notFound("car", call.p("carId")))
        }
        route("DELETE", "car:/cars/{carId}") { call ->
            val v = store.vehicles[call.p("carId")] ?: throw notFound("car", call.p("carId"))
            call.ownId(v.ownerId)
            store.vehicles.remove(v.id)
            v.imageId?.let { store.images.remove(it) }
            if (v.isDefault) store.vehicles.values.firstOrNull { it.ownerId == v.ownerId }?.isDefault = true
            v.id
        }
        route("DELETE", "car:/cars/{carId}/images") { call ->
            val v = store.vehicles[call.p("carId")] ?: throw notFound("car", call.p("carId"))
            call.ownId(v.ownerId)
            v.imageId?.let { store.images.remove(it) }
            v.imageId = null
            store.vehicleJson(v)
        }
        route("GET", "poi:/pois") { call ->
            when (call.q("type")) {
                "user" -> {
                    val owner = call.ownId(call.q("ownerId") ?: call.userId)
                    store.pois.values.filter { it.ownerId == owner }.map { store.poiJson(it) }
                }
                "global" -> store.users[call.userId]?.let { u -> store.visibleSites(u).map { store.sitePoiJson(it) } }.orEmpty()
                else -> throw badRequest("type must be user or global")
            }
        }
        route("POST", "poi:/pois") { call ->
            val p = Poi(store.nextId(), call.userId)
            store.applyPoi(p, call.body())
            store.pois[p.id] = p
            store.poiJson(p)
        }
        route("PUT", "poi:/pois") { call ->
            val body = call.body()
            val p = store.pois[body.str("poiId")] ?: throw notFound("poi", body.str("poiId"))
            call.ownId(p.ownerId)
            store.applyPoi(p, body)
            store.poiJson(p)
        }
        route("DELETE", "poi:/pois/{poiId}") { call ->
            val p = store.pois[call.p("poiId")] ?: throw notFound("poi", call.p("poiId"))
            call.ownId(p.ownerId)
            store.pois.remove(p.id)
            p.id
        }
        route("GET", "geolocation:/quicksearch") { call ->
            store.quicksearch(call.q("query")?.trim().orEmpty(), LatLon.parse(call.q("proximity")), call.q("userId") ?: call.tokenUser)
        }
        route("GET", "location:/location/revgeocode", Shape.BARE) { call ->
            val at = LatLon.parse(call.q("at")) ?: throw ApiError(400, "GEOCODER_FAILED_TO_RESOLVE_ROUTE", "at must be lat,lon")
            // The nearest place the store knows is returned however far it is from the queried
            // point, and the queried coordinates are echoed back as position and access, whereas a
            // reverse geocoder gives the found address's own coordinates.
            val place = store.nearestPlace(at)
            linkedMapOf(
                "items" to listOf(
                    linkedMapOf(
                        "address" to linkedMapOf(
                            "label" to place.label, "street" to place.street, "houseNumber" to place.houseNumber, "city" to place.city,
                            "postalCode" to place.postalCode, "countryName" to place.country, "placeLabel" to place.label,
                        ),
                        "position" to linkedMapOf("lat" to at.lat, "lng" to at.lon),
                        "access" to listOf(linkedMapOf("lat" to at.lat, "lng" to at.lon)),
                        "title" to place.label,
                    ),
                ),
            )
        }
        route("GET", "routing:/routing/route", Shape.BARE) { call ->
            val points = (listOf(call.q("origin")) + call.qs("via") + call.q("destination")).map {
                LatLon.parse(it) ?: throw ApiError(400, "GEOCODER_FAILED_TO_RESOLVE_ROUTE", "cannot route via '$it'")
            }
            linkedMapOf(
                "routes" to listOf(
                    linkedMapOf("sections" to points.zipWithNext { a, b -> linkedMapOf("summary" to linkedMapOf("duration" to (meters(a, b) / CAR_MPS).toLong())) }),
                ),
            )
        }
        route("GET", "routing:/routing/transit", Shape.BARE) { call ->
            val from = LatLon.parse(call.q("origin")) ?: throw ApiError(400, "GEOCODER_FAILED_TO_RESOLVE_ROUTE", "origin must be lat,lon")
            val to = LatLon.parse(call.q("destination")) ?: throw ApiError(400, "GEOCODER_FAILED_TO_RESOLVE_ROUTE", "destination must be lat,lon")
            val departure = call.q("departureTime")?.let { time(it) } ?: store.now()
            linkedMapOf("routes" to store.transit(from, to, departure, call.q("alternatives")?.toIntOrNull() ?: 5))
        }
    }
}
