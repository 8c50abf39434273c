/*
 * Listener signature for EVENT, taking the player, NPC entity and triggered action.
 */
package gay.pyrrha.mimic.dialog

import gay.pyrrha.mimic.entity.NPCEntity

import net.minecraft.class_1657

fun interface DialogActionCallback {
    fun onAction(player: class_1657, entity: NPCEntity, action: DialogAction)
}
