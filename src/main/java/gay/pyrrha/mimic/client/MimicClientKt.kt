/*
 * Provides the shared client logger, visible to Java as MimicClientKt.
 */
@file:JvmName("MimicClientKt")

package gay.pyrrha.mimic.client

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

val LOGGER: KLogger = KotlinLogging.logger {}
