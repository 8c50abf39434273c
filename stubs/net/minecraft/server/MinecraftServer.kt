// Stand-in for Minecraft 1.21's server: one world, its data-pack registries, the commands and one player.
package net.minecraft.server

import com.mojang.brigadier.CommandDispatcher
import java.nio.file.Path
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.registry.DynamicRegistries
import net.minecraft.*

class MinecraftServer(dataPack: Path) {
    val registries = class_5455()
    val world = class_3218(registries)
    val player = class_3222(world).apply { method_5814(8.5, 64.0, -3.5) }
    private val dispatcher = CommandDispatcher<class_2168>()

    init {
        DynamicRegistries.synced.forEach { it.load(registries, dataPack) }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_7157(), class_2170.class_5364())
        // This stub fires SERVER_STARTED from its constructor, right after commands are
        // registered, and never fires SERVER_STARTING; a real Fabric server fires both as it
        // starts running.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this)
    }

    fun join() = player.also { world.players += it; world.entities[it.method_5628()] = it }

    // Runs a command as the player.
    fun execute(command: String) = ArrayList<String>().apply {
        try { dispatcher.execute(command, source { add(it.string) }) } catch (e: Exception) { add(e.message.orEmpty()) }
    }

    fun complete(command: String) = dispatcher.getCompletionSuggestions(command, source {})

    private fun source(output: (class_2561) -> Unit) = class_2168(world, class_243(player.method_23317(), player.method_23318(), player.method_23321()), output)

    fun use(entityId: Int) = world.method_8469(entityId)!!.method_5688(player, class_1268.field_5808)
}
