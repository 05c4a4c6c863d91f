// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

/**
 * The default overlay, shown [offset] milliseconds after the element is revealed.
 */
class OffsetCanvasSpec(offset: Long) : DefaultCanvasSpec(delayMillis = offset)
