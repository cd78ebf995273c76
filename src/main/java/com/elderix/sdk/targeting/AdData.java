package com.elderix.sdk.targeting;

import com.elderix.sdk.tracking.TrackingEvent;
import com.elderix.sdk.triggerresponse.RedirectHandler;
import com.elderix.sdk.triggerresponse.TriggerResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One ad from the server's ad list: its format, placements, creative components (files in the
 * image storage, fetched from "url"), numeric keys and tracking URLs per event. Round-trips through
 * getJson()/toString().
 */
public class AdData {

    public enum AdComponent {
        VIDEO, COVER, IMAGE1, IMAGE2, IMAGE3, ENDCARD1, ENDCARD2, ENDCARD3, ICON, INFO, APP_NAME, APP_DESCRIPTION,
        CUSTOMCARD, MAIN_IMAGE, TAG
    }

    public enum AdKey {
        DISMISS_TIME, DISPLAY_TIME, TRANSITION_TIME, PRESENTATION_TIME1, PRESENTATION_TIME2, PRESENTATION_TIME3,
        ENGAGE_AREA
    }

    /** The keys of a placement's per-format settings (config AdUnit). */
    public enum AdFormat {
        IMAGE, ANIMATION, VIDEO, WEBVIEW
    }

    public enum SettingType {
        DISMISS
    }

    public enum BillingType {
        CPM, CPC, CPD, CPH
    }

    public enum CreativeStatus {
        READY, NEED_CREATIVE
    }

    /** A component of the ad: a file (image or video) or a text. */
    public static class CreativeElement {
        public enum ElementType {
            IMAGE, VIDEO, TEXT
        }

        protected final JSONObject json;

        CreativeElement(JSONObject json) {
            this.json = json;
        }

        public ElementType getType() {
            return ElementType.IMAGE;
        }

        public String getFileName() {
            return json.optString("file_name");
        }

        public String getUrl() {
            return json.optString("url");
        }

        public int getWidth() {
            return json.optInt("width");
        }

        public int getHeight() {
            return json.optInt("height");
        }
    }

    public static class CoverResource extends CreativeElement {
        CoverResource(JSONObject json) {
            super(json);
        }
    }

    public static class VideoCreative extends CreativeElement {
        VideoCreative(JSONObject json) {
            super(json);
        }

        @Override
        public ElementType getType() {
            return ElementType.VIDEO;
        }

        public int getDuration() {
            return json.optInt("duration");
        }
    }

    public static class InfoResource extends CreativeElement {
        InfoResource(JSONObject json) {
            super(json);
        }

        @Override
        public ElementType getType() {
            return ElementType.TEXT;
        }

        public String getText() {
            return json.optString("text");
        }

        public String getTitle() {
            return json.optString("title");
        }

        public String getContent() {
            return json.optString("content");
        }
    }

    public static class ElementCollection {
        private final Map<AdComponent, CreativeElement> elements = new EnumMap<AdComponent, CreativeElement>(AdComponent.class);

        public Collection<AdComponent> getComponents() {
            return elements.keySet();
        }

        public CreativeElement getElement(AdComponent component) {
            return elements.get(component);
        }
    }

    /** The ad's interaction settings ("interaction" in the ad's JSON), e.g. its engage area. */
    public static class Interaction {
        private final JSONObject json;

        Interaction(JSONObject json) {
            this.json = json;
        }

        public boolean has(AdKey key) {
            return json.has(key.name().toLowerCase(Locale.ROOT));
        }

        public boolean hasKey(AdKey key) {
            return has(key);
        }

        public EngageArea getEngageArea() {
            JSONObject area = json.optJSONObject(AdKey.ENGAGE_AREA.name().toLowerCase());
            return area == null ? null : new EngageArea(area);
        }
    }

    private final JSONObject json;
    private final int id;
    private final AdStateUtil format;
    private final String[] placements;
    private final ElementCollection elements = new ElementCollection();
    private BillingType billingType = BillingType.CPM;
    private CreativeStatus status = CreativeStatus.NEED_CREATIVE;
    private long serveTime = 0L;

    private AdData(JSONObject json) throws Exception {
        this.json = json;
        this.id = json.getInt("id");
        this.format = AdStateUtil.valueOf(json.getString("format"));
        JSONArray slots = json.optJSONArray("placements");
        this.placements = new String[slots == null ? 0 : slots.length()];
        for (int i = 0; i < placements.length; i++) {
            placements[i] = slots.getString(i);
        }
        if (json.has("billing_type")) {
            this.billingType = BillingType.valueOf(json.getString("billing_type"));
        }
        JSONObject components = json.optJSONObject("components");
        if (components != null) {
            Iterator<String> keys = components.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                AdComponent c = AdComponent.valueOf(key);
                JSONObject e = components.getJSONObject(key);
                CreativeElement element;
                if (c == AdComponent.VIDEO) {
                    element = new VideoCreative(e);
                } else if (e.has("file_name")) {
                    element = new CoverResource(e);
                } else {
                    element = new InfoResource(e);
                }
                elements.elements.put(c, element);
            }
        }
    }

    /** Returns null for an ad that lacks an id or has an unknown format. */
    public static AdData fromJson(JSONObject json) {
        try {
            return new AdData(json);
        } catch (Exception e) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public AdStateUtil getFormat() {
        return format;
    }

    public AdStateUtil getType() {
        return format;
    }

    public AdStateUtil getState() {
        return format;
    }

    public String[] getPlacements() {
        return placements;
    }

    public BillingType getBillingType() {
        return billingType;
    }

    public CreativeStatus getStatus() {
        return status;
    }

    public void setStatus(CreativeStatus status) {
        this.status = status;
    }

    public void setServeTime(long time) {
        this.serveTime = time;
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }

    public boolean isAutoCloseWhenEngaged() {
        return json.optBoolean("auto_close_when_engaged");
    }

    public String getEngageUrl() {
        return json.optString("engage_url", null);
    }

    public ElementCollection getElements() {
        return elements;
    }

    public CreativeElement getComponent(AdComponent component) {
        return elements.getElement(component);
    }

    public CreativeElement getResource(AdComponent component) {
        return getComponent(component);
    }

    public CreativeElement getElement(AdComponent component) {
        return getComponent(component);
    }

    public boolean hasComponent(AdComponent component) {
        return elements.getElement(component) != null;
    }

    public boolean hasKey(AdKey key) {
        JSONObject values = json.optJSONObject("values");
        return values != null && values.has(key.name());
    }

    public boolean hasValue(AdKey key) {
        return hasKey(key);
    }

    public double getNumber(AdKey key) {
        JSONObject values = json.optJSONObject("values");
        return values == null ? 0 : values.optDouble(key.name(), 0);
    }

    public double getValue(AdKey key) {
        return getNumber(key);
    }

    public double getDouble(AdKey key) {
        return getNumber(key);
    }

    /** The tracking URLs the server gave for this event; none when it gave none. */
    public List<String> getTrackingUrls(TrackingEvent event) {
        List<String> urls = new ArrayList<String>();
        JSONObject tracking = json.optJSONObject("tracking");
        JSONArray list = tracking == null ? null : tracking.optJSONArray(event.name());
        for (int i = 0; list != null && i < list.length(); i++) {
            urls.add(list.optString(i));
        }
        return urls;
    }

    public Interaction getInteraction() {
        JSONObject interaction = json.optJSONObject("interaction");
        return new Interaction(interaction != null ? interaction : new JSONObject());
    }

    public TriggerResponse getTriggerResponse(String trigger, TrackingEvent event) {
        if (event == TrackingEvent.CLICK) {
            return new RedirectHandler(getEngageUrl());
        }
        return new TriggerResponse(getEngageUrl(), false);
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
