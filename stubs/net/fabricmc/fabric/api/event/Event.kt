// Stand-in for Fabric API's events.
package net.fabricmc.fabric.api.event

import java.lang.reflect.Proxy
import java.util.function.Function

@Suppress("UNCHECKED_CAST")
class Event<T>(type: Class<in T>, private val invokerFactory: Function<Array<T>, T>) {
    private var callbacks = java.lang.reflect.Array.newInstance(type, 0) as Array<T>
    fun register(callback: T) { callbacks += callback }
    fun invoker(): T = invokerFactory.apply(callbacks)
}

object EventFactory {
    @JvmStatic fun <T> createArrayBacked(type: Class<in T>, invokerFactory: Function<Array<T>, T>) = Event(type, invokerFactory)

    // The invoker calls the method it is called with on each callback.
    fun <T> createLoop(type: Class<T>) = createArrayBacked(type) { callbacks ->
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> callbacks.forEach { method.invoke(it, *args.orEmpty()) } })
    }
}
