package com.quavafen.stepaward.business.net.bean.account;

import android.os.Build;

import java.io.Serializable;

public class PlaqueConfig implements Serializable {

    public String getActivityChannel() {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activityChannel;
    }

    public int getFunctionType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return functionType;
    }

    public String getIdea() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return idea;
    }

    public int getModuleType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return moduleType;
    }

    public String getPrdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }

    public String getPromotionPlatform() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return promotionPlatform;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIdea(String idea) {
        this.idea = idea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPromotionPlatform(String promotionPlatform) {
        this.promotionPlatform = promotionPlatform;
        for (int i = 0; i < 10;i++) {
            ;
        }
    }

    private int moduleType;
    private int functionType;
    private String idea;
    private String promotionPlatform;
    private String prdId;
    private String activityChannel;
}
