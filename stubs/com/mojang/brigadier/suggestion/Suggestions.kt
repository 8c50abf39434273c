// Stand-in for Brigadier's suggestions.
package com.mojang.brigadier.suggestion

import com.mojang.brigadier.CommandContext
import com.mojang.brigadier.Message
import java.util.concurrent.CompletableFuture

fun interface SuggestionProvider<S> {
    fun getSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<List<Suggestion>>
}

class Suggestion(val text: String, val tooltip: Message?)

class SuggestionsBuilder(val remaining: String) {
    private val result = ArrayList<Suggestion>()
    fun suggest(text: String, tooltip: Message?) = apply { result += Suggestion(text, tooltip) }
    /**
     * Builds a plain list, unlike Brigadier, which builds a Suggestions object.
     */
    fun buildFuture() = CompletableFuture.completedFuture<List<Suggestion>>(result)!!
}
