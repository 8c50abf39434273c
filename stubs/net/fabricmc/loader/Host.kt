// Stand-in for Fabric Loader: calls the entrypoints of fabric.mod.json once, starts a server and connects the client.
package net.fabricmc.loader

import java.nio.file.Path
import kotlinx.serialization.json.*
import net.fabricmc.api.*
import net.minecraft.class_310
import net.minecraft.server.MinecraftServer

object Host {
    private val initialized by lazy {
        val entrypoints = Json.parseToJsonElement(javaClass.getResource("/fabric.mod.json")!!.readText()).jsonObject["entrypoints"]!!.jsonObject
        // Only object entrypoints work here; Fabric Loader also constructs plain classes.
        fun instances(kind: String) = entrypoints[kind]!!.jsonArray.map { Class.forName(it.jsonObject["value"]!!.jsonPrimitive.content).getField("INSTANCE").get(null) }
        instances("main").forEach { (it as ModInitializer).onInitialize() }
        instances("client").forEach { (it as ClientModInitializer).onInitializeClient() }
    }

    fun start(dataPack: Path) = initialized.let { MinecraftServer(dataPack).also(class_310.method_1551()::connect) }
}
