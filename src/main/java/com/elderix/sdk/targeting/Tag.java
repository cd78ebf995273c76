/*
 * Describes one named tag as a list of TagRules parsed from a "rules" array. It also keeps the
 * lowest and highest bounds across those rules for range queries. findRule returns the first rule,
 * in JSON order, whose values or ranges contain the given number.
 */
package com.elderix.sdk.targeting;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tag {
  private String name = null;
  private String[] ruleNames = null;
  private TagRule[] rules = null;
  private int min = Integer.MAX_VALUE;
  private int max = Integer.MIN_VALUE;

  public Tag(String name, String[] ruleNames, TagRule[] rules, int min, int max) {
    this.name = name;
    this.ruleNames = ruleNames;
    this.rules = rules;
    this.min = min;
    this.max = max;
  }

  public static Tag fromJson(JSONObject json) {
    try {
      if(json == null)
        return null;

      String name = null;
      String[] ruleNames = null;
      TagRule[] rules = null;
      int min = Integer.MAX_VALUE;
      int max = Integer.MIN_VALUE;

      name = json.optString("name");
      JSONArray jsonRules = json.optJSONArray("rules");
      if(jsonRules != null) {
        int count = jsonRules.length();
        rules = new TagRule[count];
        ruleNames = new String[count];
        min = Integer.MAX_VALUE;
        max = Integer.MIN_VALUE;
        for(int i = 0; i < count; i++) {
          TagRule rule = TagRule.fromJson(jsonRules.getJSONObject(i));
          // A rule that fails to parse leaves a null at its index in both arrays, so getRuleNames
          // can contain nulls and findRule skips them.
          if(rule != null) {
            ruleNames[i] = rule.getName();
            rules[i] = rule;
            // Rules spanning 1–3 and 10–20 give a tag min of 1 and a max of 20.
            if(min > rule.getMin())
              min = rule.getMin();
            if(max < rule.getMax())
              max = rule.getMax();
          }
        }
      }

      // A tag needs a non-empty name and a "rules" array. An empty array still yields a Tag, but
      // its getRange returns null because min stays at Integer.MAX_VALUE.
      return name.length() <= 0 || rules == null ? null : new Tag(name, ruleNames, rules, min, max);
    }
    catch(Exception e) {
    }
    return null;
  }

  public TagRule findRule(int value) {
    for(TagRule rule : rules)
      if(rule != null && rule.matches(value))
        return rule;
    return null;
  }

  public String getName() {
    return name;
  }

  public String[] getRuleNames() {
    return ruleNames;
  }

  public int[] getRange() {
    int[] range = null;
    if(min != Integer.MAX_VALUE)
      range = new int[] { min, max };
    return range;
  }
}
