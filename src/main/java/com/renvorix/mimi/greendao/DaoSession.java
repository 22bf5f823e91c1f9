/*
 * Gives each session its own copy of each DAO's config, applies the requested identity scope to
 * that copy, builds the two DAOs on it and registers each DAO under its entity class, so generic
 * session calls find the right one. Cloning keeps one session's identity cache apart from other
 * sessions made by the same DaoMaster.
 */
package com.renvorix.mimi.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renvorix.mimi.bean.EaseMineUser;
import com.renvorix.mimi.bean.res.UserInfoRes;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoResDaoConfig;
    private final DaoConfig easeMineUserDaoConfig;

    private final UserInfoResDao userInfoResDao;
    private final EaseMineUserDao easeMineUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is taken before initIdentityScope, so the scope is set on this session's copy
        // and not on the map DaoMaster keeps for every session.
        userInfoResDaoConfig = daoConfigMap.get(UserInfoResDao.class).clone();
        userInfoResDaoConfig.initIdentityScope(type);

        easeMineUserDaoConfig = daoConfigMap.get(EaseMineUserDao.class).clone();
        easeMineUserDaoConfig.initIdentityScope(type);

        userInfoResDao = new UserInfoResDao(userInfoResDaoConfig, this);
        easeMineUserDao = new EaseMineUserDao(easeMineUserDaoConfig, this);

        registerDao(UserInfoRes.class, userInfoResDao);
        registerDao(EaseMineUser.class, easeMineUserDao);
    }

    public UserInfoResDao getUserInfoResDao() {
        return userInfoResDao;
    }

    public EaseMineUserDao getEaseMineUserDao() {
        return easeMineUserDao;
    }

}
