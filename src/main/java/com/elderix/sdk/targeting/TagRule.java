/*
 * Matches integers against a named rule built from a JSON "values" array whose entries are single
 * numbers or two-element [low, high] ranges. While parsing, fromJson tracks the smallest and
 * largest bound seen, which Tag combines into its overall range. matches checks the exact values
 * first, then each inclusive range.
 */
package com.elderix.sdk.targeting;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagRule {
  private String name = null;
  private Set<Integer> values = null;
  private Set<Integer[]> ranges = null;
  private int min = Integer.MAX_VALUE;
  private int max = Integer.MIN_VALUE;

  public TagRule(String name, Set<Integer> values, Set<Integer[]> ranges, int min, int max) {
    this.name = name;
    this.values = values;
    this.ranges = ranges;
    this.min = min;
    this.max = max;
  }

  public static TagRule fromJson(JSONObject json) {
    if(json == null)
      return null;

    try {
      String name = null;
      Set<Integer> values = null;
      Set<Integer[]> ranges = null;
      int min = Integer.MAX_VALUE;
      int max = Integer.MIN_VALUE;

      name = json.optString("name");
      JSONArray jsonValues = json.optJSONArray("values");
      // A rule with no name or no "values" array is rejected with null.
      if(name.length() == 0 || jsonValues == null)
        return null;

      values = new HashSet<Integer>();
      ranges = new HashSet<Integer[]>();

      for(int i = 0; i < jsonValues.length(); i++) {
        JSONArray jsonRange = jsonValues.optJSONArray(i);
        if(jsonRange == null) {
          // optInt gives 0 for an entry that is neither an array nor numeric, so such an entry
          // adds the value 0.
          int value = jsonValues.optInt(i);
          values.add(value);
          if(value < min)
            min = value;
          if(value > max)
            max = value;
        }
        else {
          // An array entry with any length other than two is ignored and does not move min or max.
          if (jsonRange.length() == 2) {
            Integer[] range = new Integer[] { jsonRange.getInt(0), jsonRange.getInt(1) };
            ranges.add(range);
            if(range[0] < min)
              min = range[0];
            if(range[1] > max)
              max = range[1];
          }
        }
      }

      return new TagRule(name, values, ranges, min, max);
    }
    catch(Exception e) {
    }
    return null;
  }

  public boolean matches(int value) {
    if (values.contains(value))
      return true;

    // Ranges include both ends, so [10, 20] matches 10 and 20 but not 21. The set holds arrays
    // compared by identity, so equal ranges are kept as separate entries.
    for(Integer[] range : ranges)
      if(range[0] <= value && value <= range[1])
        return true;

    return false;
  }

  public int getMin() {
    return min;
  }

  public int getMax() {
    return max;
  }

  public String getName() {
    return name;
  }

  public Set<Integer> getValues() {
    return values;
  }

  public Set<Integer[]> getRanges() {
    return ranges;
  }
}
