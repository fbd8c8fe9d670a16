package app.ui.gradient;

import util.ListUtils;

import kotlinx.collections.immutable.PersistentList;

import graphics.ColorUtils;
import graphics.ColorValue;

/**
 * Fixed list of 44 colors, built once at class load and shared by all users. Any code holding an
 * index into it breaks if entries are inserted or reordered.
 */
public abstract class ColorPalette {
    /**
     * Each color is a packed 32-bit ARGB word written as a long literal. Every value exceeds
     * Integer.MAX_VALUE (2147483647), so none would compile as a positive decimal int literal.
     */
    public static final PersistentList palette = ListUtils.listOf(new ColorValue(ColorUtils.fromArgb(4294967295L)), new ColorValue(ColorUtils.fromArgb(4278190080L)), new ColorValue(ColorUtils.fromArgb(4283667945L)), new ColorValue(ColorUtils.fromArgb(4286824031L)), new ColorValue(ColorUtils.fromArgb(4294298990L)), new ColorValue(ColorUtils.fromArgb(4293825096L)), new ColorValue(ColorUtils.fromArgb(4292564314L)), new ColorValue(ColorUtils.fromArgb(4290718312L)), new ColorValue(ColorUtils.fromArgb(4287963059L)), new ColorValue(ColorUtils.fromArgb(4285150207L)), new ColorValue(ColorUtils.fromArgb(4281278719L)), new ColorValue(ColorUtils.fromArgb(4282553855L)), new ColorValue(ColorUtils.fromArgb(4286248703L)), new ColorValue(ColorUtils.fromArgb(4293194489L)), new ColorValue(ColorUtils.fromArgb(4287141277L)), new ColorValue(ColorUtils.fromArgb(4279262821L)), new ColorValue(ColorUtils.fromArgb(4280719997L)), new ColorValue(ColorUtils.fromArgb(4282961837L)), new ColorValue(ColorUtils.fromArgb(4292423207L)), new ColorValue(ColorUtils.fromArgb(4292840079L)), new ColorValue(ColorUtils.fromArgb(4294497492L)), new ColorValue(ColorUtils.fromArgb(4294175466L)), new ColorValue(ColorUtils.fromArgb(4292395714L)), new ColorValue(ColorUtils.fromArgb(4292661705L)), new ColorValue(ColorUtils.fromArgb(4294832100L)), new ColorValue(ColorUtils.fromArgb(4294637545L)), new ColorValue(ColorUtils.fromArgb(4294565049L)), new ColorValue(ColorUtils.fromArgb(4294362507L)), new ColorValue(ColorUtils.fromArgb(4291334739L)), new ColorValue(ColorUtils.fromArgb(4287718976L)), new ColorValue(ColorUtils.fromArgb(4289637253L)), new ColorValue(ColorUtils.fromArgb(4280830252L)), new ColorValue(ColorUtils.fromArgb(4282262564L)), new ColorValue(ColorUtils.fromArgb(4280751678L)), new ColorValue(ColorUtils.fromArgb(4280690214L)), new ColorValue(ColorUtils.fromArgb(4281742902L)), new ColorValue(ColorUtils.fromArgb(4283782485L)), new ColorValue(ColorUtils.fromArgb(4285756275L)), new ColorValue(ColorUtils.fromArgb(4288256409L)), new ColorValue(ColorUtils.fromArgb(4289901234L)), new ColorValue(ColorUtils.fromArgb(4291282887L)), new ColorValue(ColorUtils.fromArgb(4292598747L)), new ColorValue(ColorUtils.fromArgb(4293914607L)), new ColorValue(ColorUtils.fromArgb(4294375158L)));
}
