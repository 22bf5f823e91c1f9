package com.renvorix.mimi.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.utils.okhttp.BaseResponse;

import org.junit.Test;

public class GsonFormatUtilTest {

    @Test
    public void typedParseFillsTheBean() {
        BaseResponse<UserInfoRes> response = GsonFormatUtil.getInStance().formatUserBean(
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"userId\":7,\"userNickName\":\"小米\","
                        + "\"userAlbum\":[{\"url\":\"http://h/a.jpg\",\"fileType\":\"1\"}]}}");
        assertTrue(response.isSuccess());
        assertEquals(7, response.getData().getUserId());
        assertEquals("http://h/a.jpg", response.getData().getUserAlbum().get(0).getUrl());
    }

    @Test
    public void dataOfAnotherShapeFallsBackToTheRawEnvelope() {
        BaseResponse response = GsonFormatUtil.getInStance().formatUserBean(
                "{\"code\":500,\"message\":\"用户不存在\",\"data\":\"none\"}");
        assertFalse(response.isSuccess());
        assertEquals("用户不存在", response.getMessage());
        assertEquals("none", response.getData());
    }
}
