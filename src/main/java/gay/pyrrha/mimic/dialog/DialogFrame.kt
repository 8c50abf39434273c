/*
 * Pairs a class_2561 text with the list of actions shown alongside it, decoded by a Codec that
 * requires both the "text" and "actions" fields. Decoding ends in of, which passes both values
 * straight to the constructor.
 */
package gay.pyrrha.mimic.dialog

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import java.util.function.BiFunction

import net.minecraft.class_2561
import net.minecraft.class_8824

data class DialogFrame(
    val text: class_2561,
    val actions: List<DialogAction>
) {
    companion object {
        @JvmStatic
        val CODEC: Codec<DialogFrame> = RecordCodecBuilder.create {
            it.group(
                class_8824.field_46597.stable().fieldOf("text").forGetter(DialogFrame::text),
                Codec.list(DialogAction.CODEC.stable()).stable().fieldOf("actions").forGetter(DialogFrame::actions)
            ).apply(it, it.stable(BiFunction<class_2561, List<DialogAction>, DialogFrame>(DialogFrame::of)))
        }

        @JvmStatic
        fun of(text: class_2561, actions: List<DialogAction>) = DialogFrame(text, actions)
    }
}
