/*
 * Adds the /npc spawn command. Its argument parses as an identifier, with completions from
 * MimicSuggestionProviders.NPCs. Running it looks the id up in the NPC registry of the source's
 * world and, when found, creates a ServerNPCEntity, sets its npcId, moves it to the source's
 * position and adds it to that world.
 */
package gay.pyrrha.mimic.server.command

import com.mojang.brigadier.CommandDispatcher
import gay.pyrrha.mimic.entity.ModEntityTypes
import gay.pyrrha.mimic.registry.MimicRegistries
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2232
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_7157

object MimicNPCCommand {
  // /npc spawn <npc>
  fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: class_7157) {
    dispatcher.register(
      class_2170.method_9247("npc").then(
        class_2170.method_9247("spawn").then(
          class_2170.method_9244("npc", class_2232.method_9441())
            .suggests(MimicSuggestionProviders.NPCs)
            .executes { spawn(it.source, class_2232.method_9443(it, "npc")) }
        )
      )
    )
  }

  private fun spawn(source: class_2168, id: class_2960): Int {
    val npc = source.method_30497().method_30530(MimicRegistries.NPC).method_10223(id)
    // An unknown id only sends an error to the source and returns 0; no entity is made.
    if (npc == null) {
      source.method_9213(class_2561.method_43470("Unknown NPC: $id"))
      return 0
    }
    val world = source.method_9225()
    val entity = ModEntityTypes.NPC.method_5883(world)!!
    entity.npcId = id
    val position = source.method_9222()
    entity.method_5814(position.field_1352, position.field_1351, position.field_1350)
    world.method_8649(entity)
    source.method_9226({ class_2561.method_43470("Spawned ${npc.name().string} as entity ${entity.method_5628()}") }, true)
    return 1
  }
}
