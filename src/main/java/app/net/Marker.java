/*
 * Empty interface with no members, so implementing it adds only a type.
 */
package app.net;

public interface Marker {
}
