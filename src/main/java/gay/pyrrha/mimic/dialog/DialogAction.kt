/*
 * Holds one dialog action as a class_2960 key plus an optional string value, readable through
 * kotlinx.serialization or a Mojang Codec. The codec requires an "action" field and routes the
 * optional "value" field through of, which turns the Optional into the nullable property. EVENT is
 * an array-backed Fabric event whose invoker passes the same player, entity and action to each
 * registered DialogActionCallback in turn.
 */
package gay.pyrrha.mimic.dialog

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import java.util.Optional
import java.util.function.BiFunction

import kotlin.jvm.optionals.getOrNull

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_2960

@Serializable
data class DialogAction(
    @Contextual val action: class_2960,
    val value: String?,
) {
    companion object {
        @JvmStatic
        val CODEC: Codec<DialogAction> = RecordCodecBuilder.create {
            it.group(
                class_2960.field_25139.stable().fieldOf("action").forGetter(DialogAction::action),
                Codec.STRING.stable().optionalFieldOf("value").forGetter { Optional.ofNullable(it.value) }
            ).apply(it, it.stable(BiFunction<class_2960, Optional<String>, DialogAction>(DialogAction::of)))
        }

        @JvmStatic
        val EVENT: Event<DialogActionCallback> = EventFactory.createArrayBacked(DialogActionCallback::class.java) { callbacks ->
            DialogActionCallback { player, entity, action ->
                callbacks.forEach { callback ->
                    callback.onAction(
                        player,
                        entity,
                        action
                    )
                }
            }
        }

        @JvmStatic
        fun of(action: class_2960, value: Optional<String>) = DialogAction(action, value.getOrNull())
    }
}
