/*
 * Builds one shared immutable list of 44 colours when the class loads. Each colour comes from
 * ColorUtils.fromArgb applied to a 32-bit ARGB value written as a long.
 */
package app.ui.gradient;

import util.ListUtils;

import kotlinx.collections.immutable.PersistentList;

import graphics.ColorUtils;

public abstract class ColorPalette {
    /**
     * The values are longs because an ARGB constant with its top bit set is larger than
     * Integer.MAX_VALUE as a positive literal. The list is reached by position, so inserting or
     * reordering an entry shifts the index of every colour after it.
     */
    public static final PersistentList palette = ListUtils.listOf(ColorUtils.fromArgb(4294967295L), ColorUtils.fromArgb(4278190080L), ColorUtils.fromArgb(4283667945L), ColorUtils.fromArgb(4286824031L), ColorUtils.fromArgb(4294298990L), ColorUtils.fromArgb(4293825096L), ColorUtils.fromArgb(4292564314L), ColorUtils.fromArgb(4290718312L), ColorUtils.fromArgb(4287963059L), ColorUtils.fromArgb(4285150207L), ColorUtils.fromArgb(4281278719L), ColorUtils.fromArgb(4282553855L), ColorUtils.fromArgb(4286248703L), ColorUtils.fromArgb(4293194489L), ColorUtils.fromArgb(4287141277L), ColorUtils.fromArgb(4279262821L), ColorUtils.fromArgb(4280719997L), ColorUtils.fromArgb(4282961837L), ColorUtils.fromArgb(4292423207L), ColorUtils.fromArgb(4292840079L), ColorUtils.fromArgb(4294497492L), ColorUtils.fromArgb(4294175466L), ColorUtils.fromArgb(4292395714L), ColorUtils.fromArgb(4292661705L), ColorUtils.fromArgb(4294832100L), ColorUtils.fromArgb(4294637545L), ColorUtils.fromArgb(4294565049L), ColorUtils.fromArgb(4294362507L), ColorUtils.fromArgb(4291334739L), ColorUtils.fromArgb(4287718976L), ColorUtils.fromArgb(4289637253L), ColorUtils.fromArgb(4280830252L), ColorUtils.fromArgb(4282262564L), ColorUtils.fromArgb(4280751678L), ColorUtils.fromArgb(4280690214L), ColorUtils.fromArgb(4281742902L), ColorUtils.fromArgb(4283782485L), ColorUtils.fromArgb(4285756275L), ColorUtils.fromArgb(4288256409L), ColorUtils.fromArgb(4289901234L), ColorUtils.fromArgb(4291282887L), ColorUtils.fromArgb(4292598747L), ColorUtils.fromArgb(4293914607L), ColorUtils.fromArgb(4294375158L));
}
