/*
 * Turns a server timestamp into a relative age label such as "3 Days old" and supplies a fixed
 * array of Android permission names. formatTimeAgo parses the text as GMT and subtracts it from
 * the current time. It then picks the largest unit that fits, and returns "NA" for null or
 * unparseable input.
 */
package app.util;

import android.Manifest;
import android.util.Log;

import app.sdk.OpgSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static String TAG = "b";
    public static OpgSdk sdk;

    public static String formatTimeAgo(String postDate) {

        if (postDate == null) {
            return "NA";
        }
        try {
            // SimpleDateFormat.parse reads from the start of the text and ignores anything after
            // the seconds, so a value with fractional seconds or a zone suffix still parses.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // Parsing in GMT fixes the instant independently of the device's time zone, so the
            // difference below is the real elapsed time.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date surveyCreateDate = format.parse(postDate);
            Calendar calendarPostDate = Calendar.getInstance();
            calendarPostDate.setTime(surveyCreateDate);

            Calendar calendarCurrentDate = Calendar.getInstance();


            long difference = calendarCurrentDate.getTimeInMillis() - calendarPostDate.getTimeInMillis();

            Log.d(TAG, "Survey Time: " + calendarPostDate.getTime());

            Log.d(TAG, "Current Time: " + calendarCurrentDate.getTime());


            // toMinutes truncates toward zero. A timestamp in the future gives a negative count
            // that falls through to " Just Arrived".
            long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
            // 44640 minutes = 31 days
            if (minutes > 44640) {
                // Months are counted in 31-day blocks. For example, 100000 minutes gives 100000 /
                // 44640 = 2, returned as "2 Months old".
                long month = minutes / 44640;
                if (month > 1) {
                    return String.valueOf(month) + " Months old";
                }
                return String.valueOf(month) + " Month old";
            } else if (minutes > 1440) {
                // Days apply only above 1440 minutes, so exactly 1440 minutes falls to the hours
                // branch and returns "24 Hours old".
                long days = minutes / 1440;
                if (days > 1) {
                    return String.valueOf(days) + " Days old";
                }

                return String.valueOf(days) + " Day old";
            } else if (minutes >= 60) {

                long hours = minutes / 60;
                if (hours > 1) return String.valueOf(hours) + " Hours old";
                return String.valueOf(hours) + " Hour old";
            } else if (minutes >= 1) {

                // Covers 1 to 59 minutes. For example, 45 minutes gives "45 Minutes old".
                return String.valueOf(minutes) + " Minutes old";

            } else {
                // Reached for under one minute and for future post dates. The returned text begins
                // with a space.
                return " Just Arrived";
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return "NA";

        }
    }


    /**
     * Builds a new array on each call, so a caller can modify it without affecting other callers.
     */
    public static String[] getPermissions() {
        return new String[]{

                Manifest.permission.WRITE_EXTERNAL_STORAGE,

                Manifest.permission.READ_EXTERNAL_STORAGE,

                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.GET_ACCOUNTS,
        };
    }
}
