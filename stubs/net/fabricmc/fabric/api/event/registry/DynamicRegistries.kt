// Stand-in for Fabric API's dynamic registries: loaded from the data pack, synced to the client through their codecs.
package net.fabricmc.fabric.api.event.registry

import com.mojang.serialization.Codec
import java.nio.file.Path
import kotlin.io.path.*
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import net.minecraft.*

object DynamicRegistries {
    // Reads only .json files directly inside each registry folder, unlike Minecraft, which also
    // reads subfolders, giving ids with slashes.
    class Entry<T : Any>(val key: class_5321<out class_2378<T>>, val codec: Codec<T>) {
        // data/<namespace>/<registry namespace>/<registry path>/<name>.json
        fun load(registries: class_5455, dataPack: Path) = fill(registries, dataPack.resolve("data").listDirectoryEntries().flatMap { namespace ->
            namespace.resolve("${key.id.namespace}/${key.id.path}").takeIf { it.isDirectory() }?.listDirectoryEntries("*.json").orEmpty().sorted()
                .map { class_2960.method_60655(namespace.name, it.nameWithoutExtension) to it }
        }.toMap()) { Json.parseToJsonElement(it.readText()) }

        fun sync(registries: class_5455, server: class_5455) = fill(registries, server.method_30530(key).entries, codec.encode)

        private fun <S> fill(registries: class_5455, sources: Map<class_2960, S>, read: (S) -> JsonElement) {
            registries.registries[key] = class_2378<T>().apply {
                sources.forEach { (id, source) -> entries[id] = runCatching { codec.decode(read(source)) }.getOrElse { throw IllegalStateException("Couldn't load $source: ${it.message}", it) } }
            }
        }
    }

    val synced = ArrayList<Entry<*>>()

    fun <T : Any> registerSynced(key: class_5321<out class_2378<T>>, codec: Codec<T>) {
        synced += Entry(key, codec)
    }
}
