package app.image

import app.util3.GlyphInfo

public data class GraphicControlExtension(
    public val disposalMethod: DisposalMethod,
    public val delayTime: Short,
    public val transparentColorIndex: Byte?,
){
    /**
     * delayTime is shown through GlyphInfo.format; the other fields use their default text.
     */
    override fun toString(): String {
        return "GraphicControlExtension(disposalMethod=$disposalMethod, delayTime=${GlyphInfo.format(delayTime)}, transparentColorIndex=$transparentColorIndex)"
    }
}
