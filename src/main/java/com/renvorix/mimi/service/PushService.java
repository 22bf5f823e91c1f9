/*
 * Runs the JPush JCommonService unchanged, under this app's class.
 */
package com.renvorix.mimi.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
