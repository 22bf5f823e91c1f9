/*
 * Holds the heartbeat request for the user service; it carries no parameters, so data is an empty
 * string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 心跳
 */
public class HeartBeatBean {

    public String action = Url.Action.heartBeat;
    public String service = Url.Service.user;
    public String data = "";
}
