package gay.pyrrha.mimic.server.command

import com.mojang.brigadier.suggestion.SuggestionProvider
import gay.pyrrha.mimic.ident
import gay.pyrrha.mimic.registry.MimicRegistries
import net.minecraft.class_2168
import net.minecraft.class_2172
import net.minecraft.class_2321

object MimicSuggestionProviders {
  @JvmStatic
  val NPCs: SuggestionProvider<class_2168> by lazy {
    class_2321.method_10022(ident("npcs")) { ctx, builder ->
      val source = ctx.source
      val registry = source.method_30497().method_30530(MimicRegistries.NPC)
      // The tooltip lookup throws if an id has no entry.
      class_2172.method_9255(
        registry.method_10235(), builder,
        { it },
        { registry.method_10223(it)!!.name() }
      )
    }
  }

  @JvmStatic
  fun register() {
    // No-op to force the object to load
  }
}
