/*
 * An action named by an identifier, with an optional string value, plus the event that hands
 * actions to listeners. CODEC builds each action through of(), which turns an absent value into
 * null. EVENT's invoker calls each registered callback in turn with the player, the entity and the
 * action.
 */
package gay.pyrrha.mimic.npc;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public record NpcAction(class_2960 action, @Nullable String value) {
    // An absent "value" decodes to null, and a null value is left out when encoding.
    public static final Codec<NpcAction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.stable().fieldOf("action").forGetter(NpcAction::action),
            Codec.STRING.stable().optionalFieldOf("value").forGetter(npcAction -> Optional.ofNullable(npcAction.value()))
    ).apply(instance, NpcAction::of));

    /**
     * With no callback registered, the invoker does nothing.
     */
    public static final Event<NpcActionCallback> EVENT = EventFactory.createArrayBacked(NpcActionCallback.class, callbacks -> (player, entity, action) -> {
        for (NpcActionCallback callback : callbacks) {
            callback.onAction(player, entity, action);
        }
    });

    public static NpcAction of(class_2960 action, Optional<String> value) {
        return new NpcAction(action, value.orElse(null));
    }
}
