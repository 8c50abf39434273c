/*
 * Carries a server-to-client request to open a dialog screen, holding two contextual class_2960
 * values and an entity id. Each instance hands out the codec and id kept in its companion, which
 * also fixes the channel, so all payloads of this type share one configuration. Bytes come from
 * the generated kotlinx serializer through the buffer's encodeTo and decodeFrom.
 */
package gay.pyrrha.mimic.net.payload.s2c

import gay.pyrrha.mimic.ident
import gay.pyrrha.mimic.net.format.decodeFrom
import gay.pyrrha.mimic.net.format.encodeTo
import gay.pyrrha.mimic.net.payload.api.PayloadChannel
import gay.pyrrha.mimic.net.payload.api.SerializedPayload
import gay.pyrrha.mimic.net.payload.api.SerializedPayloadConfiguration

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139
import net.minecraft.class_9141
import net.minecraft.class_9143

@Serializable
internal data class OpenDialogScreenPayload(
    @Contextual
    val dialog: class_2960,
    @Contextual
    val npc: class_2960,
    val entityId: Int,
): SerializedPayload<OpenDialogScreenPayload>() {
    /**
     * Returns the shared companion CODEC instead of building a new one for each payload.
     */
    override fun codec(): class_9139<class_9129, OpenDialogScreenPayload> = CODEC

    /**
     * Returns the companion ID, whose key is built by ident from "s2c_open_dialog".
     */
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    /**
     * The companion is named, so callers can reach it as OpenDialogScreenPayload.Configuration.
     */
    internal companion object Configuration: SerializedPayloadConfiguration<OpenDialogScreenPayload> {
        override val ID: class_8710.class_9154<OpenDialogScreenPayload> =
            class_8710.class_9154(ident("s2c_open_dialog"))

        /**
         * Encoding and decoding share one generated serializer, so the bytes follow field order:
         * dialog, npc, entityId.
         */
        override val CODEC: class_9139<class_9129, OpenDialogScreenPayload> =
            class_8710.method_56484(
                class_9143<class_9129, OpenDialogScreenPayload> { value, buf ->
                    buf.encodeTo(serializer(), value)
                },
                class_9141 { buf: class_9129 ->
                    buf.decodeFrom(serializer())
                }
            )
        /**
         * The payload is registered for PayloadChannel.ClientboundPlay only.
         */
        override val CHANNEL: PayloadChannel = PayloadChannel.ClientboundPlay
    }
}
