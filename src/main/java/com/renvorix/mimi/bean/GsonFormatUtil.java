/*
 * Turns JSON response text into BaseResponse objects, with one method per payload class. Each
 * typed method builds a Gson TypeToken for BaseResponse<T> so that the payload binds to T. If that
 * parse throws, the method parses the same text again as a raw BaseResponse, so the envelope still
 * comes back. The methods share no parsing state: each call creates its own Gson. The only static
 * field is the lazily created instance handed out by getInStance.
 */
package com.renvorix.mimi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvorix.mimi.bean.res.AppUpdataRes;
import com.renvorix.mimi.bean.res.ChatHeartRes;
import com.renvorix.mimi.bean.res.CityUserRes;
import com.renvorix.mimi.bean.res.DynamicRes;
import com.renvorix.mimi.bean.res.ExceptionalChangeRes;
import com.renvorix.mimi.bean.res.MarryDetailRes;
import com.renvorix.mimi.bean.res.MarryListRes;
import com.renvorix.mimi.bean.res.MineHeartRes;
import com.renvorix.mimi.bean.res.OrderQueryRes;
import com.renvorix.mimi.bean.res.PhoneRecordRes;
import com.renvorix.mimi.bean.res.ProdouctBuywChatRes;
import com.renvorix.mimi.bean.res.ProductBuyRes;
import com.renvorix.mimi.bean.res.ProductListRes;
import com.renvorix.mimi.bean.res.RobOrderUserInfoRes;
import com.renvorix.mimi.bean.res.StartCallRes;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserAliQueryRes;
import com.renvorix.mimi.bean.res.UserChatStatusRes;
import com.renvorix.mimi.bean.res.UserDynamicQueryRes;
import com.renvorix.mimi.bean.res.UserInfoDetailRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.bean.res.UserLikeDetailRes;
import com.renvorix.mimi.bean.res.UserShowFieldRes;
import com.renvorix.mimi.bean.res.UserTalkPriceQryRes;
import com.renvorix.mimi.utils.okhttp.BaseResponse;

import java.lang.reflect.Type;

public class GsonFormatUtil {
    /**
     * Shared instance, null until the first getInStance call; being public and non-final, other
     * code can also read or replace it.
     */
    public static GsonFormatUtil gsonFormatUtil;

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as nothing has reassigned the field.
     */
    public static GsonFormatUtil getInStance() {
        if (gsonFormatUtil == null) {
            gsonFormatUtil = new GsonFormatUtil();
        }
        return gsonFormatUtil;
    }

    /**
     * Parses with the raw class and no type argument, so a field declared with BaseResponse's type
     * parameter gets Gson's untyped maps, lists, strings or numbers, not a payload class.
     */
    public BaseResponse formatCommon(String msg) {
        Gson gson = new Gson();
        return gson.fromJson(msg, BaseResponse.class);
    }

    /**
     * Sets the pattern that every typed method below repeats with a different payload class: a
     * typed parse first, then a raw parse if the typed one throws.
     */
    public BaseResponse<UploadFileRes> formatUploadFile(String msg) {
        Gson gson = new Gson();
        // The empty braces make an anonymous TypeToken subclass, which keeps the full type
        // BaseResponse<UploadFileRes> at runtime; BaseResponse.class alone cannot carry the type
        // argument because generics are erased.
        Type type = new TypeToken<BaseResponse<UploadFileRes>>() {
        }.getType();
        try {
            // For null text, Gson returns null rather than throwing, so callers can receive null
            // from here.
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            // The raw parse still recovers the envelope fields, but a field typed by the type
            // parameter then holds Gson's generic maps, lists or numbers rather than an
            // UploadFileRes. If the text is not valid JSON at all, this call throws as well and
            // the exception leaves the method.
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    /**
     * Same typed parse with a raw fallback, here for AppUpdataRes; a failed typed parse still
     * returns the envelope.
     */
    public BaseResponse<AppUpdataRes> formatAppUpdataBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<AppUpdataRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserTalkPriceQryRes> formatTalkPriceBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserTalkPriceQryRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    /**
     * UserInfoRes here is the same class whose nested UserAlbumBean list AlbumConverter writes to
     * and reads from a single text column.
     */
    public BaseResponse<UserInfoRes> formatUserBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserInfoRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserInfoDetailRes> formatUserDetailsBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserInfoDetailRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<MineHeartRes> formatMineHeartBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<MineHeartRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<ExceptionalChangeRes> formatExceptionalChangeBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<ExceptionalChangeRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserLikeDetailRes> formatUserLikeDetailBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserLikeDetailRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserAliQueryRes> formatUserAliQueryBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserAliQueryRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    /**
     * Same two-step parse for ProductListRes; on a shape mismatch the caller gets the envelope
     * with an untyped payload instead of an exception.
     */
    public BaseResponse<ProductListRes> formatProductListBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<ProductListRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<ProductBuyRes> formatProductBuyBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<ProductBuyRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<ProdouctBuywChatRes> formatProductBuywChatBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<ProdouctBuywChatRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<OrderQueryRes> formatOrderQueryBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<OrderQueryRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserDynamicQueryRes> formatUserDynamicQueryBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserDynamicQueryRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<CityUserRes> formatCityUserBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<CityUserRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserShowFieldRes> formatShowFieldBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserShowFieldRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<DynamicRes> formatDynamicBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<DynamicRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    /**
     * Same two-step parse for MarryListRes; the fallback applies per call, so one malformed
     * response does not affect later calls.
     */
    public BaseResponse<MarryListRes> formatMarryListBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<MarryListRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<MarryDetailRes> formatMarryDetailBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<MarryDetailRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<RobOrderUserInfoRes> formatRobOrderUserInfoBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<RobOrderUserInfoRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<PhoneRecordRes> formatPhoneRecordBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<PhoneRecordRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<UserChatStatusRes> formatUserChatBean(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<UserChatStatusRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    public BaseResponse<StartCallRes> formatStartCallRes(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<StartCallRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }

    /**
     * A new payload class needs its own method of this shape, with its own TypeToken, because a
     * single generic method could not recover T at runtime without being given a Type.
     */
    public BaseResponse<ChatHeartRes> formatChatHeartRes(String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponse<ChatHeartRes>>() {
        }.getType();
        try {
            return gson.fromJson(msg, type);
        } catch (Exception e) {
            return gson.fromJson(msg, BaseResponse.class);
        }
    }
}
