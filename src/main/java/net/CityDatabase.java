/*
 * Copies a bundled SQLite file of provinces and cities from the app's assets to a path built from
 * the data directory on first use, then opens it and answers city lookups by province. open2
 * builds the path, copies the asset only when no file exists there, and wraps the opened database;
 * queryCities runs a parameterised distinct query over the city table.
 */
package net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import helper.PathJoiner;

import util.StringUtils;

public class CityDatabase {
    public SQLiteDatabase database;

    public static CityDatabase instance;

    public CityDatabase(Context context, String databaseFilename) {
        // Mode 0 is Context.MODE_PRIVATE; when called from open2 the name is a full path.
        database = context.openOrCreateDatabase(databaseFilename, 0, null);
    }

    //把asset目录下的city.db文件复制到应用数据目录下
    public static CityDatabase open2(Context context, String tmpDir) {
        StringBuilder builder = android.support.v4.media.e_2.a("/data")
                .append(Environment.getDataDirectory().getAbsolutePath());
        String filePath = PathJoiner.join(builder, File.separator, tmpDir, File.separator, "city.db");
        File file = new File(filePath);
        // An existing file is kept as it is, so a changed asset is never copied over it.
        if (!file.exists()) {
            InputStream is = null;
            FileOutputStream os = null;
            try {
                // 使用输入流打开数据库文件
                is = context.getAssets().open("city.db");
                // 使用输出流写入到目标文件
                os = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    os.flush();
                }
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy prints the trace and ends the whole process instead of returning.
                System.exit(0);
            }
        }
        // Opens the same path whether the file was just copied or was already there.
        return new CityDatabase(context, filePath);
    }


    public List<String> queryCities(String province) {
        province = StringUtils.normalize(province);
        // An empty normalised name returns null rather than an empty list, so callers must handle
        // both results.
        if (!(province.length() > 0)) {
            return null;
        }
        List<String> cities = new ArrayList<>();
        String query = "SELECT distinct city from city where province = ? ";
        // The ? placeholder binds the province as a value, so its text is never spliced into the
        // SQL.
        Cursor cursor = database.rawQuery(query, new String[]{province});
        while (cursor.moveToNext()) {
            int cityColIndex = cursor.getColumnIndex("city");
            String city = cursor.getString(cityColIndex);
            cities.add(city);
        }
        cursor.close();
        return cities;
    }
}
