/*
 * Keeps one shared connection to tea.db, a database shipped as a raw resource and copied into the
 * app's database folder when it can't be opened there. getInstance builds the single helper, whose
 * constructor checks for the file, copies it if needed and stores the helper's connection in the
 * static database field used by every query and write. saveCarBean either raises the count of a
 * matching cart row or inserts a new row.
 */
package com.selrolin.tea.phone.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.CarBean;
import com.lgc.lgcutillibrary.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 管理tea数据库
 */
public class TeaDbHelper extends SQLiteOpenHelper {

    /**
     * Set once; later getInstance calls return it and ignore their context.
     */
    private static TeaDbHelper instance;
    private static String databasePath = DatabasePath.databasePath;
    /**
     * Shared by all methods; after construction it holds the connection from getReadableDatabase,
     * not the one opened in checkDatabase.
     */
    private static SQLiteDatabase database;
    /**
     * 数据库名称
     */
    private static String databaseName = "tea.db";
    /**
     * Result of the last save, shared by saveCarBean, updateCount and insertCar; saveCarBean
     * resets it to 0 at the start of each call.
     */
    private int insertResult = -1;


    private TeaDbHelper(Context context, int version, String dbName) {
        super(context, dbName, null, version);
        initDatabase(this, context, dbName);
    }

    /**
     * Double-checked: the outer test skips the lock once the helper exists, and the inner one
     * stops two threads that both saw null from each building a helper.
     */
    public static TeaDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TeaDbHelper.class) {
                if (instance == null) {
                    instance = new TeaDbHelper(context, 1, databaseName);
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the target file with R.raw.tea in 2048-byte chunks; an IOException is swallowed,
     * leaving whatever was already written.
     */
    private static void copyRawDatabase(Context context, String dbName) {
        try {
            //将raw里面的数据库复制出来
            // Open your local db as the input stream
            InputStream myInput = context.getResources().openRawResource(
                    R.raw.tea);
            // Path to the just created empty db
            String dbPath = databasePath + dbName;

            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(dbPath);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[2048];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {

        }
    }

    /**
     * 初始化数据库的路径
     */
    private static void initDatabase(TeaDbHelper teaDbHelper, Context context, String dbName) {
        // checkDatabase also sets database when the file opens, and that decides the branch below.
        boolean checkDb = checkDatabase(dbName);
        if (!checkDb) {
            // 复制过去
            copyRawDatabase(context, dbName);
            // Opens the just-copied file through the helper, so database becomes the helper's
            // connection.
            database = teaDbHelper.getReadableDatabase();
        } else {
            // Always true here, because checkDatabase only returns true when database is set; the
            // direct connection is closed and swapped for the helper's own.
            if (database != null) {
                database.close();
                database = teaDbHelper.getReadableDatabase();
            }
        }
    }


    /**
     * Returns true when database is non-null after trying to open the file read-write. A missing
     * folder is created and the open is skipped, while a missing or unreadable file raises
     * SQLiteException, which is caught.
     */
    private static boolean checkDatabase(String databaseName) {
        File dirFile = new File(databasePath);
        if (!dirFile.exists()) {
            // 如果databases文件夹不存在则创建
            dirFile.mkdirs();
        } else {
            try {
                String myPath = databasePath + databaseName;
                Log.v("DBHelper::checkDataBase", "myPath=" + myPath);

                database = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READWRITE);
            } catch (SQLiteException e) {

                dirFile.mkdirs();
            }
        }
        if (database != null) {
            return true;
        }
        return false;
    }

    /**
     * Empty because the tables come with the copied tea.db file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Returns every row of the named table; the caller must close the cursor.
     */
    public Cursor queryTable(String tableName) {
        StringBuilder queryString = new StringBuilder();
        queryString.append("select * from ").append(tableName);
        return database.rawQuery(queryString.toString(), null);
    }

    /**
     * 保存用户选中的数据
     *
     * @param carBean 选中的商品
     */
    public int saveCarBean(String tableName, CarBean carBean) {
        Cursor rawQuery = null;
        try {
            insertResult = 0;
            // 当前表里面是否包含当前类型
            StringBuilder sql_query = new StringBuilder();
            // Builds select * from the table where shopId=? and secondType=?, binding the item's
            // id and secondType as strings.
            sql_query.append("select").append(" * ").append("from ").append(tableName)
                    .append(" where shopId=?").append(" and secondType=?");
            rawQuery = database.rawQuery(sql_query.toString(),
                    new String[]{carBean.getId() + "", carBean.getSecondType() + ""});
            L.e("xx", "cursor  " + rawQuery.getCount());
            if (rawQuery.getCount() > 0) {
                // Only the first matching row is compared and updated.
                if (rawQuery.moveToNext()) {
                    String secondType = rawQuery.getString(rawQuery.getColumnIndexOrThrow("secondType"));
                    // Splitting on the double quote puts quoted values at odd indexes: a"x"b"y"
                    // gives a, x, b, y, so indexes 1 and 3 hold the two spec values, and a"x"
                    // gives a, x.
                    String[] split = secondType.split("\"");
                    // 当前添加商品的信息
                    String[] currentSplit = carBean.getSecondType().split("\"");
                    // 判断是否是一个属性,使用属性中的一条规格信息进行判断
                    L.e("xx", "数据传过来的  " + secondType);
                    L.e("xx", "当前传过来的  " + carBean.getSecondType());
                    // 保证是同类商品
                    if (split.length != currentSplit.length) {
                        L.e("xx", "规格不一样  直接插入 1");
                        insertResult = insertCar(tableName, carBean);
                    } else if (split.length < 2) {
                        // 没有带引号的规格,查询已按secondType匹配,直接增加
                        updateCount(tableName, rawQuery, carBean);
                    } else if (split.length == 2) {
                        // 只有一个属性
                        if (split[1].equals(currentSplit[1])) {
                            L.e("xx", "规格一样  更新 1");
                            // 如果是一样的属性,则要增加
                            updateCount(tableName, rawQuery, carBean);
                        } else {
                            L.e("xx", "规格不一样  插入 1");
                            insertResult = insertCar(tableName, carBean);
                        }
                    } else {
                        // 有两个属性
                        if (split[1].equals(currentSplit[1]) && split[3].equals(currentSplit[3])) {
                            L.e("xx", "规格一样  更新 2");
                            // 如果是一样的属性,则要增加
                            updateCount(tableName, rawQuery, carBean);
                        } else {
                            L.e("xx", "规格不一样  插入 2");
                            insertResult = insertCar(tableName, carBean);
                        }
                    }
                }

            } else {
                // No row shares both shopId and secondType, so the item becomes a new row.
                insertResult = insertCar(tableName, carBean);
            }

        } catch (Exception e) {
            // Any failure, including a non-numeric stored count in updateCount, makes the result
            // 0.
            insertResult = 0;
            ThrowableExtension.printStackTrace(e);
        }finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
            L.e("db", "db sql::插入完成..... ");
        }

        return insertResult;
    }

    /**
     * 修改数量
     *
     * @param tableName 表明
     * @param rawQuery  查询到的数据
     * @param carBean   当前的数据
     */
    private int updateCount(String tableName, Cursor rawQuery, CarBean carBean) {
        // 更改同一尺寸数量
        int nowCountSaved = Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndexOrThrow("count")));

        // Read only for the log line below.
        String preferentialPrice = rawQuery.getString(rawQuery.getColumnIndexOrThrow("preferentialPrice"));
        String price = rawQuery.getString(rawQuery.getColumnIndexOrThrow("price"));
        // For example, 2 stored plus 3 added gives count=5 in the update.
        int nowCount = carBean.getCount() + nowCountSaved;
        // Matches on shopId and secondType, so only the row with this spec gets the new count.
        String sql_update = "update " + tableName + " set count=" + nowCount + "  where shopId =? and secondType=?";
        L.e("xx", " count " + nowCount + " preferentialPrice " + preferentialPrice + " price " + price + " nowCount" + carBean.getCount());
        L.e("xx", "sql " + sql_update);
        database.execSQL(sql_update, new Object[]{carBean.getId() + "", carBean.getSecondType() + ""});
        // saveCarBean ignores the return value and reads this field instead.
        insertResult = 1;
        return 1;
    }

    /**
     * 数据没有保存过,直接插入
     */
    private int insertCar(String tableName, CarBean carBean) {
        SQLiteStatement stat = null;
        try {
            // 直接插入数据库
            StringBuilder sql = new StringBuilder();
            // replace into deletes any row that clashes on a unique key and inserts the new one;
            // the 11 columns match the 11 bindings below in order.
            sql.append("replace into ").append(tableName).append("(shopId,coverImg,preferentialPrice,secondType,count,name,price,specificationId,discount,expressDiscount,scaleType)").append(" VALUES(?,?,?,?,?,?,?,?,?,?,?)");
            // The statement runs in a transaction: setTransactionSuccessful commits it at
            // endTransaction, and an exception skips that call, so endTransaction rolls back.
            database.beginTransaction();
            stat = database.compileStatement(sql.toString());
            // nullToEmpty keeps bindString from receiving null, so missing text fields are stored
            // as empty strings.
            stat.bindString(1, nullToEmpty(carBean.getId()));

            stat.bindString(2, nullToEmpty(carBean.getCoverImg()));

            stat.bindString(3, nullToEmpty(carBean.getPreferentialPrice()));
            stat.bindString(4, nullToEmpty(carBean.getSecondType()));
            stat.bindLong(5, carBean.getCount());

            stat.bindString(6, nullToEmpty(carBean.getName()));
            stat.bindString(7, nullToEmpty(carBean.getPrice()));

            stat.bindString(8, nullToEmpty(carBean.getSpecificationId()));
            stat.bindString(9, nullToEmpty(carBean.getDiscount()));
            stat.bindString(10, nullToEmpty(carBean.getExpressDiscount()));
            stat.bindLong(11, carBean.getScaleType());

            stat.execute();
            database.setTransactionSuccessful();
            insertResult = 1;
            L.e("db", "db sql:: " + stat.toString());
        } catch (Exception e) {
            insertResult = 0;
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (stat != null) {
                stat.close();
            }
            // Runs on success and on failure, ending the transaction begun above.
            database.endTransaction();
        }
        return insertResult;
    }

    private String nullToEmpty(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * 根据id删除
     */
    public int deleteById(int teaId) {
        // Always deletes from the tea table, whatever table saveCarBean wrote to, and returns the
        // number of rows deleted.
        return database.delete("tea",
                "_id=?", new String[]{
                        "" + teaId});
    }

    /**
     * 清空数据库中指定表的数据
     */
    public void clearTable(String tableName) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM ").append(tableName);
            // Without a WHERE clause every row is removed but the table stays; an error such as a
            // missing table is printed and swallowed.
            database.execSQL(sql.toString());
        } catch (Exception e) {
            // 异常
            ThrowableExtension.printStackTrace(e);
        }

    }


}
