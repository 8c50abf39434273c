// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs

import com.mojang.serialization.MapCodec
import java.util.function.BiFunction
import java.util.function.Function

class RecordCodecBuilder<O : Any, F : Any>(private val getter: Function<O, F>, private val codec: MapCodec<F>) {
    class Instance<O : Any> {
        fun <A> stable(value: A) = value
        /**
         * Only two-field groups exist here, unlike DataFixerUpper, which groups up to sixteen
         * fields.
         */
        fun <T1 : Any, T2 : Any> group(t1: RecordCodecBuilder<O, T1>, t2: RecordCodecBuilder<O, T2>) = P2(t1, t2)
    }

    class P2<O : Any, T1 : Any, T2 : Any>(private val t1: RecordCodecBuilder<O, T1>, private val t2: RecordCodecBuilder<O, T2>) {
        fun apply(instance: Instance<O>, function: BiFunction<T1, T2, O>) = MapCodec({ function.apply(t1.codec.decode(it), t2.codec.decode(it)) }) { value, map ->
            t1.codec.encode(t1.getter.apply(value), map)
            t2.codec.encode(t2.getter.apply(value), map)
        }
    }

    companion object { @JvmStatic fun <O : Any> create(builder: Function<Instance<O>, MapCodec<O>>) = builder.apply(Instance()).codec() }
}
