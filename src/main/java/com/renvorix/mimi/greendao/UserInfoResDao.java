/*
 * Maps UserInfoRes objects to rows of the SQLite table USER_INFO_RES for greenDAO's AbstractDao,
 * which drives the methods below. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's 47 fields into the positional parameters of an insert or update
 * statement, and readKey and the readEntity methods rebuild keys and entities from a cursor row.
 * Each field sits at the same ordinal in Properties and in the column list of createTable, at
 * ordinal plus one in bindValues and at offset plus ordinal in readEntity, so a column that is
 * added or moved must change in all six places in step. The album list is the only field that
 * passes through a converter, the shared userAlbumConverter, and the key is the entity's primitive
 * userId, stored in the _id column.
 */
package com.renvorix.mimi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvorix.mimi.bean.AlbumConverter;
import com.renvorix.mimi.bean.res.UserInfoRes;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_RES".
*/
public class UserInfoResDao extends AbstractDao<UserInfoRes, Long> {

    /**
     * createTable and dropTable write this same name literally into their SQL, so renaming the
     * table means changing the string in all three places.
     */
    public static final String TABLENAME = "USER_INFO_RES";

    /**
     * Properties of entity UserInfoRes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and in cursor reads, while
         * bindValues uses ordinal plus one because statement parameters are 1-based. Only this
         * first property is flagged as the primary key, and it maps userId onto the _id column
         * rather than a USER_ID column.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property UserToken = new Property(1, String.class, "userToken", false, "USER_TOKEN");
        public final static Property UserLatitude = new Property(2, String.class, "userLatitude", false, "USER_LATITUDE");
        /**
         * Properties typed int, such as this one, become INTEGER NOT NULL columns and are always
         * bound, because a primitive can never be null.
         */
        public final static Property UserAliBindAccount = new Property(3, int.class, "userAliBindAccount", false, "USER_ALI_BIND_ACCOUNT");
        public final static Property UserIsHiddenFriends = new Property(4, int.class, "userIsHiddenFriends", false, "USER_IS_HIDDEN_FRIENDS");
        public final static Property UserComment = new Property(5, String.class, "userComment", false, "USER_COMMENT");
        public final static Property UserSign = new Property(6, String.class, "userSign", false, "USER_SIGN");
        /**
         * Time values such as createTime and userVipExpireTime are kept as TEXT strings; this DAO
         * neither parses nor validates them, so whatever string the entity holds is stored as is.
         */
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UserAccount = new Property(8, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property UserRecommendId = new Property(9, String.class, "userRecommendId", false, "USER_RECOMMEND_ID");
        public final static Property UserType = new Property(10, int.class, "userType", false, "USER_TYPE");
        public final static Property UserProvince = new Property(11, String.class, "userProvince", false, "USER_PROVINCE");
        public final static Property UserCity = new Property(12, String.class, "userCity", false, "USER_CITY");
        public final static Property UserVipExpireTime = new Property(13, String.class, "userVipExpireTime", false, "USER_VIP_EXPIRE_TIME");
        public final static Property UserWeight = new Property(14, String.class, "userWeight", false, "USER_WEIGHT");
        public final static Property EasemobId = new Property(15, String.class, "easemobId", false, "EASEMOB_ID");
        public final static Property UserRealName = new Property(16, String.class, "userRealName", false, "USER_REAL_NAME");
        public final static Property UserAvatar = new Property(17, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property UserJob = new Property(18, String.class, "userJob", false, "USER_JOB");
        public final static Property UserAddr = new Property(19, String.class, "userAddr", false, "USER_ADDR");
        public final static Property UserHeart = new Property(20, String.class, "userHeart", false, "USER_HEART");
        public final static Property UserNativePlace = new Property(21, String.class, "userNativePlace", false, "USER_NATIVE_PLACE");
        public final static Property UserAge = new Property(22, String.class, "userAge", false, "USER_AGE");
        public final static Property UserWechat = new Property(23, String.class, "userWechat", false, "USER_WECHAT");
        public final static Property UserPurpose = new Property(24, String.class, "userPurpose", false, "USER_PURPOSE");
        public final static Property UserIsHiddenDynamic = new Property(25, int.class, "userIsHiddenDynamic", false, "USER_IS_HIDDEN_DYNAMIC");
        public final static Property UserResidence = new Property(26, String.class, "userResidence", false, "USER_RESIDENCE");
        public final static Property UserCollage = new Property(27, String.class, "userCollage", false, "USER_COLLAGE");
        public final static Property UserConstellatory = new Property(28, String.class, "userConstellatory", false, "USER_CONSTELLATORY");
        public final static Property UserExceptional = new Property(29, String.class, "userExceptional", false, "USER_EXCEPTIONAL");
        public final static Property UserMobile = new Property(30, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property UserEmail = new Property(31, String.class, "userEmail", false, "USER_EMAIL");
        public final static Property UserNickName = new Property(32, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property UserHeight = new Property(33, String.class, "userHeight", false, "USER_HEIGHT");
        public final static Property UserLover = new Property(34, String.class, "userLover", false, "USER_LOVER");
        public final static Property UserEduLevel = new Property(35, String.class, "userEduLevel", false, "USER_EDU_LEVEL");
        public final static Property UserLikeNumber = new Property(36, int.class, "userLikeNumber", false, "USER_LIKE_NUMBER");
        public final static Property UserPraiseNumber = new Property(37, int.class, "userPraiseNumber", false, "USER_PRAISE_NUMBER");
        public final static Property UserQq = new Property(38, String.class, "userQq", false, "USER_QQ");
        public final static Property UserSex = new Property(39, int.class, "userSex", false, "USER_SEX");
        public final static Property UserLongitude = new Property(40, String.class, "userLongitude", false, "USER_LONGITUDE");
        public final static Property UserIdCard = new Property(41, String.class, "userIdCard", false, "USER_ID_CARD");
        public final static Property UserBirth = new Property(42, String.class, "userBirth", false, "USER_BIRTH");
        public final static Property UserPositiveFeedback = new Property(43, int.class, "userPositiveFeedback", false, "USER_POSITIVE_FEEDBACK");
        public final static Property UserNegativeFeedback = new Property(44, int.class, "userNegativeFeedback", false, "USER_NEGATIVE_FEEDBACK");
        /**
         * Stored as an INTEGER: bindValues writes 1 for true and 0 for false, and both readEntity
         * methods turn any non-zero value back into true.
         */
        public final static Property UserIsAuth = new Property(45, boolean.class, "userIsAuth", false, "USER_IS_AUTH");
        /**
         * Typed String because the column holds the converter's text form, while the entity field
         * itself is a list of UserAlbumBean.
         */
        public final static Property UserAlbum = new Property(46, String.class, "userAlbum", false, "USER_ALBUM");
    }

    /**
     * One converter instance per DAO, used by both bindValues overloads and both readEntity
     * methods, so an album is always written and read through the same conversion pair.
     */
    private final AlbumConverter userAlbumConverter = new AlbumConverter();

    /**
     * Creates the DAO without a DaoSession; the table and column metadata come from the DaoConfig
     * handed to AbstractDao.
     */
    public UserInfoResDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao along with the config.
     */
    public UserInfoResDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_INFO_RES"
        // (...), which does nothing when the table already exists; with false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order because cursor reads address them by position. _id
        // is INTEGER PRIMARY KEY, which makes it SQLite's rowid alias. Every primitive field, the
        // boolean included, gets NOT NULL, while the string fields and the album stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_RES\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USER_TOKEN\" TEXT," + // 1: userToken
                "\"USER_LATITUDE\" TEXT," + // 2: userLatitude
                "\"USER_ALI_BIND_ACCOUNT\" INTEGER NOT NULL ," + // 3: userAliBindAccount
                "\"USER_IS_HIDDEN_FRIENDS\" INTEGER NOT NULL ," + // 4: userIsHiddenFriends
                "\"USER_COMMENT\" TEXT," + // 5: userComment
                "\"USER_SIGN\" TEXT," + // 6: userSign
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"USER_ACCOUNT\" TEXT," + // 8: userAccount
                "\"USER_RECOMMEND_ID\" TEXT," + // 9: userRecommendId
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 10: userType
                "\"USER_PROVINCE\" TEXT," + // 11: userProvince
                "\"USER_CITY\" TEXT," + // 12: userCity
                "\"USER_VIP_EXPIRE_TIME\" TEXT," + // 13: userVipExpireTime
                "\"USER_WEIGHT\" TEXT," + // 14: userWeight
                "\"EASEMOB_ID\" TEXT," + // 15: easemobId
                "\"USER_REAL_NAME\" TEXT," + // 16: userRealName
                "\"USER_AVATAR\" TEXT," + // 17: userAvatar
                "\"USER_JOB\" TEXT," + // 18: userJob
                "\"USER_ADDR\" TEXT," + // 19: userAddr
                "\"USER_HEART\" TEXT," + // 20: userHeart
                "\"USER_NATIVE_PLACE\" TEXT," + // 21: userNativePlace
                "\"USER_AGE\" TEXT," + // 22: userAge
                "\"USER_WECHAT\" TEXT," + // 23: userWechat
                "\"USER_PURPOSE\" TEXT," + // 24: userPurpose
                "\"USER_IS_HIDDEN_DYNAMIC\" INTEGER NOT NULL ," + // 25: userIsHiddenDynamic
                "\"USER_RESIDENCE\" TEXT," + // 26: userResidence
                "\"USER_COLLAGE\" TEXT," + // 27: userCollage
                "\"USER_CONSTELLATORY\" TEXT," + // 28: userConstellatory
                "\"USER_EXCEPTIONAL\" TEXT," + // 29: userExceptional
                "\"USER_MOBILE\" TEXT," + // 30: userMobile
                "\"USER_EMAIL\" TEXT," + // 31: userEmail
                "\"USER_NICK_NAME\" TEXT," + // 32: userNickName
                "\"USER_HEIGHT\" TEXT," + // 33: userHeight
                "\"USER_LOVER\" TEXT," + // 34: userLover
                "\"USER_EDU_LEVEL\" TEXT," + // 35: userEduLevel
                "\"USER_LIKE_NUMBER\" INTEGER NOT NULL ," + // 36: userLikeNumber
                "\"USER_PRAISE_NUMBER\" INTEGER NOT NULL ," + // 37: userPraiseNumber
                "\"USER_QQ\" TEXT," + // 38: userQq
                "\"USER_SEX\" INTEGER NOT NULL ," + // 39: userSex
                "\"USER_LONGITUDE\" TEXT," + // 40: userLongitude
                "\"USER_ID_CARD\" TEXT," + // 41: userIdCard
                "\"USER_BIRTH\" TEXT," + // 42: userBirth
                "\"USER_POSITIVE_FEEDBACK\" INTEGER NOT NULL ," + // 43: userPositiveFeedback
                "\"USER_NEGATIVE_FEEDBACK\" INTEGER NOT NULL ," + // 44: userNegativeFeedback
                "\"USER_IS_AUTH\" INTEGER NOT NULL ," + // 45: userIsAuth
                "\"USER_ALBUM\" TEXT);"); // 46: userAlbum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "USER_INFO_RES", so dropping a
        // missing table is a no-op instead of an SQLite error. Either way, every stored row is
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_RES\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's
     * DatabaseStatement wrapper. The SQLiteStatement overload below must bind exactly the same
     * indices in the same way, because AbstractDao may call either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoRes entity) {
        // Statements are reused from one entity to the next, and a parameter left unbound after
        // clearBindings is NULL. Without this reset, a null field would silently keep the previous
        // entity's value.
        stmt.clearBindings();
        // Parameter 1 is the _id column. userId is a primitive long, so it is always bound,
        // including 0 for an entity whose id was never set.
        stmt.bindLong(1, entity.getUserId());
 
        // Nullable strings all follow one pattern: bind only when non-null and otherwise rely on
        // the NULL left by clearBindings, since bindString does not accept null.
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(2, userToken);
        }
 
        String userLatitude = entity.getUserLatitude();
        if (userLatitude != null) {
            stmt.bindString(3, userLatitude);
        }
        // Int fields are widened to long for bindLong and are never skipped, which matches their
        // NOT NULL columns.
        stmt.bindLong(4, entity.getUserAliBindAccount());
        stmt.bindLong(5, entity.getUserIsHiddenFriends());
 
        String userComment = entity.getUserComment();
        if (userComment != null) {
            stmt.bindString(6, userComment);
        }
 
        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(7, userSign);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(9, userAccount);
        }
 
        String userRecommendId = entity.getUserRecommendId();
        if (userRecommendId != null) {
            stmt.bindString(10, userRecommendId);
        }
        stmt.bindLong(11, entity.getUserType());
 
        String userProvince = entity.getUserProvince();
        if (userProvince != null) {
            stmt.bindString(12, userProvince);
        }
 
        String userCity = entity.getUserCity();
        if (userCity != null) {
            stmt.bindString(13, userCity);
        }
 
        String userVipExpireTime = entity.getUserVipExpireTime();
        if (userVipExpireTime != null) {
            stmt.bindString(14, userVipExpireTime);
        }
 
        String userWeight = entity.getUserWeight();
        if (userWeight != null) {
            stmt.bindString(15, userWeight);
        }
 
        String easemobId = entity.getEasemobId();
        if (easemobId != null) {
            stmt.bindString(16, easemobId);
        }
 
        String userRealName = entity.getUserRealName();
        if (userRealName != null) {
            stmt.bindString(17, userRealName);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(18, userAvatar);
        }
 
        String userJob = entity.getUserJob();
        if (userJob != null) {
            stmt.bindString(19, userJob);
        }
 
        String userAddr = entity.getUserAddr();
        if (userAddr != null) {
            stmt.bindString(20, userAddr);
        }
 
        String userHeart = entity.getUserHeart();
        if (userHeart != null) {
            stmt.bindString(21, userHeart);
        }
 
        String userNativePlace = entity.getUserNativePlace();
        if (userNativePlace != null) {
            stmt.bindString(22, userNativePlace);
        }
 
        String userAge = entity.getUserAge();
        if (userAge != null) {
            stmt.bindString(23, userAge);
        }
 
        String userWechat = entity.getUserWechat();
        if (userWechat != null) {
            stmt.bindString(24, userWechat);
        }
 
        String userPurpose = entity.getUserPurpose();
        if (userPurpose != null) {
            stmt.bindString(25, userPurpose);
        }
        // The ordinal-plus-one rule holds throughout: userIsHiddenDynamic at ordinal 25 is bound
        // at parameter 26 and read back from column offset plus 25.
        stmt.bindLong(26, entity.getUserIsHiddenDynamic());
 
        String userResidence = entity.getUserResidence();
        if (userResidence != null) {
            stmt.bindString(27, userResidence);
        }
 
        String userCollage = entity.getUserCollage();
        if (userCollage != null) {
            stmt.bindString(28, userCollage);
        }
 
        String userConstellatory = entity.getUserConstellatory();
        if (userConstellatory != null) {
            stmt.bindString(29, userConstellatory);
        }
 
        String userExceptional = entity.getUserExceptional();
        if (userExceptional != null) {
            stmt.bindString(30, userExceptional);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(31, userMobile);
        }
 
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(32, userEmail);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(33, userNickName);
        }
 
        String userHeight = entity.getUserHeight();
        if (userHeight != null) {
            stmt.bindString(34, userHeight);
        }
 
        String userLover = entity.getUserLover();
        if (userLover != null) {
            stmt.bindString(35, userLover);
        }
 
        String userEduLevel = entity.getUserEduLevel();
        if (userEduLevel != null) {
            stmt.bindString(36, userEduLevel);
        }
        // Counts are bound exactly as they are, so a count of 0 is stored as 0, not as NULL.
        stmt.bindLong(37, entity.getUserLikeNumber());
        stmt.bindLong(38, entity.getUserPraiseNumber());
 
        String userQq = entity.getUserQq();
        if (userQq != null) {
            stmt.bindString(39, userQq);
        }
        // The DAO writes the raw int held in userSex and applies no range check to it.
        stmt.bindLong(40, entity.getUserSex());
 
        String userLongitude = entity.getUserLongitude();
        if (userLongitude != null) {
            stmt.bindString(41, userLongitude);
        }
 
        String userIdCard = entity.getUserIdCard();
        if (userIdCard != null) {
            stmt.bindString(42, userIdCard);
        }
 
        String userBirth = entity.getUserBirth();
        if (userBirth != null) {
            stmt.bindString(43, userBirth);
        }
        // The two feedback counts take parameters 44 and 45, just before the boolean at 46 and the
        // album at 47, the last index.
        stmt.bindLong(44, entity.getUserPositiveFeedback());
        stmt.bindLong(45, entity.getUserNegativeFeedback());
        // SQLite has no boolean type, so the flag is written as 1L or 0L; readEntity reverses this
        // with getShort(...) != 0.
        stmt.bindLong(46, entity.getUserIsAuth() ? 1L: 0L);
 
        // A null album list leaves parameter 47 NULL, and readEntity turns that back into null
        // without calling the converter. An empty list is not null, so it does go through the
        // converter.
        List<UserInfoRes.UserAlbumBean> userAlbum = entity.getUserAlbum();
        if (userAlbum != null) {
            // Parameter 47 is ordinal 46 plus one. The whole list is stored as the single string
            // that convertToDatabaseValue returns.
            stmt.bindString(47, userAlbumConverter.convertToDatabaseValue(userAlbum));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Any
     * change to one overload must be copied into the other, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoRes entity) {
        // Resets every parameter to NULL first, for the same reuse reason as in the other
        // overload.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(2, userToken);
        }
 
        String userLatitude = entity.getUserLatitude();
        if (userLatitude != null) {
            stmt.bindString(3, userLatitude);
        }
        stmt.bindLong(4, entity.getUserAliBindAccount());
        stmt.bindLong(5, entity.getUserIsHiddenFriends());
 
        String userComment = entity.getUserComment();
        if (userComment != null) {
            stmt.bindString(6, userComment);
        }
 
        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(7, userSign);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(9, userAccount);
        }
 
        String userRecommendId = entity.getUserRecommendId();
        if (userRecommendId != null) {
            stmt.bindString(10, userRecommendId);
        }
        stmt.bindLong(11, entity.getUserType());
 
        String userProvince = entity.getUserProvince();
        if (userProvince != null) {
            stmt.bindString(12, userProvince);
        }
 
        String userCity = entity.getUserCity();
        if (userCity != null) {
            stmt.bindString(13, userCity);
        }
 
        String userVipExpireTime = entity.getUserVipExpireTime();
        if (userVipExpireTime != null) {
            stmt.bindString(14, userVipExpireTime);
        }
 
        String userWeight = entity.getUserWeight();
        if (userWeight != null) {
            stmt.bindString(15, userWeight);
        }
 
        String easemobId = entity.getEasemobId();
        if (easemobId != null) {
            stmt.bindString(16, easemobId);
        }
 
        String userRealName = entity.getUserRealName();
        if (userRealName != null) {
            stmt.bindString(17, userRealName);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(18, userAvatar);
        }
 
        String userJob = entity.getUserJob();
        if (userJob != null) {
            stmt.bindString(19, userJob);
        }
 
        String userAddr = entity.getUserAddr();
        if (userAddr != null) {
            stmt.bindString(20, userAddr);
        }
 
        String userHeart = entity.getUserHeart();
        if (userHeart != null) {
            stmt.bindString(21, userHeart);
        }
 
        String userNativePlace = entity.getUserNativePlace();
        if (userNativePlace != null) {
            stmt.bindString(22, userNativePlace);
        }
 
        String userAge = entity.getUserAge();
        if (userAge != null) {
            stmt.bindString(23, userAge);
        }
 
        String userWechat = entity.getUserWechat();
        if (userWechat != null) {
            stmt.bindString(24, userWechat);
        }
 
        String userPurpose = entity.getUserPurpose();
        if (userPurpose != null) {
            stmt.bindString(25, userPurpose);
        }
        stmt.bindLong(26, entity.getUserIsHiddenDynamic());
 
        String userResidence = entity.getUserResidence();
        if (userResidence != null) {
            stmt.bindString(27, userResidence);
        }
 
        String userCollage = entity.getUserCollage();
        if (userCollage != null) {
            stmt.bindString(28, userCollage);
        }
 
        String userConstellatory = entity.getUserConstellatory();
        if (userConstellatory != null) {
            stmt.bindString(29, userConstellatory);
        }
 
        String userExceptional = entity.getUserExceptional();
        if (userExceptional != null) {
            stmt.bindString(30, userExceptional);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(31, userMobile);
        }
 
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(32, userEmail);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(33, userNickName);
        }
 
        String userHeight = entity.getUserHeight();
        if (userHeight != null) {
            stmt.bindString(34, userHeight);
        }
 
        String userLover = entity.getUserLover();
        if (userLover != null) {
            stmt.bindString(35, userLover);
        }
 
        String userEduLevel = entity.getUserEduLevel();
        if (userEduLevel != null) {
            stmt.bindString(36, userEduLevel);
        }
        stmt.bindLong(37, entity.getUserLikeNumber());
        stmt.bindLong(38, entity.getUserPraiseNumber());
 
        String userQq = entity.getUserQq();
        if (userQq != null) {
            stmt.bindString(39, userQq);
        }
        stmt.bindLong(40, entity.getUserSex());
 
        String userLongitude = entity.getUserLongitude();
        if (userLongitude != null) {
            stmt.bindString(41, userLongitude);
        }
 
        String userIdCard = entity.getUserIdCard();
        if (userIdCard != null) {
            stmt.bindString(42, userIdCard);
        }
 
        String userBirth = entity.getUserBirth();
        if (userBirth != null) {
            stmt.bindString(43, userBirth);
        }
        stmt.bindLong(44, entity.getUserPositiveFeedback());
        stmt.bindLong(45, entity.getUserNegativeFeedback());
        // Same 1/0 encoding of the boolean as in the DatabaseStatement overload.
        stmt.bindLong(46, entity.getUserIsAuth() ? 1L: 0L);
 
        List<UserInfoRes.UserAlbumBean> userAlbum = entity.getUserAlbum();
        // The null check keeps the converter from ever receiving null, just as in the other
        // overload.
        if (userAlbum != null) {
            stmt.bindString(47, userAlbumConverter.convertToDatabaseValue(userAlbum));
        }
    }

    /**
     * Reads the key from the entity's first column at the given offset. _id is NOT NULL, so there
     * is always a stored value: with offset 0 and a row whose _id is 42, the result is Long 42.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoRes readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3, userId
        // is read from column 3 and userAlbum from column 49. The arguments are positional:
        // argument i comes from column offset plus i, so their order must follow both the
        // Properties ordinals and the UserInfoRes constructor's parameter order. Nullable columns
        // are checked with isNull first, which keeps a NULL as null and keeps the album converter
        // from being called on it.
        UserInfoRes entity = new UserInfoRes(
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userLatitude
            cursor.getInt(offset + 3), // userAliBindAccount
            cursor.getInt(offset + 4), // userIsHiddenFriends
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userComment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userSign
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userAccount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userRecommendId
            cursor.getInt(offset + 10), // userType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userProvince
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userCity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userVipExpireTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userWeight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // easemobId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userRealName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userAvatar
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userJob
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userAddr
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userHeart
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userNativePlace
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userAge
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // userWechat
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // userPurpose
            cursor.getInt(offset + 25), // userIsHiddenDynamic
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userResidence
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userCollage
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // userConstellatory
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // userExceptional
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // userMobile
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // userEmail
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // userNickName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // userHeight
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // userLover
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // userEduLevel
            cursor.getInt(offset + 36), // userLikeNumber
            cursor.getInt(offset + 37), // userPraiseNumber
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // userQq
            cursor.getInt(offset + 39), // userSex
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // userLongitude
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // userIdCard
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // userBirth
            cursor.getInt(offset + 43), // userPositiveFeedback
            cursor.getInt(offset + 44), // userNegativeFeedback
            cursor.getShort(offset + 45) != 0, // userIsAuth
            cursor.isNull(offset + 46) ? null : userAlbumConverter.convertToEntityProperty(cursor.getString(offset + 46)) // userAlbum
        );
        // Each call builds and returns a new instance; this method keeps no reference to it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoRes entity, int offset) {
        // Refills an existing entity in place, with the same column-to-field mapping as the
        // constructor form: each setter reads column offset plus its ordinal. Every field is
        // overwritten, so a NULL column resets the matching string field to null instead of
        // leaving the old value.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setUserToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserLatitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Int columns are read with getInt and no null check, since createTable declares each of
        // them NOT NULL.
        entity.setUserAliBindAccount(cursor.getInt(offset + 3));
        entity.setUserIsHiddenFriends(cursor.getInt(offset + 4));
        entity.setUserComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserSign(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserRecommendId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserType(cursor.getInt(offset + 10));
        entity.setUserProvince(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserVipExpireTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserWeight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEasemobId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserRealName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserAvatar(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserJob(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserAddr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserHeart(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserNativePlace(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserAge(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUserWechat(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUserPurpose(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUserIsHiddenDynamic(cursor.getInt(offset + 25));
        entity.setUserResidence(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUserCollage(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUserConstellatory(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUserExceptional(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUserMobile(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUserEmail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUserNickName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUserHeight(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUserLover(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUserEduLevel(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setUserLikeNumber(cursor.getInt(offset + 36));
        entity.setUserPraiseNumber(cursor.getInt(offset + 37));
        entity.setUserQq(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setUserSex(cursor.getInt(offset + 39));
        entity.setUserLongitude(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUserIdCard(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setUserBirth(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setUserPositiveFeedback(cursor.getInt(offset + 43));
        entity.setUserNegativeFeedback(cursor.getInt(offset + 44));
        // Any non-zero stored value, not only 1, reads back as true.
        entity.setUserIsAuth(cursor.getShort(offset + 45) != 0);
        // The converter only ever sees non-NULL text; a NULL column sets the album to null,
        // mirroring the skipped bind in bindValues.
        entity.setUserAlbum(cursor.isNull(offset + 46) ? null : userAlbumConverter.convertToEntityProperty(cursor.getString(offset + 46)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoRes entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's rowid after an insert is the _id
        // value, and copying it into userId keeps the entity in step with its row. For example,
        // rowId 42 sets userId to 42 and also returns 42 as the key.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoRes entity) {
        // A null entity gives a null key. Otherwise the primitive userId is boxed, so a non-null
        // entity never yields a null key, even when its id is 0.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoRes entity) {
        // Calling this always throws UnsupportedOperationException, so no caller may rely on
        // hasKey for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that update operations are allowed for UserInfoRes
        // entities.
        return true;
    }
    
}
