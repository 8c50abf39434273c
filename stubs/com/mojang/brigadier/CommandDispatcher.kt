// Stand-in for Brigadier: literal and argument nodes, parsed word by word.
package com.mojang.brigadier

import com.mojang.brigadier.suggestion.*

interface Message { val string: String }

fun interface ArgumentType<T> { fun parse(word: String): T }

class CommandContext<S>(val source: S, val arguments: Map<String, Any?>)

open class ArgumentBuilder<S>(val name: String, val type: ArgumentType<*>? = null) {
    val children = ArrayList<ArgumentBuilder<S>>()
    var command: ((CommandContext<S>) -> Int)? = null
    var provider: SuggestionProvider<S>? = null
    fun then(child: ArgumentBuilder<S>) = apply { children += child }
    fun executes(command: (CommandContext<S>) -> Int) = apply { this.command = command }
    fun suggests(provider: SuggestionProvider<S>) = apply { this.provider = provider }
}

class CommandDispatcher<S> {
    private val root = ArgumentBuilder<S>("")

    fun register(command: ArgumentBuilder<S>) { root.then(command) }

    // Follows each word to the literal it names, else parses it as the node's argument.
    private fun walk(words: List<String>, arguments: MutableMap<String, Any?>) = words.fold(root) { node, word ->
        node.children.firstOrNull { it.type == null && it.name == word }
            ?: node.children.firstOrNull { it.type != null }?.also { arguments[it.name] = it.type!!.parse(word) }
            ?: throw IllegalArgumentException("Unknown or incomplete command at '$word'")
    }

    fun execute(input: String, source: S): Int {
        val arguments = HashMap<String, Any?>()
        // An unknown or incomplete command throws IllegalArgumentException here, unlike Brigadier,
        // which throws CommandSyntaxException.
        val command = walk(input.split(' '), arguments).command ?: throw IllegalArgumentException("Incomplete command: $input")
        return command(CommandContext(source, arguments))
    }

    /**
     * Gives the suggestions as a plain list, unlike Brigadier, which returns a CompletableFuture
     * of Suggestions.
     */
    fun getCompletionSuggestions(input: String, source: S): List<Suggestion> {
        val arguments = HashMap<String, Any?>()
        val builder = SuggestionsBuilder(input.substringAfterLast(' '))
        for (child in walk(input.split(' ').dropLast(1), arguments).children) {
            if (child.type == null && child.name.startsWith(builder.remaining)) builder.suggest(child.name, null)
            child.provider?.getSuggestions(CommandContext(source, arguments), builder)
        }
        return builder.buildFuture().join()
    }
}
