/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package mEngine;

public class mText {
}
