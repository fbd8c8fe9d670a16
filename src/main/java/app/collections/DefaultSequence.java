/*
 * SequenceBase subclass; both constructors call super(0), whatever int is passed.
 */
package app.collections;

public class DefaultSequence extends SequenceBase {
    public DefaultSequence() {
        super(0);
    }

    public DefaultSequence(int i) {
        super(0);
    }
}
