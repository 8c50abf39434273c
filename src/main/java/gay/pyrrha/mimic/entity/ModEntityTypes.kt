/*
 * Holds the NPC entity type, built on ServerNPCEntity's constructor and put in the entity type
 * registry under ident("npc") the first time this object loads, which register() triggers.
 */
package gay.pyrrha.mimic.entity

import gay.pyrrha.mimic.ident
import net.minecraft.class_1299
import net.minecraft.class_1311
import net.minecraft.class_2378
import net.minecraft.class_7923

object ModEntityTypes {
    @JvmStatic
    val NPC: class_1299<ServerNPCEntity> = class_2378.method_10230(
        class_7923.field_41177,
        ident("npc"),
        class_1299.class_1300.method_5903(::ServerNPCEntity, class_1311.field_17715).method_5905("npc")
    )

    @JvmStatic
    fun register() {
        // No-op to force the object to load
    }
}
