// Stand-in for DataFixerUpper's codecs, over kotlinx-serialization-json; a refused input throws.
package com.mojang.serialization

import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.Optional
import java.util.function.Function
import kotlinx.serialization.json.*

class Codec<A : Any>(val decode: (JsonElement) -> A, val encode: (A) -> JsonElement) {
    // stable() changes nothing here, unlike DataFixerUpper, which marks the codec's lifecycle as
    // stable.
    fun stable() = this

    fun fieldOf(name: String) = MapCodec({ decode(it[name] ?: throw IllegalArgumentException("No key $name in $it")) }, { value, map -> map[name] = encode(value) })

    fun optionalFieldOf(name: String) = MapCodec({ Optional.ofNullable(it[name]?.let(decode)) }, { value, map -> value.ifPresent { map[name] = encode(it) } })

    companion object {
        @JvmField val STRING = Codec({ (it as? JsonPrimitive)?.takeIf { it.isString }?.content ?: throw IllegalArgumentException("Not a string: $it") }, ::JsonPrimitive)

        fun <A : Any> list(codec: Codec<A>) = Codec({ it.jsonArray.map(codec.decode) }, { JsonArray(it.map(codec.encode)) })
    }
}

class MapCodec<A : Any>(val decode: (JsonObject) -> A, val encode: (A, MutableMap<String, JsonElement>) -> Unit) {
    fun <O : Any> forGetter(getter: Function<O, A>) = RecordCodecBuilder(getter, this)

    fun codec() = Codec({ decode(it.jsonObject) }, { JsonObject(LinkedHashMap<String, JsonElement>().apply { encode(it, this) }) })
}
