/*
 * Builds a named group of ad placements from JSON, where every placement shares the group's
 * placement type, slot type and blocking flag. fromJson reads "name", "type", an optional
 * "group_type", "blocking" and a "placements" array of names. It resolves the slot type once, then
 * creates one Placement per name.
 */
package com.elderix.sdk.targeting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementGroup {
  private String name = null;
  private PlacementType type = null;
  private SlotType group = null;
  private List<Placement> placements = null;
  private boolean blocking = false;

  public PlacementGroup(PlacementType type, SlotType group, String name, boolean blocking) {
    this.placements = new ArrayList<Placement>();
    this.type = type;
    this.group = group;
    this.name = name;
    this.blocking = blocking;
  }

  public static PlacementGroup fromJson(JSONObject json) {
    try {
      String name = json.getString("name");
      String type = json.getString("type");
      String group = json.has("group_type") ? json.getString("group_type") : null;

      PlacementType placementType = PlacementType.fromName(type);
      // optBoolean gives false when "blocking" is absent.
      boolean blocking = json.optBoolean("blocking");
      SlotType slotType = SlotType.fromName(group);
      // When the group type yields UNKNOWN, the slot is derived from the placement type: SPLASH,
      // BANNER, STREAM and CONTENT map to the slot of the same name, while CARD and anything else
      // stay UNKNOWN. A null placement type skips the switch and keeps what SlotType.fromName
      // returned.
      if(slotType == SlotType.UNKNOWN && placementType != null) {
        switch(placementType) {
          case SPLASH:
            slotType = SlotType.SPLASH;
            break;

          case BANNER:
            slotType = SlotType.BANNER;
            break;

          case STREAM:
            slotType = SlotType.STREAM;
            break;

          case CONTENT:
            slotType = SlotType.CONTENT;
            break;

          case UNKNOWN:
          case CARD:
          default:
            slotType = SlotType.UNKNOWN;
            break;
        }
      }

      PlacementGroup placementGroup = new PlacementGroup(placementType, slotType, name, blocking);
      // A missing "placements" array, a missing name or type, or a non-string entry throws, and
      // the whole group becomes null.
      JSONArray placementNames = json.getJSONArray("placements");
      int count = placementNames.length();
      for(int i = 0; i < count; i++)
        placementGroup.addPlacement(new Placement(placementType, slotType, placementNames.getString(i)));

      return placementGroup;
    }
    catch(Exception e) {
    }
    return null;
  }

  public String getName() {
    return name;
  }

  public void addPlacement(Placement placement) {
    placements.add(placement);
  }

  public boolean isBlocking() {
    return blocking;
  }

  public SlotType getGroup() {
    return group;
  }

  public List<Placement> getPlacements() {
    return placements;
  }
}
