/*
 * Shows one dialog frame for an NPC. method_25394 draws the NPC's name and then the frame's text,
 * and method_25402 closes the screen and sends the server one DialogActionPayload for each of the
 * frame's actions.
 */
package gay.pyrrha.mimic.client.screen

import gay.pyrrha.mimic.client.entity.ClientNPCEntity
import gay.pyrrha.mimic.dialog.DialogFrame
import gay.pyrrha.mimic.net.payload.c2s.DialogActionPayload
import gay.pyrrha.mimic.npc.Npc

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_332
import net.minecraft.class_437

class DialogScreen(val frame: DialogFrame, val npc: Npc, val entity: ClientNPCEntity) : class_437(npc.name()) {
    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // With field_22790 at 240, as the client sets it when a screen opens, the name lands at y
        // 200 and the text at y 212.
        context.method_27535(field_22793, npc.name(), 10, field_22790 - 40, 0xFFFFFF)
        context.method_27535(field_22793, frame.text, 10, field_22790 - 28, 0xFFFFFF)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Closed first, so that a screen opened by an action stays open.
        method_25419()
        frame.actions.forEach { ClientPlayNetworking.send(DialogActionPayload(entity.method_5628(), it.action, it.value)) }
        return true
    }
}
