/*
 * Defines what every theme must supply: a display name plus twenty-six Int values named after
 * colours and shade levels. Implementations are swapped in as a whole rather than field by field.
 */
package gay.pyrrha.mimic.client

import net.minecraft.class_2561

interface Palette {
    val name: class_2561
    val rosewater: Int
    val flamingo: Int
    val pink: Int
    val mauve: Int
    val red: Int
    val maroon: Int
    val peach: Int
    val yellow: Int
    val green: Int
    val teal: Int
    val sky: Int
    val sapphire: Int
    val blue: Int
    val lavender: Int
    val text: Int
    val subtext1: Int
    val subtext0: Int
    /**
     * Numbered levels are declared from highest to lowest.
     */
    val overlay2: Int
    val overlay1: Int
    val overlay0: Int
    val surface2: Int
    val surface1: Int
    val surface0: Int
    val base: Int
    val mantle: Int
    val crust: Int
}
