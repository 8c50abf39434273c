// Stand-in for Fabric API's command registration event.
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.*

fun interface CommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: class_7157, environment: class_2170.class_5364)

    // Unlike Fabric API, where a callback's exception reaches the caller unchanged, this stub's
    // reflective invoker delivers it wrapped in UndeclaredThrowableException.
    companion object { val EVENT = EventFactory.createLoop(CommandRegistrationCallback::class.java) }
}
