/*
 * The message DialogScreen sends the server for a frame action: the NPC entity's id, the action's
 * identifier and its optional value. The companion gives the type id, the codec from
 * SerializedPayload.codec() and the serverbound play channel, and each instance's codec() and
 * method_56479 return those shared values.
 */
package gay.pyrrha.mimic.net.payload.c2s

import gay.pyrrha.mimic.ident
import gay.pyrrha.mimic.net.payload.api.PayloadChannel
import gay.pyrrha.mimic.net.payload.api.SerializedPayload
import gay.pyrrha.mimic.net.payload.api.SerializedPayloadConfiguration

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

@Serializable
data class DialogActionPayload(
    val npcEntityId: Int,
    @Contextual
    val action: class_2960,
    val value: String?,
): SerializedPayload<DialogActionPayload>() {
    override fun codec(): class_9139<class_9129, DialogActionPayload> = CODEC

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object Configuration: SerializedPayloadConfiguration<DialogActionPayload> {
        override val ID: class_8710.class_9154<DialogActionPayload> =
            class_8710.class_9154(ident("c2s_dialog_action"))

        override val CODEC: class_9139<class_9129, DialogActionPayload> = SerializedPayload.codec()

        override val CHANNEL: PayloadChannel = PayloadChannel.ServerboundPlay
    }
}
