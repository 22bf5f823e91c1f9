/*
 * Holds the chat-trigger request for the user service; it takes no parameters, so data stays an
 * empty string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 聊天触发
 */
public class ChatTriggerBean {

    public String action = Url.Action.chatTrigger;
    public String service = Url.Service.user;
    public String data = "";
}
