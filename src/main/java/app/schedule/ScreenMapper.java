/*
 * Turns a schedule State into a StationsViewState for the station screen. buildScreen hands the
 * state to buildContent, which picks a tabbed view when the station has a non-empty public
 * transport schedule URL and a single details view otherwise. In the tabbed view, buildHeader
 * makes a connections tab whose departures are mapped by buildEvents and buildEvent, and buildBody
 * makes the details tab. Departures whose transport type is unsupported are dropped. Each
 * remaining departure gets a status colour from comparing its current time with the scheduled time
 * plus five minutes.
 */
package app.schedule;

import app.display.RideMapperKt;
import app.factory.AddressFormatter2;
import app.format.DateFormatter;
import app.format.DisplayFormatter;
import app.schedule2.ScheduleData;
import app.text.TextRef;
import api.models.Avatar;
import api.models.PublicTransportType;
import api.models.TransitEvent;
import st.StatusIcons;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ScreenMapper {

    /**
     * The only public method here; all of the work happens in buildContent.
     */
    public static final StationsViewState buildScreen(
            State scheduleState,
            AddressFormatter2 addressFormatter,
            DisplayFormatter dateFormatter
    ) {
        return buildContent(scheduleState, addressFormatter, dateFormatter);
    }

    /**
     * Builds the connections tab from the station name, the drop-off time, the fetching flag and
     * the mapped departures, which are turned into an immutable list.
     */
    private static final StationsViewState.Tab.ConnectionsTab buildHeader(
            State scheduleState,
            DisplayFormatter dateFormatter
    ) {
        // The timezone is passed as is; buildEvents throws only if it is null and at least one
        // supported event exists.
        return new StationsViewState.Tab.ConnectionsTab(
                TextRef.CREATOR.ofString(scheduleState.getStation().getLocationName()),
                scheduleState.getDropOffTime(),
                scheduleState.getFetchingSchedules(),
                kotlinx.collections.immutable.ExtensionsKt.toImmutableList(buildEvents(scheduleState.getSchedules(), dateFormatter, scheduleState.getTimezone()))
        );
    }

    /**
     * Builds the details tab. Notes may be null, but the image argument is never null, because a
     * missing URL is replaced by an empty string.
     */
    private static final StationsViewState.Tab.DetailsTab buildBody(
            State scheduleState,
            AddressFormatter2 addressFormatter
    ) {

        TextRef stationName = TextRef.CREATOR.ofString(scheduleState.getStation().getLocationName());

        TextRef address = TextRef.CREATOR.ofString(addressFormatter.formatDate(scheduleState.getStation().getAddress()));

        // notes stays null when there is no description or when kotlin.text.StringsKt.isBlank returns true for it.
        TextRef notes;
        String description = scheduleState.getStation().getDescription();
        if (description != null) {

            if (kotlin.text.StringsKt.isBlank(description)) {
                description = null;
            }

            if (description != null) {
                notes = TextRef.CREATOR.ofString(description);
            } else {
                notes = null;
            }
        } else {
            notes = null;
        }

        Avatar avatar = scheduleState.getStation().getAvatar();

        String imageUri;
        // Walks from the avatar to its image, then its source, then the URL; a null at any step
        // leaves the URL null.
        if (avatar != null) {
            Avatar.Image image = avatar.getImage();

            String imgUrl;
            if (image != null) {
                Avatar.Image.Source source = image.getSource();

                if (source != null) {
                    imgUrl = source.getUrl();
                } else {
                    imgUrl = null;
                }
            } else {
                imgUrl = null;
            }

            imageUri = imgUrl;
        } else {
            imageUri = null;
        }

        // Turns a missing URL into an empty string so that DetailsTab always receives a non-null
        // image value.
        if (imageUri == null) {
            imageUri = "";
        }

        String image = imageUri;

        return new StationsViewState.Tab.DetailsTab(
                stationName,
                address,
                notes,
                image
        );
    }

    /**
     * Returns null when there is no current time, otherwise LATE if the current time is strictly
     * later than the scheduled time plus 300 seconds, and ON_TIME if not. Example: scheduled
     * 10:00:00 and current 10:05:00 sits exactly on the threshold, which is not greater, so
     * ON_TIME; current 10:05:01 gives LATE.
     */
    private static final Integer buildStatusColor(kotlin.time.Instant scheduled, kotlin.time.Instant current) {
        if (current == null) {
            return null;
        }

        kotlin.time.Duration.Companion builder = kotlin.time.Duration.Companion;

        // The threshold adds 5L * 60L to the epoch seconds and keeps the scheduled nanoseconds, so
        // sub-second precision takes part in the comparison.
        return current.compareTo(kotlin.time.Instant.Companion.fromEpochSeconds(scheduled.getEpochSeconds() + 5L * 60L, scheduled.getNanosecondsOfSecond())) > 0
                ? StatusIcons.LATE
                : StatusIcons.ON_TIME;
    }

    /**
     * Maps one TransitEvent to a ScheduleData row. Constructor order is icon, scheduled text,
     * current text, status colour, route, direction, then platform or stop.
     */
    private static final ScheduleData buildEvent(TransitEvent event, DisplayFormatter dateFormatter, ZoneId timeZoneId) {
        String routeName = event.getName();

        String direction = event.getDirection();

        // The platform is preferred; the stop name is used only when the event has no platform.
        String stopNameOrPlatform = event.getPlatform();
        if (stopNameOrPlatform == null) {
            stopNameOrPlatform = event.getStopName();
        }

        // The icon resource is looked up from the transport type via RideMapperKt.getIconRes.
        int iconRes = RideMapperKt.getIconRes(event.getTransportType());

        Integer statusColor = buildStatusColor(event.getScheduledTime(), event.getCurrentTime());

        kotlin.time.Instant scheduledTime = event.getScheduledTime();
        DateFormatter.FormatStyle2 formatStyle = DateFormatter.FormatStyle2.TIME;
        // Both departure texts are formatted with the TIME style in the same zone id.
        String scheduledDeparture = dateFormatter.formatDisplayTime(scheduledTime, timeZoneId, formatStyle).toString();

        String currentDeparture;
        kotlin.time.Instant currentTime = event.getCurrentTime();
        // With no current time, the current departure text stays null, just as buildStatusColor
        // returns null in that case.
        if (currentTime != null) {
            currentDeparture = dateFormatter.formatDisplayTime(currentTime, timeZoneId, formatStyle).toString();
        } else {
            currentDeparture = null;
        }

        return new ScheduleData(
                iconRes,
                scheduledDeparture,
                currentDeparture,
                statusColor,
                routeName,
                direction,
                stopNameOrPlatform
        );
    }

    /**
     * Works in two passes. The first keeps events whose transport type is not UNSUPPORTED, and the
     * second maps each kept event with buildEvent, preserving input order. Empty input, or input
     * where every event is unsupported, yields an empty list without looking at the zone.
     */
    private static final List buildEvents(
            List<TransitEvent> events,
            DisplayFormatter dateFormatter,
            ZoneId timeZoneId
    ) {

        List supportedEvents = new ArrayList();
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            Object e = iterator.next();
            if (((TransitEvent) e).getTransportType() != PublicTransportType.UNSUPPORTED) supportedEvents.add(e);
        }

        // Sized to the filtered count, since collectionSizeOrDefault returns a collection's size,
        // so the list need not grow while mapping.
        List result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(supportedEvents, 10));
        iterator = supportedEvents.iterator();
        while (iterator.hasNext()) {
            Object e = iterator.next();
            TransitEvent event = (TransitEvent) e;
            // The check sits inside the loop, so a null zone throws IllegalStateException only
            // once a supported event is reached.
            if (timeZoneId == null) throw new IllegalStateException("Required value was null.");

            result.add(buildEvent(event, dateFormatter, timeZoneId));
        }

        return result;
    }

    /**
     * A null or zero-length schedule URL gives a SingleView holding only the details tab; any URL
     * of one or more characters gives a TabbedView.
     */
    private static final StationsViewState buildContent(
            State scheduleState,
            AddressFormatter2 addressFormatter,
            DisplayFormatter dateFormatter
    ) {

        CharSequence publicTransportScheduleUrl = scheduleState.getStation().getPublicTransportScheduleUrl();

        if (publicTransportScheduleUrl != null && publicTransportScheduleUrl.length() != 0) {
            // The tab order is connections then details, so a selected index of 0 means
            // connections and 1 means details.
            kotlinx.collections.immutable.ImmutableList tabs = kotlinx.collections.immutable.ExtensionsKt.toImmutableList(kotlin.collections.CollectionsKt.listOf(new StationsViewState.Tab[]{
                    buildHeader(scheduleState, dateFormatter),
                    buildBody(scheduleState, addressFormatter)
            }));

            // The index is copied from the state unchanged, with no bounds check against the two
            // tabs.
            int selectedIndex = scheduleState.getSelectedTabIndex();
            StationsViewState.SelectedTab selectedTab = new StationsViewState.SelectedTab(selectedIndex);
            return new StationsViewState.TabbedView(tabs, selectedTab);
        } else {
            StationsViewState.Tab.DetailsTab detailsTab = buildBody(scheduleState, addressFormatter);
            return new StationsViewState.SingleView(detailsTab);
        }
    }
}
