/*
 * Pairs an identifier with a codec, both typed to the same self-bounded payload type.
 */
package gay.pyrrha.mimic.net.payload.api

import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

interface SerializedPayloadCompanion<T : SerializedPayload<T>> {
    val ID: class_8710.class_9154<T>
    val CODEC: class_9139<class_9129, T>
}
