// The example: the stand-in host on a data pack, driven by console lines (see README).
import java.nio.file.Path
import net.fabricmc.loader.Host
import net.minecraft.class_310
import net.minecraft.class_332

fun main(args: Array<String>) {
    // args[0] is the data pack folder handed to the new server.
    val server = Host.start(Path.of(args[0]))
    val client = class_310.method_1551()
    for (line in generateSequence(::readlnOrNull)) {
        // A failing line, such as a non-number after "use ", prints its error, and the screen is
        // still drawn afterwards.
        runCatching {
            when {
                line.startsWith("/") -> server.execute(line.drop(1)).forEach(::println)
                line.startsWith("tab ") -> server.complete(line.drop(4)).forEach { println("${it.text} ${it.tooltip?.string.orEmpty()}") }
                line.startsWith("use ") -> println(server.use(line.drop(4).toInt()))
                line == "click" -> client.field_1755?.method_25402(0.0, 0.0, 0)
            }
        }.onFailure { println("Error: $it") }
        val screen = client.field_1755 ?: run { println("[no screen]"); continue }
        // Draws the screen into a fresh class_332 and prints each text it recorded.
        class_332().also { screen.method_25394(it, 0, 0, 0f) }.lines.forEach { println("[screen] $it") }
    }
}
