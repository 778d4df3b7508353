/*
 * Gives Gson the full List<String> type, which a subclass of TypeToken keeps at runtime.
 */
package com.norvivex.xs.ad;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListToken extends TypeToken<List<String>> {
}
