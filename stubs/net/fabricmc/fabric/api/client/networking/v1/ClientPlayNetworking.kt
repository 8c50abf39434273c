// Stand-in for Fabric API's client networking.
package net.fabricmc.fabric.api.client.networking.v1

import net.fabricmc.fabric.api.event.EventFactory
import net.fabricmc.fabric.api.networking.v1.*
import net.minecraft.*

object ClientPlayConnectionEvents {
    val INIT = EventFactory.createLoop(Init::class.java)

    fun interface Init { fun onPlayInit(handler: class_634, client: class_310) }
}

object ClientPlayNetworking {
    fun interface Context { fun client(): class_310 }

    val receivers = Receivers<Context>()

    fun <T : class_8710> registerReceiver(id: class_8710.class_9154<T>, handler: (T, Context) -> Unit) = receivers.register(id, handler)

    /**
     * Runs the server receiver at once, unlike Fabric, which sends over the connection.
     */
    fun send(payload: class_8710) = class_310.method_1551().connection.let { player -> ServerPlayNetworking.receivers.receive(PayloadTypeRegistry.playC2S().transfer(payload)) { player } }
}
