/*
 * An NPC's registry entry: its display name and the action run when it is used. CODEC reads the
 * name as text and the action through NpcAction.CODEC.
 */
package gay.pyrrha.mimic.npc;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_8824;

public record Npc(class_2561 name, NpcAction action) {
    // Both "name" and "action" are required.
    public static final Codec<Npc> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_8824.field_46597.stable().fieldOf("name").forGetter(Npc::name),
            NpcAction.CODEC.stable().fieldOf("action").forGetter(Npc::action)
    ).apply(instance, Npc::new));
}
