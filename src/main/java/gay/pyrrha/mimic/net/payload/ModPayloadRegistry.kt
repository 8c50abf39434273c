/*
 * Gathers the mod's payload configurations into one list and passes it to a caller-supplied
 * registration function.
 */
package gay.pyrrha.mimic.net.payload

import gay.pyrrha.mimic.net.payload.api.SerializedPayloadConfiguration
import gay.pyrrha.mimic.net.payload.c2s.DialogActionPayload
import gay.pyrrha.mimic.net.payload.s2c.OpenDialogScreenPayload
import gay.pyrrha.mimic.net.payload.s2c.SpawnNPCEntityPayload

object ModPayloadRegistry {

	/**
	 * The callback is invoked once per call with three configurations: two from the s2c package,
	 * then one from c2s.
	 */
	fun register(register: (List<SerializedPayloadConfiguration<*>>) -> Unit) {
		register(
			listOf(
				OpenDialogScreenPayload.Configuration,
				SpawnNPCEntityPayload.Configuration,

				DialogActionPayload.Configuration,
			),
		)
	}
}
