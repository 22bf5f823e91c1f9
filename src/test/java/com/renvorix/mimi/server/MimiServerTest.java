package com.renvorix.mimi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CodeSendBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.PhoneLoginBean;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import org.junit.Test;

import okhttp3.Call;

/** The app's OkHttpUtil reaches the stand-in server, and its answers parse through GsonFormatUtil. */
public class MimiServerTest extends AppTest {

    private static String send(Object bean) {
        CommonReq req = new CommonReq();
        req.data = bean;
        String[] answer = new String[1];
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                answer[0] = "error " + e;
            }

            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void encryptedRequestsGetComputedAnswers() {
        PhoneLoginBean login = new PhoneLoginBean();
        login.data = new PhoneLoginBean.Data("13900002222");
        BaseResponse<UserInfoRes> first = GsonFormatUtil.getInStance().formatUserBean(send(login));
        BaseResponse<UserInfoRes> again = GsonFormatUtil.getInStance().formatUserBean(send(login));
        assertTrue(first.isSuccess());
        assertEquals("13900002222", first.getData().getUserMobile());
        assertEquals(first.getData().getUserId(), again.getData().getUserId());

        CodeSendBean code = new CodeSendBean();
        code.data = new CodeSendBean.Data("13900002222");
        assertTrue(GsonFormatUtil.getInStance().formatCommon(send(code)).isSuccess());
        assertEquals(6, server.lastCode("13900002222").length());
    }
}
