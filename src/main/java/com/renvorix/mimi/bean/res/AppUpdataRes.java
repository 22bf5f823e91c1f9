/*
 * Holds five fields of a response, each with a plain getter and setter; the field names match the
 * keys in the sample comment below.
 */
package com.renvorix.mimi.bean.res;

public class AppUpdataRes {
    /**
     * serviceShowTitle : string
     * serviceCode : 0
     * serviceShowContent : string
     * reviewCode : string
     * serviceAndroidDownFile : string
     */

    private String serviceShowTitle;
    /**
     * An int, so when never set it reads 0, which cannot be told apart from a value that was set
     * to 0.
     */
    private int serviceCode;
    /**
     * The four string fields start null and stay null unless a setter is called.
     */
    private String serviceShowContent;
    /**
     * reviewCode is a string, unlike the int serviceCode, so comparing the two needs a conversion.
     */
    private String reviewCode;
    private String serviceAndroidDownFile;

    public String getServiceShowTitle() {
        return serviceShowTitle;
    }

    public void setServiceShowTitle(String serviceShowTitle) {
        this.serviceShowTitle = serviceShowTitle;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceShowContent() {
        return serviceShowContent;
    }

    public void setServiceShowContent(String serviceShowContent) {
        this.serviceShowContent = serviceShowContent;
    }

    public String getReviewCode() {
        return reviewCode;
    }

    public void setReviewCode(String reviewCode) {
        this.reviewCode = reviewCode;
    }

    public String getServiceAndroidDownFile() {
        return serviceAndroidDownFile;
    }

    public void setServiceAndroidDownFile(String serviceAndroidDownFile) {
        this.serviceAndroidDownFile = serviceAndroidDownFile;
    }
}
