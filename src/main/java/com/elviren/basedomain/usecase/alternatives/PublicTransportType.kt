/*
 * Closed hierarchy of transport kinds (bus variants, train variants and walking), each a singleton
 * object.
 */
package com.elviren.basedomain.usecase.alternatives

sealed class PublicTransportType {
    /**
     * A when can match the Bus or Train group or one exact variant, and stays exhaustive because
     * every level is sealed.
     */
    sealed class Bus : PublicTransportType() {
        object BusRapid : Bus()
        object NormalBus : Bus()
        object PrivateBus : Bus()
    }

    sealed class Train : PublicTransportType() {
        object CityTrain : Train()
        object HighSpeedTrain : Train()
        object IntercityTrain : Train()
        object InterregionalTrain : Train()
        object Lightrail : Train()
        object Monorail : Train()
        object RegionalTrain : Train()
        object Subway : Train()
    }

    /**
     * Belongs to neither group.
     */
    object Pedestrian : PublicTransportType()
}
