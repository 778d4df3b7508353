// Stand-in for the JiGuang analytics SDK: events are logged.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    public static void onEvent(Context context, CountEvent event) {
        Log.i("JAnalytics", event.eventId + " " + event.values);
    }
}
