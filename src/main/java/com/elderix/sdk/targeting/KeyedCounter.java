/*
 * Holds integer counts for one counter, keyed by month number in a SparseIntArray. fromJson keeps
 * only months at or after the given current month, so older months drop out on load. add
 * accumulates into a month, total sums every kept month, and toJson writes each month back as a
 * string key.
 */
package com.elderix.sdk.targeting;

import android.util.SparseIntArray;

import java.util.Iterator;

import org.json.JSONObject;

public class KeyedCounter {
  private SparseIntArray counts = null;

  public KeyedCounter() {
    counts = new SparseIntArray();
  }

  public static KeyedCounter fromJson(JSONObject json, int currentMonth) {
    try {
      KeyedCounter counter = new KeyedCounter();
      Iterator<String> it = json.keys();
      while(it.hasNext()) {
        String key = it.next();
        // A key that is not a number throws, and the catch returns null for the whole counter.
        int month = Integer.parseInt(key);
        if(month >= currentMonth)
          counter.counts.put(month, json.getInt(key));
      }
      return counter;
    }
    catch(Exception e) {
    }
    return null;
  }

  public static JSONObject toJson(KeyedCounter counter) {
    try {
      if(counter == null || counter.counts == null || counter.counts.size() == 0)
        return null;
      JSONObject json = new JSONObject();
      for(int i = 0; i < counter.counts.size(); i++) {
        int key = counter.counts.keyAt(i);
        int value = counter.counts.valueAt(i);
        json.put(String.valueOf(key), value);
      }
      return json;
    }
    catch(Exception e) {
    }
    return null;
  }

  public int total() {
    int total = 0;
    if(counts != null)
      for(int i = 0; i < counts.size(); i++)
        total += counts.valueAt(i);
    return total;
  }

  public void add(int month, int value) {
    // SparseIntArray.get returns 0 for a missing month, so a first add of 3 to month 5 stores 3
    // and a second add of 4 makes it 7.
    int oldValue = counts.get(month);
    counts.put(month, oldValue + value);
  }

  @Override
  public String toString() {
    StringBuilder strBuilder = new StringBuilder();
    if(counts != null) {
      strBuilder.append("[");
      for(int i = 0; i < counts.size(); i++)
        strBuilder.append(String.format("{%d : %d}", counts.keyAt(i), counts.valueAt(i)));
      strBuilder.append("]");
    }

    return strBuilder.toString();
  }
}
