// Stand-in for Fabric API's payload types and server networking: payloads cross as bytes through their codecs.
package net.fabricmc.fabric.api.networking.v1

import io.netty.buffer.Unpooled
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.*

@Suppress("UNCHECKED_CAST")
class PayloadTypeRegistry<B : class_2540> private constructor() {
    private val codecs = HashMap<class_8710.class_9154<*>, class_9139<in B, *>>()

    // Registering an id again replaces its codec here, unlike Fabric, which throws.
    fun <T : class_8710> register(id: class_8710.class_9154<T>, codec: class_9139<in B, T>) { codecs[id] = codec }

    fun <T : class_8710> transfer(payload: T): T {
        val codec = codecs[payload.method_56479()] as class_9139<class_9129, T>? ?: throw IllegalArgumentException("Unregistered payload type ${payload.method_56479().id}")
        val buf = class_9129(Unpooled.buffer())
        codec.encode(buf, payload)
        return codec.decode(buf)
    }

    companion object {
        private val registries = List(4) { PayloadTypeRegistry<class_2540>() }
        fun configurationC2S() = registries[0]
        fun configurationS2C() = registries[1]
        fun playC2S() = registries[2]
        fun playS2C() = registries[3]
    }
}

@Suppress("UNCHECKED_CAST")
class Receivers<C> : HashMap<class_8710.class_9154<*>, (class_8710, C) -> Unit>() {
    fun <T : class_8710> register(id: class_8710.class_9154<T>, handler: (T, C) -> Unit) = put(id, handler as (class_8710, C) -> Unit) == null
    fun receive(payload: class_8710, context: C) = get(payload.method_56479())?.invoke(payload, context)
}

object ServerPlayNetworking {
    fun interface Context { fun player(): class_3222 }

    val receivers = Receivers<Context>()

    fun <T : class_8710> registerGlobalReceiver(id: class_8710.class_9154<T>, handler: (T, Context) -> Unit) = receivers.register(id, handler)

    /**
     * Runs the client receiver at once, unlike Fabric, which sends over the connection.
     */
    fun send(player: class_3222, payload: class_8710) = ClientPlayNetworking.receivers.receive(PayloadTypeRegistry.playS2C().transfer(payload)) { class_310.method_1551() }
}
