/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * How stored entities are written out, in the JSON shapes the app's response beans parse:
 * the same key has different Java types in different beans, so each view picks forms that parse
 * (numbers for ages/heights/ids, true/false for userIsAuth, userAlbum as an array or as a string
 * depending on the bean, times as epoch milliseconds).
 */
package com.renvorix.mimi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class Views {

    private Views() {
    }

    static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = (pageNumber - 1) * pageSize;
        if (from >= all.size() || from < 0) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static JsonArray album(List<Store.Album> album) {
        JsonArray a = new JsonArray();
        for (Store.Album al : album) {
            JsonObject o = new JsonObject();
            o.addProperty("url", al.url);
            o.addProperty("fileType", al.fileType);
            a.add(o);
        }
        return a;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** UserInfoRes: the signed-in user's own profile, with the token. */
    static JsonObject ownUser(Store store, Store.User u, String token) {
        store.refreshVip(u);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userToken", token);
        o.addProperty("userAccount", u.account);
        o.addProperty("userRecommendId", u.recommendId);
        o.addProperty("easemobId", u.easemobId);
        o.addProperty("userRealName", u.realName);
        o.addProperty("userEmail", u.email);
        o.addProperty("userNickName", u.nickName);
        o.addProperty("userMobile", u.mobile);
        o.addProperty("userIdCard", u.idCard);
        o.addProperty("userAddr", u.addr);
        o.addProperty("userNativePlace", u.nativePlace);
        o.addProperty("userResidence", u.residence);
        o.addProperty("userSex", u.sex);
        o.addProperty("userAge", u.age);
        o.addProperty("userBirth", u.birth);
        o.addProperty("userHeight", u.height);
        o.addProperty("userType", u.userType);
        o.addProperty("userWeight", u.weight);
        o.addProperty("userJob", u.job);
        o.addProperty("userEduLevel", u.eduLevel);
        o.addProperty("userCollage", u.collage);
        o.addProperty("userConstellatory", u.constellatory);
        o.addProperty("userLover", u.lover);
        o.addProperty("userQq", u.qq);
        o.addProperty("userWechat", u.wechat);
        o.addProperty("userAvatar", u.avatar);
        o.addProperty("userLongitude", u.longitude);
        o.addProperty("userLatitude", u.latitude);
        o.addProperty("createTime", String.valueOf(u.createTime));
        o.addProperty("userAliBindAccount", store.aliBindings.containsKey(u.id) ? 1 : 0);
        o.addProperty("userSign", u.sign);
        o.addProperty("userComment", u.comment);
        o.addProperty("userExceptional", String.valueOf(u.reward));
        o.addProperty("userIsHiddenFriends", u.hiddenFriends);
        o.addProperty("userIsHiddenDynamic", u.hiddenDynamic);
        o.addProperty("userPositiveFeedback", u.positive);
        o.addProperty("userNegativeFeedback", u.negative);
        o.addProperty("userPraiseNumber", store.praiseCount(u.id));
        o.addProperty("userLikeNumber", store.likeCount(u.id));
        o.addProperty("userPurpose", u.purpose);
        o.addProperty("userCity", u.city);
        o.addProperty("userProvince", u.province);
        o.addProperty("userVipExpireTime", u.vipExpireTime);
        o.addProperty("userHeart", String.valueOf(u.heart));
        o.addProperty("userIsAuth", u.isAuth);
        o.add("userAlbum", album(u.album));
        return o;
    }

    /** UserInfoDetailRes.UserInfoBean: another user's profile as the viewer may see it. */
    static JsonObject detailUser(Store store, Store.User u, Store.User viewer) {
        store.refreshVip(u);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userAccount", u.id);
        o.addProperty("userLoginType", u.loginType);
        o.addProperty("userMobile", u.mobile);
        o.addProperty("userEmail", u.email);
        o.addProperty("userNickName", u.nickName);
        o.addProperty("userRealName", u.realName);
        o.addProperty("userAvatar", u.avatar);
        o.addProperty("userAge", u.age);
        o.addProperty("userSex", u.sex);
        o.addProperty("userWeight", u.weight);
        o.addProperty("userHeight", u.height);
        o.addProperty("userLover", u.lover);
        o.addProperty("userAddr", u.addr);
        o.addProperty("userNativePlace", u.nativePlace);
        o.addProperty("userResidence", u.residence);
        o.addProperty("userIsHiddenFriends", u.hiddenFriends);
        o.addProperty("userConstellatory", u.constellatory);
        o.addProperty("userQq", u.qq);
        o.addProperty("userWechat", u.wechat);
        o.addProperty("userAliBindAccount", store.aliBindings.containsKey(u.id) ? 1 : 0);
        o.addProperty("userEduLevel", u.eduLevel);
        o.addProperty("userSign", u.sign);
        o.addProperty("userCollage", u.collage);
        o.addProperty("userCity", u.city);
        o.addProperty("userJob", u.job);
        o.addProperty("userLongitude", u.longitude);
        o.addProperty("userLatitude", u.latitude);
        o.addProperty("userType", u.userType);
        o.addProperty("userVipExpireTime", u.vipExpireTime);
        o.addProperty("createTime", String.valueOf(u.createTime));
        o.addProperty("userRecommendId", u.recommendId);
        o.addProperty("userNegativeFeedback", String.valueOf(u.negative));
        o.addProperty("userPositiveFeedback", String.valueOf(u.positive));
        o.addProperty("userPraiseNumber", store.praiseCount(u.id));
        o.addProperty("userLikeNumber", store.likeCount(u.id));
        o.addProperty("userComment", u.comment);
        o.addProperty("userIsHiddenDynamic", u.hiddenDynamic);
        o.addProperty("userPurpose", u.purpose);
        o.addProperty("userStatus", u.cancelled ? 1 : 0);
        o.addProperty("userIsAuth", u.isAuth);
        // a VIP viewer sees every contact (PersonalActivity re-reads this after a VIP payment)
        if (viewer != null) store.refreshVip(viewer);
        boolean open = viewer != null && (viewer.id == u.id || viewer.userType == 1 || store.unlocked(viewer.id, u.id));
        o.addProperty("userIsUnLock", open ? 1 : 0);
        o.add("userAlbum", album(u.album));
        if (viewer != null && viewer.id == u.id) {
            o.addProperty("userHeart", String.valueOf(u.heart));
            o.addProperty("userExceptional", String.valueOf(u.reward));
        }
        return o;
    }

    /** The user object inside order beans (publishUserInfo, orderRobUserDetailInfo): userAlbum is a string there. */
    static JsonObject orderUser(Store store, Store.User u) {
        store.refreshVip(u);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("easemobId", u.easemobId);
        o.addProperty("userNickName", u.nickName);
        o.addProperty("userAge", u.age);
        o.addProperty("userSex", u.sex);
        o.addProperty("userAvatar", u.avatar);
        o.addProperty("userWeight", u.weight);
        o.addProperty("userHeight", u.height);
        o.addProperty("userMobile", u.mobile);
        o.addProperty("userSign", u.sign);
        o.addProperty("userJob", u.job);
        o.addProperty("userCity", u.city);
        o.addProperty("userQq", u.qq);
        o.addProperty("userWechat", u.wechat);
        o.addProperty("userPurpose", u.purpose);
        o.addProperty("userLover", u.lover);
        o.addProperty("userLoginType", u.loginType);
        o.addProperty("userType", u.userType);
        o.addProperty("userLatitude", u.latitude);
        o.addProperty("userLongitude", u.longitude);
        o.addProperty("userIsHiddenFriends", u.hiddenFriends);
        o.addProperty("userIsHiddenDynamic", u.hiddenDynamic);
        o.addProperty("userIsAuth", u.isAuth);
        StringBuilder urls = new StringBuilder();
        for (Store.Album a : u.album) {
            if (urls.length() > 0) urls.append(',');
            urls.append(a.url);
        }
        o.addProperty("userAlbum", urls.toString());
        o.addProperty("userPositiveFeedback", u.positive);
        o.addProperty("userNegativeFeedback", u.negative);
        o.addProperty("userPraiseNumber", store.praiseCount(u.id));
        o.addProperty("userLikeNumber", store.likeCount(u.id));
        o.addProperty("userAliBindAccount", store.aliBindings.containsKey(u.id) ? 1 : 0);
        o.addProperty("createTime", String.valueOf(u.createTime));
        o.addProperty("loginTime", String.valueOf(u.loginTime));
        o.addProperty("heartTime", String.valueOf(u.heartTime));
        return o;
    }

    /** A user in the lists (same city, likes, chat peers). */
    static JsonObject cardUser(Store store, Store.User u, Store.User viewer) {
        store.refreshVip(u);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userNickName", u.nickName);
        o.addProperty("userRealName", u.realName);
        o.addProperty("userAvatar", u.avatar);
        o.addProperty("userSex", u.sex);
        o.addProperty("userAge", u.age);
        o.addProperty("userHeight", u.height);
        o.addProperty("userWeight", u.weight);
        o.addProperty("userJob", u.job);
        o.addProperty("userSign", u.sign);
        o.addProperty("userCity", u.city);
        o.addProperty("userProvince", u.province);
        o.addProperty("userType", u.userType);
        o.addProperty("userIsAuth", u.isAuth);
        o.addProperty("userQq", u.qq);
        o.addProperty("userWechat", u.wechat);
        o.addProperty("userMobile", u.mobile);
        o.addProperty("userLongitude", u.longitude);
        o.addProperty("userLatitude", u.latitude);
        o.addProperty("userLoginTime", u.loginTime);
        o.addProperty("userIsLike", viewer != null && store.likes(viewer.id, u.id) ? 1 : 0);
        o.add("userAlbum", album(u.album));
        return o;
    }

    /** A post in the square and in one user's post list. */
    static JsonObject dynamic(Store store, Store.Dynamic d, Store.User viewer) {
        Store.User author = store.users.get(d.userId);
        JsonObject o = author == null ? new JsonObject() : cardUser(store, author, viewer);
        o.addProperty("dynamicId", d.id);
        o.addProperty("userId", d.userId);
        o.addProperty("dynamicType", d.type);
        o.addProperty("dynamicContent", d.content);
        o.add("dynamicFileData", album(d.files));
        o.addProperty("dynamicPraiseNumber", d.praisers.size());
        o.addProperty("dynamicIsPraise", viewer != null && d.praisers.contains(viewer.id) ? 1 : 0);
        o.addProperty("createTime", d.createTime);
        return o;
    }

    /** MarryDetailRes.MarryDetailBean */
    static JsonObject marryDetail(Store store, Store.Marry m, Store.User viewer) {
        Store.User u = store.users.get(m.userId);
        if (u != null) store.refreshVip(u);
        JsonObject o = new JsonObject();
        o.addProperty("marrayType", m.type);
        o.addProperty("marrayUserSex", m.sex);
        o.addProperty("marrayUserIsAuth", u != null && u.isAuth ? 1 : 0);
        o.addProperty("marrayUserType", u != null ? u.userType : 0);
        boolean open = viewer != null && (viewer.id == m.userId || store.unlocked(viewer.id, m.userId));
        o.addProperty("userIsUnLock", open ? 1 : 0);
        o.addProperty("marrayUserAge", m.age);
        o.addProperty("marrayUserHeight", m.height);
        o.addProperty("marrayUserWeight", m.weight);
        o.addProperty("marrayUserNickName", m.nickName);
        o.addProperty("marrayUserAvatar", m.avatar);
        o.addProperty("marrayUserSign", m.sign);
        o.addProperty("marrayUserWechat", m.wechat);
        o.addProperty("marrayUserQq", m.qq);
        o.addProperty("marrayUserMobile", m.mobile);
        o.addProperty("marrayUserJob", m.job);
        o.addProperty("marrayUserNativePlace", m.nativePlace);
        o.addProperty("marrayUserNativeProvince", m.nativeProvince);
        o.addProperty("marrayUserRegisterPlace", m.registerPlace);
        o.addProperty("marrayUserRegisterProvince", m.registerProvince);
        o.addProperty("marrayUserStudy", m.study);
        o.addProperty("marrayUserIncomeMoneyStart", m.incomeStart);
        o.addProperty("marrayUserIncomeMoneyEnd", m.incomeEnd);
        o.addProperty("marrayUserMarrayStatus", m.marrayStatus);
        o.addProperty("marrayUserHouseStatus", m.houseStatus);
        o.addProperty("marrayUserCarStatus", m.carStatus);
        o.addProperty("marrayUserAnotherPlaceLove", m.anotherPlaceLove);
        o.addProperty("marrayUserPremaritalSex", m.premaritalSex);
        o.addProperty("marrayUserConstellation", m.constellation);
        o.addProperty("createTime", m.createTime);
        o.addProperty("vertifyTime", m.vertifyTime);
        o.addProperty("userId", m.userId);
        o.add("marrayUserAlbum", album(m.album));
        return o;
    }

    /** MarryListRes.MarryInfoBean */
    static JsonObject marryItem(Store.Marry m) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", m.userId);
        o.addProperty("marrayUserNickName", m.nickName);
        o.addProperty("marrayUserSex", m.sex);
        o.addProperty("marrayUserSign", m.sign);
        o.addProperty("marrayUserAvatar", m.avatar);
        o.addProperty("createTime", m.createTime);
        o.addProperty("marrayUserAge", m.age);
        o.addProperty("marrayUserHeight", m.height);
        o.addProperty("marrayUserWeight", m.weight);
        o.addProperty("marrayUserConstellation", m.constellation);
        o.addProperty("marrayUserRegisterPlace", m.registerPlace);
        o.addProperty("marrayUserAlbumFirst", m.album.isEmpty() ? null : m.album.get(0).url);
        return o;
    }
}
