/*
 * Gives an NPC's registry id and the player entity behind it.
 */
package gay.pyrrha.mimic.entity

import net.minecraft.class_1657
import net.minecraft.class_2960

interface NPCEntity {
    val npcId: class_2960

    fun asPlayer(): class_1657
}
