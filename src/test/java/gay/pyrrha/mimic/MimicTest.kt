/*
 * Drives commands, entity use and screen clicks through the server and the one client, then checks
 * both sides. The tests cover payloads crossing the registered codecs, NPCs and dialogs loading
 * from the pack and syncing to the client, and a broken dialog being refused. They also cover the
 * spawn command and its completions, and the path from using an NPC through its dialog screens.
 */
package gay.pyrrha.mimic

import gay.pyrrha.mimic.client.entity.ClientNPCEntity
import gay.pyrrha.mimic.client.screen.DialogScreen
import gay.pyrrha.mimic.dialog.*
import gay.pyrrha.mimic.entity.*
import gay.pyrrha.mimic.net.format.decodeFrom
import gay.pyrrha.mimic.net.format.serializer.*
import gay.pyrrha.mimic.net.payload.c2s.DialogActionPayload
import gay.pyrrha.mimic.net.payload.s2c.*
import gay.pyrrha.mimic.npc.*
import gay.pyrrha.mimic.registry.MimicRegistries
import io.netty.buffer.Unpooled
import java.nio.file.Path
import java.util.UUID
import kotlin.io.path.*
import kotlinx.serialization.json.Json
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.loader.Host
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

// Each test starts the mod through fabric.mod.json on the sample pack, as the example does.
class MimicTest {
    /**
     * Host runs the mod's entrypoints once per JVM. Each test instance still gets a new server,
     * and connecting clears any open screen, so no test sees another's screen.
     */
    private val server = Host.start(Path.of("example/pack"))
    private val client = class_310.method_1551()

    @Test
    fun `payloads come back equal through the codecs that Mimic registered, and a uuid missing a half or a bad identifier is refused`() {
        val s2c = listOf(SpawnNPCEntityPayload(7, UUID.randomUUID(), 1.5, 64.0, -2.0, 0.1, 0.2, 0.3, 1f, 2f, 3f), OpenDialogScreenPayload(ident("a"), ident("b"), 7))
        // transfer encodes each payload to bytes and decodes it again, so equality checks both
        // halves of the codec.
        s2c.forEach { assertEquals(it, PayloadTypeRegistry.playS2C().transfer(it)) }
        listOf(DialogActionPayload(7, ident("a"), "b"), DialogActionPayload(7, ident("a"), null)).forEach { assertEquals(it, PayloadTypeRegistry.playC2S().transfer(it)) }
        assertThrows<IllegalArgumentException> { Json.decodeFromString(UUIDSerializer, """{"mostSigBits": 1}""") }
        // "Not An Id!" breaks the identifier pattern, so decoding it must throw class_151.
        assertThrows<class_151> { class_9129(Unpooled.buffer()).method_10814("Not An Id!").decodeFrom(IdentifierSerializer) }
    }

    @Test
    fun `the sample pack reaches both sides' registries through the codecs`() {
        // The client's registries were filled by encoding each server entry and decoding it again,
        // so equal entries on both sides show the codec loses nothing.
        for (registries in listOf(server.registries, client.field_1687!!.method_30349())) {
            assertEquals(Npc(class_2561("Guide"), NpcAction(ident("show_dialog"), "mimic:greeting")), registries.method_30530(MimicRegistries.NPC).method_10223(ident("guide")))
            val greeting = DialogFrame(class_2561("Hello, traveller! Click to go on."), listOf(DialogAction(ident("show_dialog"), "mimic:farewell")))
            assertEquals(greeting, registries.method_30530(MimicRegistries.DIALOG).method_10223(ident("greeting")))
        }
        val noValue = Json.parseToJsonElement("""{"action":"mimic:close"}""")
        // An action with no value must encode back without a value key, not with a null.
        assertEquals(noValue, DialogAction.CODEC.encode(DialogAction.CODEC.decode(noValue)))
    }

    @Test
    fun `a dialog missing its text is refused`(@TempDir pack: Path) {
        pack.resolve("data/mimic/mimic/dialog").createDirectories().resolve("broken.json").writeText("""{"actions": []}""")
        // Loading fails while the server starts, and the message must name both the file and the
        // missing key.
        val message = assertThrows<IllegalStateException> { Host.start(pack) }.message!!
        assertTrue("broken.json" in message && "No key text" in message, message)
    }

    @Test
    fun `npc spawn puts the NPC at the player on both sides, and an unknown id spawns nothing`() {
        assertEquals(listOf("Unknown NPC: mimic:nobody"), server.execute("npc spawn mimic:nobody"))
        assertTrue(server.world.entities.values.none { it is ServerNPCEntity })
        server.execute("npc spawn mimic:guide")
        val npc = server.world.entities.values.filterIsInstance<ServerNPCEntity>().single()
        // The client copy is found under the server entity's id, which the spawn payload carried
        // over.
        val onClient = client.field_1687!!.method_8469(npc.method_5628()) as ClientNPCEntity
        assertEquals(ident("guide"), npc.npcId)
        assertEquals(npc.method_5667(), onClient.method_5667())
        // Both copies must stand at 8.5, 64.0, -3.5, where the command puts the NPC.
        for (entity in listOf(npc, onClient)) assertEquals(listOf(8.5, 64.0, -3.5), listOf(entity.method_23317(), entity.method_23318(), entity.method_23321()))
    }

    @Test
    fun `npc spawn completes the pack's NPC ids with their names`() {
        assertEquals(listOf("mimic:guide" to "Guide"), server.complete("npc spawn mimic:").map { it.text to it.tooltip?.string })
    }

    @Test
    fun `using the NPC opens its dialog and each click runs the frame actions, and an NPC missing from the registry opens nothing`() {
        // Added straight to the world with an id the registry lacks, so using it takes
        // ServerNPCEntity's early return.
        val unknown = ModEntityTypes.NPC.method_5883(server.world)!!.apply { npcId = ident("nobody") }
        server.world.method_8649(unknown)
        assertEquals(class_1269.field_5811, server.use(unknown.method_5628()))
        assertNull(client.field_1755)
        server.execute("npc spawn mimic:guide")
        // The guide is the newest entity, so it is the last in the world's insertion-ordered map.
        server.use(server.world.entities.values.last().method_5628())
        val screen = client.field_1755 as DialogScreen
        assertEquals(listOf("Guide", "Hello, traveller! Click to go on."), class_332().also { screen.method_25394(it, 0, 0, 0f) }.lines)
        // This click sends the greeting's show_dialog action with mimic:farewell, which opens a
        // new DialogScreen; it stays open because the old screen closed before sending.
        screen.method_25402(0.0, 0.0, 0)
        assertEquals("Safe travels.", (client.field_1755 as DialogScreen).frame.text.string)
        client.field_1755!!.method_25402(0.0, 0.0, 0)
        assertNull(client.field_1755)
    }
}
