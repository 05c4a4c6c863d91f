/*
 * Named analytics value; subclasses fix the name and may override value.
 */
package analytics.events

abstract class KeyedValue(val name: String, open val value: Any)
