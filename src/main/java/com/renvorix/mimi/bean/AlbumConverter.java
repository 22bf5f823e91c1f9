package com.renvorix.mimi.bean;

import android.text.TextUtils;

import com.renvorix.mimi.bean.res.UserInfoRes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDAO converter that keeps an album list in one text column, one "fileType-url" entry per
 * bean, in list order. A '%' or ',' in a url is written as %25 or %2C.
 */
public class AlbumConverter implements PropertyConverter<List<UserInfoRes.UserAlbumBean>, String> {

    @Override
    public List<UserInfoRes.UserAlbumBean> convertToEntityProperty(String databaseValue) {
        // An empty list is written as "", so it reads back here as null rather than as an empty
        // list.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            // Every written entry ends with ',', and split drops the trailing empty piece. For
            // example, "1-a,2-b," reads back as two beans.
            String[] entries = databaseValue.split(",");
            List<UserInfoRes.UserAlbumBean> list = new ArrayList<>();
            for (String entry : entries) {
                UserInfoRes.UserAlbumBean bean = new UserInfoRes.UserAlbumBean();
                // Entries are stored as "fileType-url"; the url itself may contain '-'
                String[] parts = entry.split("-", 2);
                bean.setFileType(parts[0]);
                bean.setUrl(parts[1].replace("%2C", ",").replace("%25", "%"));
                list.add(bean);
            }
            return list;
        }
    }

    @Override
    public String convertToDatabaseValue(List<UserInfoRes.UserAlbumBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            for (UserInfoRes.UserAlbumBean bean : entityProperty) {
                builder.append(bean.getFileType() + "-" + String.valueOf(bean.getUrl()).replace("%", "%25").replace(",", "%2C"));
                builder.append(",");
            }
            return builder.toString();
        }
    }
}
