/*
 * Base class for payloads whose packet codec is produced from their kotlinx.serialization
 * serializer.
 */
package gay.pyrrha.mimic.net.payload.api

import gay.pyrrha.mimic.net.format.decodeFrom
import gay.pyrrha.mimic.net.format.encodeTo
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

@Serializable
abstract class SerializedPayload<T : SerializedPayload<T>> : class_8710 {
	/**
	 * T is the subclass's own type, so each payload returns a codec typed to itself.
	 */
	abstract fun codec(): class_9139<class_9129, T>

	/**
	 * The helper is inline with a reified T, so serializer<T>() is resolved for the concrete
	 * payload type at each call site.
	 */
	companion object {
		// Packet codec that writes and reads T through its kotlinx.serialization serializer
		inline fun <reified T : SerializedPayload<T>> codec(): class_9139<class_9129, T> = class_8710.method_56484(
			{ value, buf ->
				buf.encodeTo(serializer<T>(), value)
			},
			{ buf -> buf.decodeFrom(serializer<T>()) },
		)
	}

}
