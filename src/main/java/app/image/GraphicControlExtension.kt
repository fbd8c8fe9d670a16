package app.image

public data class GraphicControlExtension(
    public val disposalMethod: DisposalMethod,
    public val delayTime: Short,
    public val transparentColorIndex: Byte?,
){
    /**
     * delayTime is shown unsigned; the other fields use their default text.
     */
    override fun toString(): String {
        return "GraphicControlExtension(disposalMethod=$disposalMethod, delayTime=${delayTime.toUShort()}, transparentColorIndex=$transparentColorIndex)"
    }
}
