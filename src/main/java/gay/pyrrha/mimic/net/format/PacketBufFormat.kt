/*
 * A kotlinx-serialization format over packet buffers. The encoder writes each primitive straight
 * into the buffer, with no field names, lengths or structure markers, so the bytes can only be
 * read back by the same serializer in the same field order. Both sides use MimicSerializersModule,
 * so identifier and UUID fields marked contextual go through the same serializers when writing and
 * reading.
 */
package gay.pyrrha.mimic.net.format

import gay.pyrrha.mimic.net.format.serializer.IdentifierSerializer
import gay.pyrrha.mimic.net.format.serializer.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.*
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_2540
import net.minecraft.class_2960

val MimicSerializersModule = SerializersModule {
    contextual(class_2960::class, IdentifierSerializer)
    contextual(UUID::class, UUIDSerializer)
}

fun <T> class_2540.encodeTo(serializer: SerializationStrategy<T>, value: T) = PacketBufEncoder(this).encodeSerializableValue(serializer, value)

fun <T> class_2540.decodeFrom(deserializer: DeserializationStrategy<T>): T = PacketBufDecoder(this).decodeSerializableValue(deserializer)

// Elements go in order, without names; a nullable value follows a boolean mark.
class PacketBufEncoder(private val buf: class_2540) : AbstractEncoder() {
    override val serializersModule = MimicSerializersModule
    // Types not overridden here, such as Boolean or enums, fall to AbstractEncoder's default,
    // which throws a SerializationException.
    override fun encodeInt(value: Int) { buf.writeInt(value) }
    override fun encodeLong(value: Long) { buf.writeLong(value) }
    override fun encodeFloat(value: Float) { buf.writeFloat(value) }
    override fun encodeDouble(value: Double) { buf.writeDouble(value) }
    override fun encodeString(value: String) { buf.method_10814(value) }
    // A null value leaves only a false byte, while a present one is a true byte followed by the
    // value itself.
    override fun encodeNull() { buf.writeBoolean(false) }
    override fun encodeNotNullMark() { buf.writeBoolean(true) }
}

class PacketBufDecoder(private val buf: class_2540) : AbstractDecoder() {
    private var elementIndex = 0
    override val serializersModule = MimicSerializersModule
    // A structure gets a decoder of its own, which counts its elements.
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = PacketBufDecoder(buf)
    /**
     * Hands out 0, 1, 2 and then DECODE_DONE for a three-field class such as DialogActionPayload,
     * which holds only if every field was written, in order.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor) = if (elementIndex < descriptor.elementsCount) elementIndex++ else CompositeDecoder.DECODE_DONE
    override fun decodeInt() = buf.readInt()
    override fun decodeLong() = buf.readLong()
    override fun decodeFloat() = buf.readFloat()
    override fun decodeDouble() = buf.readDouble()
    override fun decodeString() = buf.method_19772()
    override fun decodeNotNullMark() = buf.readBoolean()
}
