// Stand-in for Fabric API's server lifecycle events.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.server.MinecraftServer

object ServerLifecycleEvents {
    /**
     * Unlike Fabric API, a listener's exception here arrives wrapped in
     * UndeclaredThrowableException, because the stub invokes listeners reflectively.
     */
    val SERVER_STARTED = EventFactory.createLoop(ServerStarted::class.java)

    fun interface ServerStarted { fun onServerStarted(server: MinecraftServer) }
}
