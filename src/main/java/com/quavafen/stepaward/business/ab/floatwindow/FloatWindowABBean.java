package com.quavafen.stepaward.business.ab.floatwindow;

import com.alibaba.fastjson.JSON;

/**
 * The float window's A/B setting: the user's group and how many times it shows.
 */
public class FloatWindowABBean {
    /**
     * fastjson fills the fields through the setters, so a JSON key left out keeps its default:
     * null or 0.
     */
    private String group;
    private int times;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Written out through the getters, so the JSON has exactly the group and times keys.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    /**
     * The bean stored as JSON; null for an empty string.
     */
    public static FloatWindowABBean parse(String json) {
        return JSON.parseObject(json, FloatWindowABBean.class);
    }
}
