/*
 * Sets up the mod when it loads: it registers network payload types, entity types, registries and
 * the NPC command, then connects NPC and dialog actions to the client's dialog screen. Both the
 * NpcAction and DialogAction listeners react only to a "show_dialog" action. They read the action
 * value as a dialog id and send OpenDialogScreenPayload with the NPC id and entity id. After the
 * server starts, incoming DialogActionPayload packets are matched to their ServerNPCEntity and
 * fired again through DialogAction.EVENT, so a dialog choice on the client can open the next
 * dialog.
 */
package gay.pyrrha.mimic

import gay.pyrrha.mimic.dialog.DialogAction
import gay.pyrrha.mimic.entity.ModEntityTypes
import gay.pyrrha.mimic.entity.ServerNPCEntity
import gay.pyrrha.mimic.net.payload.ModPayloadRegistry
import gay.pyrrha.mimic.net.payload.api.PayloadChannel
import gay.pyrrha.mimic.net.payload.api.SerializedPayload
import gay.pyrrha.mimic.net.payload.api.SerializedPayloadConfiguration
import gay.pyrrha.mimic.net.payload.c2s.DialogActionPayload
import gay.pyrrha.mimic.net.payload.s2c.OpenDialogScreenPayload
import gay.pyrrha.mimic.npc.NpcAction
import gay.pyrrha.mimic.registry.MimicRegistries
import gay.pyrrha.mimic.server.command.MimicNPCCommand

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_9139

object Mimic : ModInitializer {
    override fun onInitialize() {
        LOGGER.info { "[Mimic] Initializing..." }
        val start = System.currentTimeMillis()

        // Each configuration that ModPayloadRegistry passes in goes through
        // registerNetworkPayload, which picks the payload type registry by its channel.
        ModPayloadRegistry.register { it.forEach { configuration -> registerNetworkPayload(configuration) } }
        ModEntityTypes.register()
        MimicRegistries.register()

        CommandRegistrationCallback.EVENT.register { dispatcher, registryAccess, _ ->
            MimicNPCCommand.register(dispatcher, registryAccess)
        }

        NpcAction.EVENT.register { player, entity, action ->
            if (!player.method_37908().field_9236 && player is class_3222) {
                if (action.action() == ident("show_dialog")) {
                    // Because of the !!, a show_dialog action whose value is null throws here and
                    // sends nothing.
                    val id = class_2960.method_60654(action.value()!!)
                    ServerPlayNetworking.send(player, OpenDialogScreenPayload(id, entity.npcId, entity.asPlayer().method_5628()))
                }
            }
        }

        DialogAction.EVENT.register { player, entity, action ->
            if (!player.method_37908().field_9236 && player is class_3222) {
                if (action.action == ident("show_dialog")) {
                    val id = class_2960.method_60654(action.value!!)
                    ServerPlayNetworking.send(player, OpenDialogScreenPayload(id, entity.npcId, entity.asPlayer().method_5628()))
                }
            }
        }

        ServerLifecycleEvents.SERVER_STARTED.register {
            // This receiver is registered inside SERVER_STARTED, so it is bound only after the
            // server has started.
            ServerPlayNetworking.registerGlobalReceiver(DialogActionPayload.Configuration.ID) { payload, context ->
                val world = context.player().method_37908()
                // A payload whose entity id is absent, or does not belong to a ServerNPCEntity, is
                // dropped without a reply.
                val entity = world.method_8469(payload.npcEntityId) as? ServerNPCEntity ?: return@registerGlobalReceiver
                DialogAction.EVENT.invoker().onAction(context.player(), entity, DialogAction(payload.action, payload.value))
            }
        }

        val startTimeMs = System.currentTimeMillis() - start
        LOGGER.info { "[Mimic] Initialized. (Took ${startTimeMs}ms)" }
    }

    /**
     * Maps each of the four PayloadChannel values to the configuration or play phase in the
     * matching direction; the codec cast is unchecked and relies on each configuration's CODEC
     * matching its ID.
     */
    private fun <T : SerializedPayload<T>> registerNetworkPayload(configuration: SerializedPayloadConfiguration<T>) {
        when (configuration.CHANNEL) {
            PayloadChannel.ServerboundConfiguration -> PayloadTypeRegistry.configurationC2S().register(configuration.ID, configuration.CODEC as class_9139<in class_2540, T>)
            PayloadChannel.ServerboundPlay -> PayloadTypeRegistry.playC2S().register(configuration.ID, configuration.CODEC as class_9139<in class_2540, T>)
            PayloadChannel.ClientboundConfiguration -> PayloadTypeRegistry.configurationS2C().register(configuration.ID, configuration.CODEC as class_9139<in class_2540, T>)
            PayloadChannel.ClientboundPlay -> PayloadTypeRegistry.playS2C().register(configuration.ID, configuration.CODEC as class_9139<in class_2540, T>)
        }
    }
}
