package app.format;

import items.ListItem;

import java.time.ZoneId;

/**
 * Formats one list item as text for the given zone.
 */
public interface ItemFormatter {

    CharSequence formatItem(ListItem fragment, ZoneId zoneId);
}
