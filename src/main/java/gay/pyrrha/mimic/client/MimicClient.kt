/*
 * Runs at client startup and logs how long setup took. Each time a play connection is initialised,
 * it registers two payload receivers. One builds a DialogScreen from dialog and NPC registry
 * entries looked up by the payload's ids, plus the world entity with the payload's entity id. The
 * other adds a ClientNPCEntity built from its payload to the client world.
 */
package gay.pyrrha.mimic.client

import gay.pyrrha.mimic.client.entity.ClientNPCEntity
import gay.pyrrha.mimic.client.screen.DialogScreen
import gay.pyrrha.mimic.net.payload.s2c.OpenDialogScreenPayload
import gay.pyrrha.mimic.net.payload.s2c.SpawnNPCEntityPayload
import gay.pyrrha.mimic.registry.MimicRegistries
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

@Suppress("UNUSED")
object MimicClient : ClientModInitializer {
    /**
     * Initialises the Mimic client.
     */
    override fun onInitializeClient() {
        LOGGER.info { "[Mimic|Client] Initializing..." }
        val start = System.currentTimeMillis()

        // Receivers are registered inside the INIT callback, so they are set up again for every
        // new connection. For a dialog payload, the !! lookups throw if the world or a registry
        // entry is missing, and the cast throws if the entity is not a ClientNPCEntity.
        ClientPlayConnectionEvents.INIT.register { handler, client ->
            ClientPlayNetworking.registerReceiver(OpenDialogScreenPayload.Configuration.ID) { payload, context ->
                context.client().method_1507(
                    DialogScreen(
                        client.field_1687!!.method_30349().method_30530(MimicRegistries.DIALOG).method_10223(payload.dialog)!!,
                        client.field_1687!!.method_30349().method_30530(MimicRegistries.NPC).method_10223(payload.npc)!!,
                        context.client().field_1687!!.method_8469(payload.entityId) as ClientNPCEntity
                    )
                )
            }
            ClientPlayNetworking.registerReceiver(SpawnNPCEntityPayload.Configuration.ID) { payload, context ->
                val world = context.client().field_1687!!
                // The world read just above must be non-null, or !! throws before any entity is
                // made.
                world.method_53875(ClientNPCEntity(world, payload))
            }
        }

        // For example, a start of 1000 and an end of 1012 gives 12 ms.
        val startTimeMs = System.currentTimeMillis() - start
        LOGGER.info { "[Mimic|Client] Initialized. (Took ${startTimeMs}ms)" }
    }
}
