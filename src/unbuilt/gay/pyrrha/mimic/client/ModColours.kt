/*
 * Tracks the active Palette, starting at Latte, and cycles through four palettes in a fixed loop.
 */
package gay.pyrrha.mimic.client

object ModColours {
    var active: Palette = Latte
    /**
     * Any other palette leaves active unchanged.
     */
    fun switch() {
        if (active == Latte) {
            active = Frappe
        } else if (active == Frappe) {
            active = Macchiato
        } else if (active == Macchiato) {
            active = Mocha
        } else if (active == Mocha) {
            active = Latte
        }
    }
}
