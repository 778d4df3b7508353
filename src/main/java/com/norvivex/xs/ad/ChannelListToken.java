/*
 * Gives Gson the full List<Channel> type, which List.class alone would lose to type erasure.
 */
package com.norvivex.xs.ad;

import com.google.gson.reflect.TypeToken;
import com.norvivex.xs.bean.Channel;

import java.util.List;

public class ChannelListToken extends TypeToken<List<Channel>> {
}
