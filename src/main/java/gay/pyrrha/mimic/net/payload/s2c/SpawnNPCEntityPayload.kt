/*
 * Defines a server-to-client message that carries an entity's numeric id, UUID, position, velocity
 * and three rotation angles. Each instance hands out the single identifier and codec kept in its
 * companion object, which also names the channel the payload uses.
 */
package gay.pyrrha.mimic.net.payload.s2c

import gay.pyrrha.mimic.ident
import gay.pyrrha.mimic.net.format.decodeFrom
import gay.pyrrha.mimic.net.format.encodeTo
import gay.pyrrha.mimic.net.payload.api.PayloadChannel
import gay.pyrrha.mimic.net.payload.api.SerializedPayload
import gay.pyrrha.mimic.net.payload.api.SerializedPayloadConfiguration

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

@Serializable
data class SpawnNPCEntityPayload(
    val id: Int,
    @Contextual val uuid: UUID,
    val x: Double,
    val y: Double,
    val z: Double,
    val velocityX: Double,
    val velocityY: Double,
    val velocityZ: Double,
    val pitch: Float,
    val yaw: Float,
    val headYaw: Float,
): SerializedPayload<SpawnNPCEntityPayload>() {
    /**
     * Every instance returns the same companion ID, so all payloads of this type share one
     * identifier.
     */
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID
    override fun codec(): class_9139<class_9129, SpawnNPCEntityPayload> = CODEC

    companion object Configuration: SerializedPayloadConfiguration<SpawnNPCEntityPayload> {
        override val ID: class_8710.class_9154<SpawnNPCEntityPayload> = class_8710.class_9154(ident("s2c_spawn_npc_entity"))
        /**
         * The writer lambda gets the value, then the buffer. The reader builds a new instance from
         * the buffer. Both use the same generated serializer(), so reading mirrors writing.
         */
        override val CODEC: class_9139<class_9129, SpawnNPCEntityPayload> = class_8710.method_56484(
            { value, buf -> buf.encodeTo(serializer(), value) },
            { buf -> buf.decodeFrom(serializer()) },
        )
        override val CHANNEL: PayloadChannel = PayloadChannel.ClientboundPlay
    }
}
