/*
 * A one-method contract that maps one object to another, with input and output typed only as
 * Object.
 */
package app.encoding;

public interface Transformer {
    Object apply(Object obj);
}
