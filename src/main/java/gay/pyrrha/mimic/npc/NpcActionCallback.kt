package gay.pyrrha.mimic.npc

import gay.pyrrha.mimic.entity.NPCEntity

import net.minecraft.class_1657

/**
 * Registered on NpcAction.EVENT and called once each time that event fires.
 */
fun interface NpcActionCallback {
    fun onAction(player: class_1657, entity: NPCEntity, action: NpcAction)
}
