/*
 * Builds the client's copy of a server NPC, copying the id, uuid, position, velocity and rotations
 * from the spawn payload onto a new player entity.
 */
package gay.pyrrha.mimic.client.entity

import gay.pyrrha.mimic.net.payload.s2c.SpawnNPCEntityPayload

import net.minecraft.class_1657
import net.minecraft.class_243
import net.minecraft.class_638

class ClientNPCEntity(world: class_638, payload: SpawnNPCEntityPayload) : class_1657(world) {
    init {
        method_5838(payload.id)
        method_5826(payload.uuid)
        method_5814(payload.x, payload.y, payload.z)
        method_18799(class_243(payload.velocityX, payload.velocityY, payload.velocityZ))
        method_36457(payload.pitch)
        method_36456(payload.yaw)
        method_5847(payload.headYaw)
    }
}
