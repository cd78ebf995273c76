/*
 * Keeps named monthly counters, one KeyedCounter per name, and converts them to and from JSON
 * objects keyed by name. fromJson rebuilds each counter and passes the current month on, so months
 * before it are dropped on load. increment creates a counter the first time a name is used and
 * then adds to one month's count.
 */
package com.elderix.sdk.targeting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CounterStore {
  private Map<String, KeyedCounter> counters = null;

  public CounterStore() {
    counters = new HashMap<String, KeyedCounter>();
  }

  /**
   * Any exception, such as a key whose value is not a JSON object, discards the whole store and
   * returns null instead of a partial one.
   */
  public static CounterStore fromJson(JSONObject json, int currentMonth) {
    try {
      CounterStore store = new CounterStore();
      Iterator<String> it = json.keys();
      while(it.hasNext()) {
        String key = it.next();
        KeyedCounter counter = KeyedCounter.fromJson(json.getJSONObject(key), currentMonth);
        // A counter whose own parse failed comes back null and that name is simply left out.
        if(counter != null)
          store.counters.put(key, counter);
      }
      return store;
    }
    catch(Exception e) {
    }
    return null;
  }

  public static JSONObject toJson(CounterStore store) {
    try {
      if(store == null)
        return null;

      JSONObject json = new JSONObject();
      if(store.counters != null) {
        for(String key : store.counters.keySet()) {
          KeyedCounter counter = store.counters.get(key);
          if(counter != null) {
            JSONObject counterJson = KeyedCounter.toJson(counter);
            if(counterJson != null)
              json.put(key, counterJson);
          }
        }
      }
      return json;
    }
    catch(Exception e) {
    }
    return null;
  }

  public KeyedCounter getCounter(String name) {
    return counters == null ? null : counters.get(name);
  }

  public void increment(String name, int month, int value) {
    if(counters == null)
      return;

    // A new name gets an empty counter, so increment("x", 7, 2) on a fresh store leaves x holding
    // 2 in month 7.
    if(!counters.containsKey(name))
      counters.put(name, new KeyedCounter());

    KeyedCounter counter = counters.get(name);
    counter.add(month, value);
  }
}
