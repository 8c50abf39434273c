// Stand-in for Minecraft 1.21 (intermediary names): one server world, one client whose screens draw text as lines.
package net.minecraft

import com.mojang.brigadier.*
import com.mojang.brigadier.suggestion.*
import com.mojang.serialization.Codec
import io.netty.buffer.ByteBuf
import io.netty.buffer.WrappedByteBuf
import java.util.UUID
import java.util.function.Function
import java.util.function.Supplier
import kotlinx.serialization.json.*
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.event.registry.DynamicRegistries
import net.minecraft.server.MinecraftServer

open class class_1297(private val world: class_1937) {
    private var id = ++lastId
    private var uuid = UUID.randomUUID()
    private var position = class_243(0.0, 0.0, 0.0)
    private var velocity = position
    private var pitch = 0f
    private var yaw = 0f
    private var headYaw = 0f

    fun method_5628() = id
    fun method_5838(id: Int) { this.id = id }
    fun method_37908() = world
    fun method_5667(): UUID = uuid
    fun method_5826(uuid: UUID) { this.uuid = uuid }
    fun method_23317() = position.field_1352
    fun method_23318() = position.field_1351
    fun method_23321() = position.field_1350
    fun method_5814(x: Double, y: Double, z: Double) { position = class_243(x, y, z) }
    fun method_18798() = velocity
    fun method_18799(velocity: class_243) { this.velocity = velocity }
    fun method_36455() = pitch
    fun method_36457(pitch: Float) { this.pitch = pitch }
    fun method_36454() = yaw
    fun method_36456(yaw: Float) { this.yaw = yaw }
    fun method_5791() = headYaw
    fun method_5847(headYaw: Float) { this.headYaw = headYaw }
    open fun method_5688(player: class_1657, hand: class_1268) = class_1269.field_5811
    open fun method_5837(player: class_3222) {}

    private companion object { var lastId = 0 }
}

open class class_1657(world: class_1937) : class_1297(world)

class class_3222(world: class_3218) : class_1657(world)

data class class_243(val field_1352: Double, val field_1351: Double, val field_1350: Double)

enum class class_1268 { field_5808 }

enum class class_1269 { field_5812, field_5811 }

enum class class_1311 { field_17715 }

class class_1299<T : class_1297>(private val factory: class_4049<T>) {
    fun method_5883(world: class_1937): T? = factory.create(this, world)

    fun interface class_4049<T : class_1297> { fun create(type: class_1299<T>, world: class_1937): T }

    class class_1300<T : class_1297>(private val factory: class_4049<T>) {
        fun method_5905(id: String) = class_1299(factory)

        /**
         * The spawn group is dropped here, unlike Minecraft, which keeps it in the built type.
         */
        companion object { fun <T : class_1297> method_5903(factory: class_4049<T>, group: class_1311) = class_1300(factory) }
    }
}

open class class_1937(val field_9236: Boolean, private val registries: class_5455) {
    val entities = LinkedHashMap<Int, class_1297>()
    fun method_8469(id: Int) = entities[id]
    fun method_30349() = registries
}

class class_3218(registries: class_5455) : class_1937(false, registries) {
    val players = ArrayList<class_3222>()

    // Each player in the world starts tracking the spawned entity.
    fun method_8649(entity: class_1297): Boolean {
        entities[entity.method_5628()] = entity
        players.forEach(entity::method_5837)
        return true
    }
}

class class_638(registries: class_5455) : class_1937(true, registries) {
    fun method_53875(entity: class_1297) { entities[entity.method_5628()] = entity }
}

data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        @JvmField val field_25139: Codec<class_2960> = Codec({ method_60654(Codec.STRING.decode(it)) }, { JsonPrimitive(it.toString()) })

        fun method_60654(id: String) = if (':' in id) method_60655(id.substringBefore(':'), id.substringAfter(':')) else method_60655("minecraft", id)

        fun method_60655(namespace: String, path: String): class_2960 {
            if (!namespace.matches(Regex("[a-z0-9_.-]+")) || !path.matches(Regex("[a-z0-9_./-]+"))) throw class_151("Non [a-z0-9_.-] character in identifier: $namespace:$path")
            return class_2960(namespace, path)
        }
    }
}

class class_151(message: String) : RuntimeException(message)

data class class_2561(override val string: String) : Message {
    companion object { fun method_43470(string: String) = class_2561(string) }
}

object class_8824 {
    // Reads a JSON string or {"text": ...}; writes the string.
    @JvmField val field_46597: Codec<class_2561> = Codec({ class_2561(Codec.STRING.decode((it as? JsonObject)?.get("text") ?: it)) }, { JsonPrimitive(it.string) })
}

class class_2378<T> {
    val entries = LinkedHashMap<class_2960, T>()
    fun method_10223(id: class_2960): T? = entries[id]
    fun method_10235(): Set<class_2960> = entries.keys

    /**
     * Registering an id twice replaces the entry here, unlike Minecraft, which throws on a
     * duplicate key.
     */
    companion object { fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, entry: T): T = entry.also { registry.entries[id] = it } }
}

data class class_5321<T>(val id: class_2960) {
    companion object { fun <T> method_29180(id: class_2960) = class_5321<class_2378<T>>(id) }
}

class class_5455 {
    val registries = HashMap<class_5321<*>, class_2378<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <E> method_30530(key: class_5321<out class_2378<out E>>) = registries[key] as class_2378<E>
}

object class_7923 {
    val field_41177 = class_2378<class_1299<*>>()
}

open class class_2540(parent: ByteBuf) : WrappedByteBuf(parent) {
    /**
     * Writes the byte count as a four-byte Int here, unlike Minecraft, which writes a VarInt and
     * caps the length.
     */
    fun method_10814(string: String) = apply { string.toByteArray().let { writeInt(it.size).writeBytes(it) } }
    fun method_19772() = readCharSequence(readInt(), Charsets.UTF_8).toString()
}

class class_9129(parent: ByteBuf) : class_2540(parent)

interface class_9139<B, V> {
    fun decode(buf: B): V
    fun encode(buf: B, value: V)
}

fun interface class_9141<B, T> { fun decode(buf: B): T }

fun interface class_9143<B, T> { fun encode(value: T, buf: B) }

interface class_8710 {
    fun method_56479(): class_9154<out class_8710>

    data class class_9154<T : class_8710>(val id: class_2960)

    companion object {
        fun <B : class_2540, T : class_8710> method_56484(encoder: class_9143<B, T>, decoder: class_9141<B, T>) = object : class_9139<B, T> {
            override fun decode(buf: B) = decoder.decode(buf)
            override fun encode(buf: B, value: T) = encoder.encode(value, buf)
        }
    }
}

interface class_2172 {
    companion object {
        // Suggests each candidate whose id, or its path, starts with what was typed.
        fun <T> method_9255(candidates: Iterable<T>, builder: SuggestionsBuilder, identifier: Function<T, class_2960>, tooltip: Function<T, Message>) = builder.apply {
            for (candidate in candidates) identifier.apply(candidate).let { if (it.toString().startsWith(remaining) || it.path.startsWith(remaining)) suggest(it.toString(), tooltip.apply(candidate)) }
        }.buildFuture()
    }
}

// What the source is told goes to its output.
class class_2168(private val world: class_3218, private val position: class_243, private val output: (class_2561) -> Unit) : class_2172 {
    fun method_9222() = position
    fun method_9225() = world
    fun method_30497() = world.method_30349()
    /**
     * broadcastToOps is ignored here, unlike Minecraft, which also sends the feedback to
     * operators.
     */
    fun method_9226(feedback: Supplier<class_2561>, broadcastToOps: Boolean) = output(feedback.get())
    fun method_9213(message: class_2561) = output(message)
}

object class_2170 {
    fun method_9247(literal: String) = ArgumentBuilder<class_2168>(literal)
    fun method_9244(name: String, type: ArgumentType<*>) = ArgumentBuilder<class_2168>(name, type)

    class class_5364
}

class class_7157

object class_2232 {
    fun method_9441() = ArgumentType(class_2960::method_60654)
    fun method_9443(context: CommandContext<class_2168>, name: String) = context.arguments[name] as class_2960
}

object class_2321 {
    /**
     * Gives the provider back unwrapped here, unlike Minecraft, which wraps it together with its
     * id.
     */
    fun <S : class_2172> method_10022(id: class_2960, provider: SuggestionProvider<S>) = provider
}

class class_310 private constructor() {
    var field_1687: class_638? = null
    var field_1755: class_437? = null
    internal lateinit var connection: class_3222 // the server's player

    fun method_1507(screen: class_437?) {
        // Sets field_22790 to a fixed 240 here, unlike Minecraft, which takes it from the window.
        field_1755 = screen?.apply { field_22790 = 240; method_25426() }
    }

    // Syncs the server's registries through their codecs, fires INIT, and the player joins the world.
    fun connect(server: MinecraftServer) {
        val registries = class_5455()
        DynamicRegistries.synced.forEach { it.sync(registries, server.registries) }
        field_1687 = class_638(registries)
        field_1755 = null
        ClientPlayConnectionEvents.INIT.invoker().onPlayInit(class_634(), this)
        connection = server.join()
    }

    companion object {
        private val instance = class_310()
        fun method_1551() = instance
    }
}

class class_634

class class_327

open class class_437(title: class_2561) {
    var field_22790 = 0
    val field_22793 = class_327()
    open fun method_25426() {}
    open fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}
    open fun method_25402(mouseX: Double, mouseY: Double, button: Int) = false
    fun method_25419() = class_310.method_1551().method_1507(null)
}

class class_332 {
    val lines = ArrayList<String>()
    /**
     * Keeps only the text here, dropping position and colour, unlike Minecraft, which draws it.
     */
    fun method_27535(renderer: class_327, text: class_2561, x: Int, y: Int, color: Int) = lines.add(text.string)
}
