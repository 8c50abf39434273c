/*
 * Writes a UUID as a two-field structure holding its high and low 64-bit halves, and reads it back
 * by collecting both halves before building the UUID.
 */
package gay.pyrrha.mimic.net.format.serializer

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object UUIDSerializer : KSerializer<UUID> {
    /**
     * Element indices 0 and 1 here must match the indices used in serialize and in the decode loop
     * below.
     */
    override val descriptor = buildClassSerialDescriptor(UUID::class.qualifiedName!!) {
        element<Long>("mostSigBits")
        element<Long>("leastSigBits")
    }

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.mostSignificantBits)
            encodeLongElement(descriptor, 1, value.leastSignificantBits)
        }
    }

    /**
     * Fields may arrive in whatever order the decoder reports, so each index is stored as seen
     * until DECODE_DONE; an unexpected index throws IllegalStateException via error.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var mostSigBits: Long? = null
        var leastSigBits: Long? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> mostSigBits = decodeLongElement(descriptor, 0)
                1 -> leastSigBits = decodeLongElement(descriptor, 1)
                else -> error("Unknown index: $index")
            }
        }

        // Throws IllegalArgumentException if either half never appeared; for example, halves 1 and
        // 2 give 00000000-0000-0001-0000-000000000002.
        require(mostSigBits != null && leastSigBits != null)

        UUID(mostSigBits, leastSigBits)
    }
}
