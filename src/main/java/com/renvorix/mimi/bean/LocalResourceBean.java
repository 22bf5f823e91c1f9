/*
 * Mutable holder for one local resource entry: a position, a name, an int resource id and a
 * keyword string. All four are set by the constructor and can be read or replaced through the
 * getters, the setters or the public fields directly.
 */
package com.renvorix.mimi.bean;

/**
 * 本地资源bean
 */

public class LocalResourceBean {
    public int localPos;
    public String localName;
    /**
     * Stored as a plain int; nothing in this class checks that it refers to an existing resource.
     */
    public int localResourceId;
    public String localkeyWords;


    public LocalResourceBean(int localPos, String localName, int localResourceId, String localkeyWords) {
        this.localPos = localPos;
        this.localName = localName;
        this.localResourceId = localResourceId;
        this.localkeyWords = localkeyWords;
    }

    public int getLocalPos() {
        return localPos;
    }

    public void setLocalPos(int localPos) {
        this.localPos = localPos;
    }

    public int getLocalResourceId() {
        return localResourceId;
    }

    public void setLocalResourceId(int localResourceId) {
        this.localResourceId = localResourceId;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalkeyWords() {
        return localkeyWords;
    }

    public void setLocalkeyWords(String localkeyWords) {
        this.localkeyWords = localkeyWords;

    }
}
