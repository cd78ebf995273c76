/*
 * Indexes Tags by name from a JSON object holding an "updated_time" and a "tags" array. Lookups by
 * tag name return the matching rule for a value, the rule names, or the numeric range, and give
 * null for an unknown or null name.
 */
package com.elderix.sdk.targeting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagSet {
  private long updatedTime = 0;
  private Map<String, Tag> tags = null;

  public TagSet() {
    tags = new HashMap<String, Tag>();
  }

  public static TagSet fromJson(JSONObject json) {
    try {
      TagSet tagSet = new TagSet();
      tagSet.updatedTime = json.optLong("updated_time");

      JSONArray jsonTags = json.optJSONArray("tags");
      // Without a "tags" array the whole set is null. Tags that fail to parse are dropped by
      // putTag, and a later tag with the same name replaces an earlier one.
      if(jsonTags != null) {
        int count = jsonTags.length();
        for(int i = 0; i < count; i++)
          tagSet.putTag(Tag.fromJson(jsonTags.getJSONObject(i)));

        return tagSet;
      }
    }
    catch (Exception e) {
    }
    return null;
  }

  private void putTag(Tag tag) {
    if(tag != null)
      tags.put(tag.getName(), tag);
  }

  public long getUpdatedTime() {
    return updatedTime;
  }

  public TagRule getRule(String name, int value) {
    if(name == null)
      return null;

    Tag tag = tags.get(name);
    return tag != null ? tag.findRule(value) : null;
  }

  public String[] getRuleNames(String name) {
    if(name == null)
      return null;

    Tag tag = tags.get(name);
    return tag != null ? tag.getRuleNames() : null;
  }

  public int[] getRange(String name) {
    if(name == null)
      return null;

    Tag tag = tags.get(name);
    return tag != null ? tag.getRange() : null;
  }
}
