package com.renvorix.mimi.greendao;

import static org.junit.Assert.assertEquals;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.bean.res.UserInfoRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoResDaoTest {

    @Test
    public void storesAndLoadsAUserWithItsAlbum() {
        UserInfoResDao dao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        UserInfoRes user = new UserInfoRes();
        user.setUserId(42);
        user.setUserNickName("阿花");
        user.setUserToken("t-42");
        List<UserInfoRes.UserAlbumBean> album = new ArrayList<>();
        UserInfoRes.UserAlbumBean photo = new UserInfoRes.UserAlbumBean();
        photo.setUrl("http://127.0.0.1/files/1.jpg");
        photo.setFileType("1");
        album.add(photo);
        UserInfoRes.UserAlbumBean resized = new UserInfoRes.UserAlbumBean();
        resized.setUrl("http://127.0.0.1/files/2.jpg?process=image/resize,w_100%2C");
        resized.setFileType("1");
        album.add(resized);
        user.setUserAlbum(album);
        dao.insertOrReplace(user);
        dao.detachAll();

        UserInfoRes loaded = dao.load(42L);
        assertEquals("阿花", loaded.getUserNickName());
        assertEquals(2, loaded.getUserAlbum().size());
        assertEquals("http://127.0.0.1/files/1.jpg", loaded.getUserAlbum().get(0).getUrl());
        assertEquals("http://127.0.0.1/files/2.jpg?process=image/resize,w_100%2C", loaded.getUserAlbum().get(1).getUrl());
    }
}
