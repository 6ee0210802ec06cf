/*
 * Abstract base type with no members; DefaultContent is its shown subclass.
 */
package app.ui.screens2;

public abstract class ContentBase {
}
