/*
 * Maps EaseMineUser objects to rows of the EASE_MINE_USER table and back. Properties fixes each
 * field's column and its 0-based position. createTable lays the columns out in that order,
 * bindValues fills statements with 1-based indexes in the same order, and readEntity reads a
 * cursor from a given offset in the same order. The id is the key: null before the first insert,
 * then set from the new row id.
 */
package com.renvorix.mimi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvorix.mimi.bean.EaseMineUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EASE_MINE_USER".
*/
public class EaseMineUserDao extends AbstractDao<EaseMineUser, Long> {

    public static final String TABLENAME = "EASE_MINE_USER";

    /**
     * Properties of entity EaseMineUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * These ordinals must match the column order in createTable and the indexes in bindValues
         * and readEntity. Moving a column means changing all of those places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property UserChatIsUnLock = new Property(4, int.class, "userChatIsUnLock", false, "USER_CHAT_IS_UN_LOCK");
    }


    public EaseMineUserDao(DaoConfig config) {
        super(config);
    }
    
    public EaseMineUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so a changed column list
        // reaches an old database only by dropping and recreating the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_CHAT_IS_UN_LOCK is NOT NULL with no default, which fits the primitive int field;
        // the three text columns accept null.
        db.execSQL("CREATE TABLE " + constraint + "\"EASE_MINE_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USERNAME\" TEXT," + // 2: username
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"USER_CHAT_IS_UN_LOCK\" INTEGER NOT NULL );"); // 4: userChatIsUnLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EASE_MINE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EaseMineUser entity) {
        // Cleared first so that a null field stays unbound, which SQLite stores as NULL, instead
        // of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when set, so inserting a new entity with a null id leaves _id
            // unbound and AUTOINCREMENT assigns it.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        // Parameter 5 is column 4: statement parameters count from 1, while Properties and the
        // cursor count from 0.
        stmt.bindLong(5, entity.getUserChatIsUnLock());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EaseMineUser entity) {
        // The same binding as the DatabaseStatement version, for the platform SQLiteStatement
        // type. Both versions must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.getUserChatIsUnLock());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the row, so an offset of 3 reads
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EaseMineUser readEntity(Cursor cursor, int offset) {
        EaseMineUser entity = new EaseMineUser();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EaseMineUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No null check, because the column is declared NOT NULL.
        entity.setUserChatIsUnLock(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EaseMineUser entity, long rowId) {
        // The row id from the insert becomes the entity's id, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EaseMineUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EaseMineUser entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
