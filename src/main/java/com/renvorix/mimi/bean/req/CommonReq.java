/*
 * Sets the inherited url of a BaseRequest: the no-argument form targets Url.BASE_URL, the other
 * any given address.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.utils.okhttp.BaseRequest;

public class CommonReq extends BaseRequest {

    public CommonReq() {
        this.url = Url.BASE_URL;
    }

    public CommonReq(String url) {
        this.url = url;
    }
}
