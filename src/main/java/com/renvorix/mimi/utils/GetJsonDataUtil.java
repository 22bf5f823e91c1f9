/*
 * Reads a text file from the app's assets into one string and turns a JSON array of provinces into
 * a list of JsonBean with Gson. The string from getJson can be passed straight to parseData.
 * Neither method throws: a read failure is printed and yields whatever was read, and a parse
 * failure yields an empty list.
 */
package com.renvorix.mimi.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvorix.mimi.bean.JsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 读取 assets 下的省市区 json，并解析为 JsonBean 列表
 */
public class GetJsonDataUtil {

    /**
     * 读取 assets 目录下的文本文件；读取失败返回已读到的内容（可能为空串）
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops the line terminators and nothing is put back, so lines are joined
                // end to end; JSON does not need the newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 解析省份数组 [{"name":..., "city":[{"name":..., "area":[...]}]}]；无法解析时返回空列表
     */
    public static ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = null;
        try {
            detail = new Gson().fromJson(result, new TypeToken<ArrayList<JsonBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result from Gson and a caught exception both end here as a new empty list, so
        // callers can iterate without a null check.
        return detail == null ? new ArrayList<>() : detail;
    }
}
