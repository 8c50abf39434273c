/*
 * Defines a payload type with no fields, whose instance methods return the ID and codec held by
 * its companion configuration.
 */
package gay.pyrrha.mimic.net.payload.api

import gay.pyrrha.mimic.ident
import kotlinx.serialization.Serializable
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

@Serializable
sealed class EmptySerializedPayload private constructor() : SerializedPayload<EmptySerializedPayload>() {

	/**
	 * Both overrides return the companion's values, so an instance and its configuration always
	 * report the same codec and ID.
	 */
	override fun codec(): class_9139<class_9129, EmptySerializedPayload> = CODEC

	override fun method_56479(): class_8710.class_9154<out class_8710> = ID

	companion object Configuration : SerializedPayloadConfiguration<EmptySerializedPayload> {
		/**
		 * The ID is built from ident("empty"), and the codec is derived from this class's
		 * serializer.
		 */
		override val ID = class_8710.class_9154<EmptySerializedPayload>(ident("empty"))
		override val CODEC = SerializedPayload.codec<EmptySerializedPayload>()
		override val CHANNEL = PayloadChannel.ClientboundPlay
	}
}
