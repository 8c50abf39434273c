/*
 * Holds the shared logger and ident, which builds a class_2960 from the "mimic" namespace and a
 * path.
 */
@file:JvmName("MimicKt")

package gay.pyrrha.mimic

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import net.minecraft.class_2960

val LOGGER: KLogger = KotlinLogging.logger {}

fun ident(path: String): class_2960 = class_2960.method_60655("mimic", path)
