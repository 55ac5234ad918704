/*
 * Empty abstract supertype that many card, detail and summary classes extend.
 */
package app.bodykey.program;

public abstract class BaseItem {
}
