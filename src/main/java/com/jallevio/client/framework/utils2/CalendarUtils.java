/*
 * Inserts and deletes device calendar events through the calendar content provider, and reports
 * each outcome to one callback as a single-entry map under "eventId". insertEvent checks the
 * params map and writes an event row built by buildEventValues. It then reads the new row id from
 * the returned URI and writes a reminder row for that id, built by buildReminderValues.
 * cancelEvent deletes the event by id and then its reminders. Both methods report only to the
 * callBack field, so setCallBack must be called on the shared instance before either of them.
 */
package com.jallevio.client.framework.utils2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.env.IRnCommonCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.LogManager;

public class CalendarUtils {
    public static final String CALENDER_URL = "content://com.android.calendar/events";
    public static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    public long eventId;
    public Map<String, Object> params;

    public IRnCommonCallBack<Map<String, Long>> callBack;

    public CalendarUtils() {
    }

    /**
     * The instance is created when SingletonHolder is first initialized. The same object, together
     * with its callBack field, is returned on every later call.
     */
    public static class SingletonHolder {
        public static CalendarUtils instance = new CalendarUtils();

        public static CalendarUtils getInstance() {
            return instance;
        }
    }

    public static CalendarUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The codes are 0 or below. A successful insert reports the parsed provider id instead, and
     * isInvalidUri rejects an id of 0, so a successful insert never reports a value equal to
     * EVENT_ID_SUCCESS.
     */
    public enum CalendarEventCode {
        EVENT_ID_SUCCESS(0),
        EVENT_ID_FAILED(-1),
        EVENT_ID_NO_PERMISSION(-2);
        private final long value;

        CalendarEventCode(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }


    public void setCallBack(IRnCommonCallBack<Map<String, Long>> callBack) {
        this.callBack = callBack;
    }


    /**
     * Insert a calendar event with a reminder
     *
     * @param mContext mContext
     * @param params event parameters
     */
    public void insertEvent(Context mContext, Map<String, Object> params) {
        // Each call builds a fresh map, so a result never carries a value left over from an
        // earlier call.
        Map<String, Long> map = new HashMap<>();
        // When callBack is null, the failure reported here reaches no one, because notifyWithCode
        // only invokes a callback that has been set.
        if (mContext == null || params == null || callBack == null) {
            notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
            return;
        }
        try {
            String title = (String) params.get("title");
            String description = (String) params.get("description");
            // Both times must be String values holding decimal longs, and they are passed
            // unchanged to DTSTART and DTEND, which the provider reads as epoch milliseconds. A
            // missing value throws NumberFormatException and a non-String value throws
            // ClassCastException; the catch below turns either into EVENT_ID_FAILED.
            long startTime = Long.parseLong((String) params.get("startTime"));
            long endTime = Long.parseLong((String) params.get("endTime"));
            ContentValues event;
            // A null or empty title fails here, and so does a time that parses to exactly 0, such
            // as "0".
            if (TextUtils.isEmpty(title) || startTime == 0 || endTime == 0) {
                LogManager.Companion.e("CalendarUtils", "insertParams  eventUri");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
                return;
            }
            event = buildEventValues(title, description, startTime, endTime);
            // BaseUtils.isTrustedProvider is checked before any write. When it returns false,
            // nothing is inserted and the call reports EVENT_ID_FAILED.
            if (!BaseUtils.isTrustedProvider(mContext, Uri.parse(CALENDER_URL))) {
                LogManager.Companion.e("CalendarUtils", "isValidProvider  eventUri");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
                return;
            }
            Uri eventUri = mContext.getContentResolver().insert(Uri.parse(CALENDER_URL), event);
            if (isInvalidUri(eventUri)) {
                LogManager.Companion.e("CalendarUtils", "uriInvalid  eventUri");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
                return;
            }
            // The id is the last path segment of the returned URI, and it is what links the
            // reminder row to this event.
            long eventId = ContentUris.parseId(eventUri);
            ContentValues reminders = buildReminderValues(params, eventId);
            // This check runs after the event has been inserted. A false result here leaves the
            // event row in place with no reminder row.
            if (!BaseUtils.isTrustedProvider(mContext, Uri.parse(CALENDER_REMINDER_URL))) {
                LogManager.Companion.e("CalendarUtils", "isValidProvider");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
                return;
            }
            Uri remindersUri = mContext.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminders);
            if (isInvalidUri(remindersUri)) {
                LogManager.Companion.e("CalendarUtils", "uriInvalid");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
            } else {
                // Success reports the event id, not the id of the reminder row.
                notifySuccess(map, eventId);
            }

        } catch (Exception e) {
            LogManager.Companion.e("CalendarUtils", "exception");
            notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
        }

    }

    /**
     * A null URI, or one whose parsed id is 0, counts as a failed insert. If the last segment is
     * not numeric, ContentUris.parseId throws, and insertEvent's catch reports that as
     * EVENT_ID_FAILED.
     */
    public final boolean isInvalidUri(Uri eventUri) {
        return eventUri == null || ContentUris.parseId(eventUri) == 0;
    }


    /**
     * Build the reminder of the event
     *
     * @param params event parameters
     * @param eventId eventId
     * @return reminder values
     */

    @NonNull
    public final ContentValues buildReminderValues(Map<String, Object> params, long eventId) {
        ContentValues reminders = new ContentValues();
        reminders.put("event_id", eventId);
        // The minutes come from "remindBeforeTime". A missing or non-numeric value throws
        // NumberFormatException, which is logged and leaves minutes at 0, and 0 then becomes the
        // 15-minute default. For example, "30" gives 30, while null or "0" gives 15. A non-String
        // value throws ClassCastException, which is not caught here.
        long minutes = 0;
        try {
            minutes = Long.parseLong((String) params.get("remindBeforeTime"));
        } catch (NumberFormatException e) {
            LogManager.Companion.e("CalendarUtils", "NumberFormatException");
        }
        if (minutes == 0) {
            reminders.put("minutes", 15);
        } else {
            reminders.put("minutes", minutes);
        }
        // 1 is the value of CalendarContract.Reminders.METHOD_ALERT.
        reminders.put("method", 1);
        return reminders;
    }


    /**
     * Build calendar event Settings
     *
     * @param title title
     * @param description description
     * @param startTime startTime
     * @param endTime endTime
     * @return event values
     */
    @NonNull
    public final ContentValues buildEventValues(String title, String description, long startTime, long endTime) {
        ContentValues event = new ContentValues();
        // The event always goes to the calendar with id 1; no lookup of the device's calendars is
        // done.
        event.put("calendar_id", 1);
        event.put(CalendarContract.Events.DTSTART, startTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.TITLE, title);
        // An empty description is left out of the row rather than stored.
        if (!TextUtils.isEmpty(description))
            event.put(CalendarContract.Events.DESCRIPTION, description);
        // The provider needs EVENT_TIMEZONE for events that are not all-day, so the device's
        // default zone id is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // The flag marks the event as having an alarm, which matches the reminder row that
        // insertEvent adds next.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        return event;
    }

    /**
     * The Map callback was successful
     *
     * @param map map
     * @param eventId eventId
     */
    public void notifySuccess(Map<String, Long> map, long eventId) {
        // This overwrites any earlier "eventId" entry in the map.
        map.put("eventId", eventId);
        if (callBack != null) {
            callBack.invoke(map);
        }
    }

    /**
     * The Map callback with a result code
     *
     * @param map map
     * @param codeValue codeValue
     */
    public void notifyWithCode(Map<String, Long> map, CalendarEventCode codeValue) {
        // The code's numeric value is what gets sent; for example, EVENT_ID_FAILED puts -1.
        map.put("eventId", codeValue.value);
        if (callBack != null) {
            callBack.invoke(map);
        }
    }

    /**
     * Delete the calendar event
     *
     * @param context context
     * @param eventId eventId
     */

    public void cancelEvent(Context context, long eventId) {
        Uri deleteUri;
        Map<String, Long> map = new HashMap<>();
        // A negative id or an unset callback fails at once. An id of 0 passes this check.
        if (eventId >= 0 && callBack != null) {
            if (!BaseUtils.isTrustedProvider(context, Uri.parse(CALENDER_URL))) {
                LogManager.Companion.e("CalendarUtils", "cancelCalendar isValidProvider");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
                return;
            }
            deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_URL), eventId);
            // The count of deleted event rows is kept before the reminders are removed, and it
            // alone decides the result.
            int delete = context.getContentResolver().delete(deleteUri, null, null);
            if (!BaseUtils.isTrustedProvider(context, Uri.parse(CALENDER_REMINDER_URL))) {
                LogManager.Companion.e("CalendarUtils", "cancelCalendar CALENDER_REMINDER_URL isValidProvider");
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
                return;
            }
            deleteUri = Uri.parse(CALENDER_REMINDER_URL);
            // The bound event_id argument matches every reminder row of this event. The number of
            // rows deleted here is not used.
            context.getContentResolver().delete(deleteUri, "event_id=?", new String[]{String.valueOf(eventId)});
            // For example, one deleted row reports 0 (EVENT_ID_SUCCESS), and zero rows, such as
            // for an id that was already removed, reports -1.
            if (delete > 0) {
                notifyWithCode(map, CalendarEventCode.EVENT_ID_SUCCESS);
            } else {
                notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
            }
        } else {
            notifyWithCode(map, CalendarEventCode.EVENT_ID_FAILED);
        }
    }

}
