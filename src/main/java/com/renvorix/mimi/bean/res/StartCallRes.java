/*
 * Carries one long talkId, which reads 0 until set.
 */
package com.renvorix.mimi.bean.res;

public class StartCallRes {

    private long talkId;

    public long getTalkId() {
        return talkId;
    }

    public void setTalkId(long talkId) {
        this.talkId = talkId;
    }
}
