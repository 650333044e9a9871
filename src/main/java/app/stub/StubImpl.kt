/*
 * Memberless class; StubHolder creates it and returns it as a Marker.
 */
package app.stub

class StubImpl : StubHolder.Marker {
}
