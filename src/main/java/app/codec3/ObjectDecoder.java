/*
 * ObjectCodec subclass that adds nothing and only forwards both constructor arguments.
 */
package app.codec3;

public final class ObjectDecoder extends ObjectCodec {
    public ObjectDecoder(BuildTemplatesState buildTemplatesState, om.a_2 module) {
        super(buildTemplatesState, module);
    }
}
