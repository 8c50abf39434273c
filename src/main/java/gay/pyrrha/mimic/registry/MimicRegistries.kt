/*
 * Declares registry keys for dialog frames and NPCs. register() passes each key and its type's
 * CODEC to Fabric's DynamicRegistries as a synced registry, so entries are decoded with that codec
 * and sent to clients.
 */
package gay.pyrrha.mimic.registry

import gay.pyrrha.mimic.dialog.DialogFrame
import gay.pyrrha.mimic.ident
import gay.pyrrha.mimic.npc.Npc
import net.fabricmc.fabric.api.event.registry.DynamicRegistries
import net.minecraft.class_2378
import net.minecraft.class_5321

object MimicRegistries {
  /**
   * The registry for [DialogFrame]s.
   */
  @JvmStatic
  val DIALOG: class_5321<class_2378<DialogFrame>> = class_5321.method_29180(ident("dialog"))

  /**
   * The registry for [Npc]s.
   */
  @JvmStatic
  val NPC: class_5321<class_2378<Npc>> = class_5321.method_29180(ident("npc"))

  /**
   * Register this module with [DynamicRegistries].
   */
  fun register() {
    // Each key is paired with the codec of its own entry type.
    DynamicRegistries.registerSynced(DIALOG, DialogFrame.CODEC)
    DynamicRegistries.registerSynced(NPC, Npc.CODEC)
  }
}
