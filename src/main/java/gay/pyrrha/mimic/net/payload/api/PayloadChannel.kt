/*
 * Lists the four channels a payload can be assigned to.
 */
package gay.pyrrha.mimic.net.payload.api

enum class PayloadChannel {
	ServerboundConfiguration,
	ServerboundPlay,
	ClientboundConfiguration,
	ClientboundPlay,
}
