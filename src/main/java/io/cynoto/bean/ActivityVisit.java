/*
 * Records one screen visit: the view name and visit time are set at construction, while the
 * referer and stay time start empty and are filled in later through setters. It also carries a
 * list of maps from names to long values. Because the class is Serializable, every field,
 * including the maps in actionNames, is written along with it.
 */
package io.cynoto.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity访问的实体
 */
public class ActivityVisit implements Serializable {

    private static final long serialVersionUID = 1L;

    /** ACTIVITY 的名字 */
    private String view;
    /** ACTIVITY 的来源 */
    private String referer;

    /** 跳转时间点 */
    private long visitTime;
    /** 停留时间 */
    private long stayTime;

    /**
     * Starts as an empty list, not null, so entries can be added at once. setActionNames replaces
     * the list itself and accepts null.
     */
    private List<Map<String, Long>> actionNames = new ArrayList<Map<String, Long>>();

    public ActivityVisit(long visitTime, String view) {
        super();
        this.visitTime = visitTime;
        this.view = view;

        // A stay time of 0 and a null referer mark a visit whose duration and source are not yet
        // known.
        this.stayTime = 0;
        this.referer = null;
    }

    public List<Map<String, Long>> getActionNames() {
        return actionNames;
    }

    public String getReferer() {
        return referer;
    }

    public long getStayTime() {
        return stayTime;
    }

    public String getView() {
        return view;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public void setActionNames(List<Map<String, Long>> actionNames) {
        this.actionNames = actionNames;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    @Override
    public String toString() {
        return "ActivityVisit [stayTime=" + stayTime + ", referer=" + referer + ", visitTime=" + visitTime + ", view=" + view + "]";
    }

}
