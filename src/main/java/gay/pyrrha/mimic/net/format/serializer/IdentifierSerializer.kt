/*
 * Converts a class_2960 to and from one string, using its toString() for writing and
 * class_2960.method_60654 on the decoded string for reading.
 */
package gay.pyrrha.mimic.net.format.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2960

object IdentifierSerializer : KSerializer<class_2960> {
    /**
     * A primitive STRING descriptor makes formats write a bare string rather than a nested
     * structure.
     */
    override val descriptor = PrimitiveSerialDescriptor("net.minecraft.util.Identifier", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: class_2960) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): class_2960 = class_2960.method_60654(decoder.decodeString())
}
