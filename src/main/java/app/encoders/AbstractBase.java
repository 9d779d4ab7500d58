/*
 * Declares an abstract class with no fields, constructors or methods of its own.
 */
package app.encoders;

public abstract class AbstractBase {

}
