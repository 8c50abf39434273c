/*
 * The server's NPC: a player entity whose npcId names an entry of the NPC registry. method_5688
 * looks that entry up in its world's registries and fires NpcAction.EVENT with the entry's action.
 * method_5837 sends the given player the spawn payload from which the client builds its
 * ClientNPCEntity.
 */
package gay.pyrrha.mimic.entity

import gay.pyrrha.mimic.net.payload.s2c.SpawnNPCEntityPayload
import gay.pyrrha.mimic.npc.NpcAction
import gay.pyrrha.mimic.registry.MimicRegistries

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1299
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2960
import net.minecraft.class_3222

class ServerNPCEntity(type: class_1299<ServerNPCEntity>, world: class_1937) : class_1657(world), NPCEntity {
    /**
     * Unset until something assigns it, and reading it unset throws; the spawn command sets it
     * before adding the entity to its world.
     */
    override lateinit var npcId: class_2960

    override fun asPlayer(): class_1657 = this

    // An npc id missing from the registry does nothing.
    override fun method_5688(player: class_1657, hand: class_1268): class_1269 {
        val npc = method_37908().method_30349().method_30530(MimicRegistries.NPC).method_10223(npcId) ?: return class_1269.field_5811
        NpcAction.EVENT.invoker().onAction(player, this, npc.action())
        return class_1269.field_5812
    }

    override fun method_5837(player: class_3222) {
        val velocity = method_18798()
        ServerPlayNetworking.send(player, SpawnNPCEntityPayload(
            method_5628(), method_5667(),
            method_23317(), method_23318(), method_23321(),
            velocity.field_1352, velocity.field_1351, velocity.field_1350,
            method_36455(), method_36454(), method_5791(),
        ))
    }
}
