/*
 * SequenceBuilder subclass; both constructors call super(0), whatever int is passed.
 */
package app.collections;

public class DefaultCollector extends SequenceBuilder {
    public DefaultCollector() {
        super(0);
    }

    public DefaultCollector(int i) {
        super(0);
    }
}
