@file:JvmName("MimicKt")

package gay.pyrrha.mimic

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

val LOGGER: KLogger = KotlinLogging.logger {}
