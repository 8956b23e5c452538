/*
 * Serializable data holder for a set of account-related settings, with a getter and setter for
 * each of its six fields. It holds no logic, and Java serialization or a reflection-based JSON
 * mapper can fill and copy it as is.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.io.Serializable;

public class PlaqueConfig implements Serializable {

    public String getActivityChannel() {
        return activityChannel;
    }

    public int getFunctionType() {
        return functionType;
    }

    public String getIdea() {
        return idea;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getPromotionPlatform() {
        return promotionPlatform;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPromotionPlatform(String promotionPlatform) {
        this.promotionPlatform = promotionPlatform;
    }

    /**
     * The two int fields read as 0 until set, and the four String fields read as null, so callers
     * must handle null text.
     */
    private int moduleType;
    private int functionType;
    private String idea;
    private String promotionPlatform;
    private String prdId;
    private String activityChannel;
}
