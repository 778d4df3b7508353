// Stand-in for the JiGuang analytics SDK: a counted event with its key/values.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class CountEvent {
    String eventId;
    final Map<String, String> values = new LinkedHashMap<>();

    public CountEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public CountEvent addKeyValue(String key, String value) {
        values.put(key, value);
        return this;
    }
}
