/*
 * Fetches or reads list JSON and maps each entry onto entity objects. The network loaders return
 * what they parsed (Data, a list or null), while the local loaders return nothing, write straight
 * to the database and print any exception instead of throwing it. loadLocalData and loadLocalList
 * route an int type to a local loader, and every local loader reads its text through
 * readLocalList. Most list JSON is an object with a "list" array and, for article lists, an
 * optional "head" object. The class holds no instance state: work is shared only through the
 * DBHelper singleton, LocalDataStore deletions and the "lastupdate" value kept by PerfHelper.
 */
package com.ellavel.app.picture;

import com.ellavel.cache.HttpHelper;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.entity.PicListItem;
import com.ellavel.entity.Part;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns list JSON, fetched over HTTP or read from files under FileUtils.sdPath/html/, into
 * Listitem, PicListItem, PicItem and Part rows, and writes most of them to DBHelper tables.
 * Straight apostrophes in most text fields are replaced with ‘ before storing.
 */
public class ContentLoader {
    public static String defaultCoverPath = "/default_cover.php";

    /**
     * Downloads an article list for one cid, stores its head in listitemhead and its entries in
     * listitemarticle, and returns both in a Data: the head in data.obj and the entries in
     * data.list. A missing "list" array or a bad response throws before anything is deleted.
     */
    public static Data loadArticleList(String url, String cid,boolean clearOld) throws IllegalAccessException, JSONException {

        DBHelper dbHelper = DBHelper.getDBHelper();
        String result = HttpHelper.getString(url);
        JSONObject json = new JSONObject(result);
        JSONArray bodyJson = json.getJSONArray("list");
        Data data = new Data();
        List<Listitem> list = new ArrayList<Listitem>();
        int total = bodyJson.length();
        // Old rows for the cid are cleared only when asked and only when the new list has entries,
        // so an empty response keeps the previously cached rows.
        if (clearOld && total > 0) {
            LocalDataStore.deleteFavorite("listitemhead",
                    "cid=?", new String[] { cid });
            LocalDataStore.deleteFavorite(
                    "listitemarticle", "cid=?", new String[] { cid });
        }
        // The head is optional: any failure here, such as no "head" object or no "id", leaves
        // data.obj unset and skips the head insert, but the list entries are still parsed and
        // stored.
        try {
            JSONObject obj = json.getJSONObject("head");
            Listitem listitem = new Listitem();
            listitem.cid = cid;
            listitem.nid = obj.getString("id");
            listitem.title = obj.getString("title").replaceAll("'", "‘");
            // A missing icon is ignored so the head is still stored without it.
            try{
                listitem.icon = obj.getString("icon");
            }catch(Exception e){
                
            }
            if (obj.has("des"))
                listitem.des = obj.getString("des");
            if (obj.has("quote"))
                listitem.author = obj.getString("quote");
            if (obj.has("timestamp"))
                listitem.u_date = obj.getString("timestamp");
            // For the head only "adddate" is appended; unlike the list entries, there is no
            // fallback to "pubdate".
            if (obj.has("adddate"))
                listitem.u_date = listitem.u_date + "#"
                        + obj.getString("adddate");
            if (obj.has("mp3"))
                listitem.isread = obj.getInt("mp3");

            listitem.getMark();
            // Marks this row as the head, apart from the list rows built below, which leave ishead
            // untouched.
            listitem.ishead = "true";
            data.obj = listitem;
            dbHelper.insertObject(listitem, "listitemhead");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each entry must have an "id"; if one does not, getString throws out of the method after
        // the deletion and head insert, and no list rows are inserted.
        for (int i = 0; i < total; i++) {
            Listitem listitem = new Listitem();
            JSONObject subJson = bodyJson.getJSONObject(i);
            listitem.cid = cid;
            listitem.nid = subJson.getString("id");
            if (subJson.has("title"))
                listitem.title = subJson.getString("title").replaceAll("'", "‘");
            if (subJson.has("des"))
                listitem.des = subJson.getString("des").replaceAll("'", "‘");
            if (subJson.has("timestamp"))
                listitem.u_date = subJson.getString("timestamp");
            // u_date joins the timestamp and a date with "#": timestamp "t" with adddate "d" gives
            // "t#d". Without a timestamp the prefix is the item's prior u_date value as string
            // concatenation renders it. "pubdate" is used only when "adddate" is absent.
            if (subJson.has("adddate"))
                listitem.u_date = listitem.u_date + "#"
                        + subJson.getString("adddate");
            else if (subJson.has("pubdate"))
                listitem.u_date = listitem.u_date + "#"
                        + subJson.getString("pubdate");
            if (subJson.has("icon"))
                listitem.icon = subJson.getString("icon");
            if (subJson.has("quote"))
                listitem.author = subJson.getString("quote");
            if (subJson.has("mp3"))
                listitem.isread = subJson.getInt("mp3");

            listitem.getMark();
            list.add(listitem);
        }
        data.list = list;
        // All entries are inserted in one batch after the loop, so a parse failure part way
        // through stores none of them.
        dbHelper.insert(list, "listitemarticle", Listitem.class);
        return data;
    }

    /**
     * 加载搜索结果
     * @param in
     * @param keyword
     * @return
     * @throws JSONException
     */
    public static Data parseSearchResult(String in, String keyword,boolean clearOld)
            throws JSONException {
        // Search results are only parsed and returned; nothing is written to the database, and
        // every item gets the fixed cid "search". "title" is required per entry, so a missing one
        // throws JSONException to the caller.
        Data data = null;
        String result = HttpHelper.getString(in);
        JSONObject json = new JSONObject(result);
        JSONArray bodyJson = json.getJSONArray("list");
        data = new Data();
        ArrayList<Listitem> list = new ArrayList<Listitem>();
        int total = bodyJson.length();
        for (int i = 0; i < total; i++) {
            Listitem listitem = new Listitem();
            JSONObject subJson = bodyJson.getJSONObject(i);
            listitem.cid = "search";
            listitem.nid = subJson.getString("id");
            listitem.title = subJson.getString("title").replaceAll("'", "‘");
            // Icon is read last in this block, so when it is missing only icon stays unset while
            // the already read des and date are kept.
            try {
                if (subJson.has("des"))
                    listitem.des = subJson.getString("des").replaceAll("'", "‘");

                // Here u_date is the raw adddate, without the timestamp prefix and "#" used by the
                // other loaders.
                if (subJson.has("adddate"))
                    listitem.u_date = subJson.getString("adddate");

                listitem.icon = subJson.getString("icon");
            } catch (Exception e) {

            }
            if (subJson.has("mp3"))
                listitem.isread = subJson.getInt("mp3");
            // The "image" value is kept in list_type.
            if (subJson.has("image"))
                listitem.list_type = subJson.getString("image");
            listitem.getMark();
            list.add(listitem);
        }
        data.list = list;
        return data;
    }

    /**
     * Downloads the list stored under cid "toutiao", replaces listitemhome with it when clearOld
     * is set, and returns the entries. It returns null when the response contains 无.
     */
    public static Data loadToutiaoList(String in,
                                       boolean clearOld) throws IllegalAccessException,
            JSONException {
        Data data = null;
        DBHelper dbHelper = DBHelper.getDBHelper();
        String result = HttpHelper.getString(in);
        // The text check runs before JSON parsing, so such a response never reaches the parser and
        // callers must handle a null result.
        if (result.indexOf("无") != -1)
            return null;
        JSONObject json = new JSONObject(result);
        JSONArray bodyJson = json.getJSONArray("list");
        data = new Data();
        ArrayList<Listitem> list = new ArrayList<Listitem>();
        int total = bodyJson.length();
        // The delete has no where clause, so it empties the whole listitemhome table, not just
        // toutiao rows.
        if (total > 0 && clearOld) {
            LocalDataStore.deleteFavorite("listitemhome",null,null);
        }
        for (int i = 0; i < total; i++) {
            Listitem listitem = new Listitem();
            JSONObject subJson = bodyJson.getJSONObject(i);
            listitem.cid = "toutiao";
            listitem.nid = subJson.getString("id");
            // Title, des and icon are required here and throw JSONException when absent; only des
            // gets the apostrophe replacement.
            listitem.title = subJson.getString("title");
            listitem.des = subJson.getString("des").replaceAll("'", "‘");
            listitem.icon = subJson.getString("icon");
            if (subJson.has("timestamp"))
                listitem.u_date = subJson.getString("timestamp");
            if (subJson.has("adddate"))
                listitem.u_date = listitem.u_date + "#"
                        + subJson.getString("adddate");
            else if (subJson.has("pubdate"))
                listitem.u_date = listitem.u_date + "#"
                        + subJson.getString("pubdate");
            // sugfrom and author are optional: when absent, sugfrom stays 0 and author unset.
            try {
                listitem.sugfrom = subJson.getInt("sugfrom");
            } catch (Exception e) {
            }
            try {
                listitem.author = subJson.getString("author");
            } catch (Exception e) {

            }
            if (subJson.has("mp3"))
                listitem.isread = subJson.getInt("mp3");

            listitem.getMark();
            list.add(listitem);
        }
        data.list = list;
        dbHelper.insert(list, "listitemhome", Listitem.class);
        return data;
    }

    /**
     * Asks the server for changes since the stored "lastupdate" and returns the class_file name
     * when the server reports an update, otherwise null. All exceptions are caught, so callers
     * only ever see a string or null.
     */
    public static String checkUpdate(String url) {
        JSONObject json;
        String class_file = null;
        try {
            // The stored lastupdate value is appended directly to the URL, so the URL must end
            // where that value belongs, for example with a query parameter name and "=".
            final String result = HttpHelper.getString(url
                    + PerfHelper.getStringData("lastupdate"));
            json = new JSONObject(result);
            int code = json.getInt("code");
            // Only code 1 counts as an update; any other code returns null and leaves the stored
            // lastupdate unchanged.
            if (code == 1) {
                // 服务器有更新时，保存新的lastupdate
                PerfHelper.setInfo("lastupdate", json.getString("lastupdate"));
                // The new lastupdate is saved before class_file is read, so an update without a
                // class_file still advances the stored value and null is returned.
                if (json.has("class_file") && !json.isNull("class_file")) {
                    class_file = json.getString("class_file");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return class_file;
    }

    /**
     * Downloads a picture list for one nid, stores it in listitempicitem and returns the same
     * list.
     */
    public static ArrayList<PicListItem> loadPicList(String url, String nid)
            throws IllegalAccessException, JSONException {
        DBHelper dbHelper = DBHelper.getDBHelper();
        String result = HttpHelper.getString(url);
        // Unlike the article lists, this response is a bare JSON array rather than an object
        // holding "list".
        JSONArray json = new JSONArray(result);
        ArrayList<PicListItem> list = new ArrayList<PicListItem>();
        int total = json.length();
        for (int i = 0; i < total; i++) {
            PicListItem listitem = new PicListItem();
            JSONObject subJson = json.getJSONObject(i);
            listitem.nid = nid;
            if (subJson.has("des"))
                listitem.des = subJson.getString("des").replaceAll("'", "‘");
            listitem.icon = subJson.getString("icon");

            if (subJson.has("author"))
                listitem.author = subJson.getString("author").replaceAll("'",
                        "‘");
            listitem.title = subJson.getString("title").replaceAll("'", "‘");
            // n_mark is the icon string followed by the nid, for example icon "a.jpg" with nid "7"
            // gives "a.jpg7".
            listitem.n_mark = listitem.icon + nid;
            if (listitem.title != null) {
                // A text value of exactly "null" is stored as an empty string, for title, des and
                // author alike.
                if ("null".equals(listitem.title))
                    listitem.title = "";
            }
            if (listitem.des != null) {
                if ("null".equals(listitem.des))
                    listitem.des = "";
            }
            if (listitem.author != null) {
                if ("null".equals(listitem.author))
                    listitem.author = "";
            }
            list.add(listitem);
        }

        // Rows are added without deleting earlier ones for this nid, so repeated loads add to what
        // is already stored.
        dbHelper.insert(list, "listitempicitem", PicListItem.class);
        return list;
    }

    /**
     * 按类型读取本地列表：1 首页，2 文章(含头条)，3 图片，4 文章
     */
    public static void loadLocalData(String name, int type) {
        // Each case reads FileUtils.sdPath/html/name/list.json: type 1 writes listitemhome, 2
        // writes listitemhead and listitemarticle, 3 writes listitempic and 4 writes
        // listitemarticle. Any other type does nothing.
        switch (type) {
            case 1:
                loadLocalHomeList(name);
                break;
            case 2:
                loadLocalArticle(name);
                break;
            case 3:
                loadLocalPicItems(name);
                break;
            case 4:
                loadLocalArticles(name);
                break;
            default:
                break;
        }
    }

    /**
     * 按类型读取本地目录下的列表：1 图片列表，2 分类列表
     */
    public static void loadLocalList(String dirPath, String name, int type) {
        // The file read is FileUtils.sdPath/html/dirPath/name/list.json; type 1 fills
        // listitempicitem with nid set to name, type 2 fills listitemarticle with cid set to name.
        // Any other type does nothing.
        switch (type) {
            case 1:
                loadLocalPicList(dirPath, name);
                break;
            case 2:
                loadLocalCategory(dirPath, name);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces every part_list row of one type with the given sites, keeping rows that already
     * exist for an sa and renumbering all of them into one index sequence.
     */
    private static void savePartList(JSONArray sites, String type) {
        DBHelper dbHelper = DBHelper.getDBHelper();
        int total = sites.length();
        List<Part> parts = new ArrayList<Part>();
        Part p = null;
        try {
            for (int i = 0; i < total; i++) {
                JSONObject site = sites.getJSONObject(i);
                // Each site must have "sa" and "name"; if one is missing the catch is reached
                // before the delete, so the stored parts of this type stay as they were.
                String sa = site.getString("sa");
                String name = site.getString("name");
                // 单引号转义，防止拼接的查询条件被破坏
                p = (Part) dbHelper.select_Obj_last("part_list", Part.class,
                        "part_sa='" + sa.replace("'", "''") + "' and part_type='"
                                + type.replace("'", "''") + "'");
                // A part already stored keeps its stored fields, including part_index, and only
                // its name is refreshed.
                if (p != null) {
                    p.part_name = name;
                } else {
                    p = new Part();
                    p.part_sa = sa;
                    p.part_name = name;
                    p.part_type = type;
                    // New parts start at 900 plus their position, for example the third site gives
                    // 902, keeping them apart from renumbered indexes below 900 when the
                    // comparator orders them.
                    p.part_index = i + 900;
                }
                parts.add(p);
            }
            // 排序
            Collections.sort(parts, new PartIndexComparator());
            // After sorting, indexes are rewritten as 0, 1, 2 and so on, so every saved list of a
            // type holds a gap-free sequence from zero.
            for (int i = 0; i < parts.size(); i++) {
                Part pt = parts.get(i);
                pt.part_index = i;
            }
            // Deleting before the insert drops stored parts whose sa is no longer sent, and stops
            // the reused rows from being stored twice.
            dbHelper.delete_fav("part_list",
                    "part_type=?", new String[] { type });
            dbHelper.insert(parts, "part_list", Part.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one JSON object and saves its three arrays as part lists keyed by type "126", "88"
     * and "139".
     */
    public static void downloadPartLists(String url) throws IOException,
            InterruptedException, JSONException {

        URL u = new URL(url);
        URLConnection conn = u.openConnection();
        conn.connect();
        InputStream stream = conn.getInputStream();
        // The body is read when either a positive length is reported or a stream exists.
        if (conn.getContentLength() > 0 || stream != null) {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int len;
            while ((len = stream.read(b)) != -1) {
                builder.write(b, 0, len);
                // Each chunk read is followed by a 200 ms pause: a 10,000-byte body needs at least
                // three reads of up to 4096 bytes, so at least 600 ms of sleeping.
                Thread.sleep(200);
            }
            // decoded once as UTF-8, so a character split between chunks stays whole
            String response = builder.toString("UTF-8");
            JSONObject json = new JSONObject(response);

            // Types are saved in this order; a missing key throws JSONException, leaving earlier
            // types saved and later ones untouched.
            JSONArray flag = json.getJSONArray("126");
            savePartList(flag, "126");
            JSONArray bj = json.getJSONArray("88");
            savePartList(bj, "88");
            JSONArray tjk = json.getJSONArray("139");
            savePartList(tjk, "139");

        } else {
            System.out.print("stream is null");
        }
    }

    /**
     * 读取本地列表文件并存入数据库(图片列表)
     *
     */
    public static void loadLocalPicList(String dirPath, String nid) {
    	try {
            // Reads FileUtils.sdPath/html/dirPath/nid/list.json, which, like loadPicList's
            // response, holds a bare array.
            String result = readLocalList(dirPath + "/" + nid);
            JSONArray json = new JSONArray(result);
            ArrayList<PicListItem> list = new ArrayList<PicListItem>();
            int total = json.length();
            for (int i = 0; i < total; i++) {
                PicListItem listitem = new PicListItem();
                JSONObject subJson = json.getJSONObject(i);
                listitem.nid = nid;
                if (subJson.has("des"))
                    listitem.des = subJson.getString("des").replaceAll("'", "‘");
                listitem.icon = subJson.getString("icon");

                if (subJson.has("author"))
                    listitem.author = subJson.getString("author").replaceAll("'",
                            "‘");
                listitem.title = subJson.getString("title").replaceAll("'", "‘");
                listitem.n_mark = listitem.icon + nid;
                if (listitem.title != null) {
                    if ("null".equals(listitem.title))
                        listitem.title = "";
                }
                if (listitem.des != null) {
                    if ("null".equals(listitem.des))
                        listitem.des = "";
                }
                if (listitem.author != null) {
                    if ("null".equals(listitem.author))
                        listitem.author = "";
                }
                list.add(listitem);
            }
            // Rows are inserted only after every entry is parsed, so one bad entry stores none,
            // and earlier rows for the nid are not deleted first.
            DBHelper mDBHelper = DBHelper.getDBHelper();
            mDBHelper.insert(list, "listitempicitem", PicListItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地Txt 加载分类list
     */
    public static void loadLocalCategory(String dirPath, String name) {
        try {
            // Reads FileUtils.sdPath/html/dirPath/name/list.json, and name also becomes the cid of
            // every row.
            String result = readLocalList(dirPath + "/" + name);
            JSONObject jsonObj = new JSONObject(result);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            Data data = new Data();
            List<Listitem> list = new ArrayList<Listitem>();
            int total = jsonArray.length();
            // Unlike loadArticleList there is no clearOld flag: a non-empty list always replaces
            // the cid's rows. An exception after this delete leaves the cid with no rows until a
            // later load succeeds.
            if (total > 0) {
                LocalDataStore.deleteFavorite(
                        "listitemarticle", "cid=?", new String[] { name });
            }
            for (int i = 0; i < total; i++) {
                Listitem listitem = new Listitem();
                JSONObject subJson = jsonArray.getJSONObject(i);
                listitem.cid = name;
                listitem.nid = subJson.getString("id");
                if (subJson.has("title"))
                    listitem.title = subJson.getString("title").replaceAll("'",
                            "‘");
                if (subJson.has("des"))
                    listitem.des = subJson.getString("des").replaceAll("'", "‘");
                if (subJson.has("timestamp"))
                    listitem.u_date = subJson.getString("timestamp");
                if (subJson.has("adddate")) {
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("adddate");
                } else if (subJson.has("pubdate")) {
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("pubdate");
                }
                if (subJson.has("icon"))
                    listitem.icon = subJson.getString("icon");
                if (subJson.has("quote"))
                    listitem.author = subJson.getString("quote");
                if (subJson.has("mp3"))
                    listitem.isread = subJson.getInt("mp3");
                listitem.getMark();
                list.add(listitem);
            }
            data.list = list;
            DBHelper mDBHelper = DBHelper.getDBHelper();
            mDBHelper.insert(list, "listitemarticle", Listitem.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readLocalList(String fileName) throws IOException {
        // The file read is fixed as base path plus name plus "/list.json", for example fileName
        // "news" gives FileUtils.sdPath + "/html/news/list.json".
        String basePath = FileUtils.sdPath + "/html/";
        BufferedReader br = new BufferedReader(new InputStreamReader(
                new FileInputStream(basePath + fileName + "/list.json")));
        StringBuffer sb = new StringBuffer();
        try {
            String line = br.readLine();
            // Lines are joined without separators, so the file's line breaks vanish; that is
            // harmless between JSON tokens. Bytes are decoded with the platform default charset.
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
        } finally {
            // The reader is closed even when a read throws, and the IOException still reaches the
            // caller.
            br.close();
        }
        String jsonString = sb.toString();
        return jsonString;
    }
    /**
     * 读取本地Txt 加载首页
     * */
    public static void loadLocalHomeList(String fileName) {
        try {
            // Adds home entries from FileUtils.sdPath/html/fileName/list.json to listitemhome with
            // cid set to fileName, without deleting earlier rows; id, title, des and icon are
            // required per entry.
            String result = readLocalList(fileName);
            JSONObject jsonObj = new JSONObject(result);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            int total = jsonArray.length();
            for (int i = 0; i < total; i++) {
                Listitem listitem = new Listitem();
                JSONObject subJson = jsonArray.getJSONObject(i);
                listitem.cid = fileName;
                listitem.nid = subJson.getString("id");
                listitem.title = subJson.getString("title");
                listitem.des = subJson.getString("des").replaceAll("'", "‘");
                listitem.icon = subJson.getString("icon");
                if (subJson.has("timestamp"))
                    listitem.u_date = subJson.getString("timestamp");
                if (subJson.has("adddate"))
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("adddate");
                else if (subJson.has("pubdate"))
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("pubdate");
                try {
                    listitem.sugfrom = subJson.getInt("sugfrom");
                } catch (Exception e) {
                }
                if (subJson.has("author"))
                    listitem.author = subJson.getString("author");
                if (subJson.has("comment_totals"))
                    listitem.other = subJson.getString("comment_totals");
                if (subJson.has("mp3"))
                    listitem.isread = subJson.getInt("mp3");
                listitem.getMark();
                // Each entry is inserted on its own and a failed insert is only printed, so the
                // remaining entries are still stored.
                try {
                    DBHelper mDBHelper = DBHelper.getDBHelper();
                    mDBHelper.insertObject(listitem, "listitemhome");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载本地文章列表(含头条)
     */
    public static void loadLocalArticle(String fileName) {
        try {
            // Mirrors loadArticleList for a local file, with fileName as the cid and clearing
            // always on when the list is non-empty.
            String result = readLocalList(fileName);
            DBHelper dbHelper = DBHelper.getDBHelper();
            JSONObject json = new JSONObject(result);
            JSONArray bodyJson = json.getJSONArray("list");
            Data data = new Data();
            ArrayList<Listitem> list = new ArrayList<Listitem>();
            int total = bodyJson.length();
            if (total > 0) {
                LocalDataStore.deleteFavorite("listitemhead", "cid=?", new String[] { fileName });
                LocalDataStore.deleteFavorite("listitemarticle", "cid=?", new String[] { fileName });
            }
            try {
                // As in loadArticleList, a head that fails to parse is skipped without stopping
                // the list entries; here the head's des also gets the apostrophe replacement.
                JSONObject obj = json.getJSONObject("head");
                Listitem listitem = new Listitem();
                listitem.cid = fileName;
                listitem.nid = obj.getString("id");
                listitem.title = obj.getString("title").replaceAll("'", "‘");
                if (obj.has("des"))
                    listitem.des = obj.getString("des").replaceAll("'", "‘");
                if (obj.has("icon"))
                    listitem.icon = obj.getString("icon");
                if (obj.has("comment_totals"))
                    listitem.other = obj.getString("comment_totals");
                if (obj.has("quote"))
                    listitem.author = obj.getString("quote");
                if (obj.has("timestamp"))
                    listitem.u_date = obj.getString("timestamp");
                if (obj.has("adddate"))
                    listitem.u_date = listitem.u_date + "#"
                            + obj.getString("adddate");
                if (obj.has("mp3"))
                    listitem.isread = obj.getInt("mp3");

                listitem.getMark();
                listitem.ishead = "true";
                data.obj = listitem;
                dbHelper.insertObject(listitem, "listitemhead");
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < total; i++) {
                Listitem listitem = new Listitem();
                JSONObject subJson = bodyJson.getJSONObject(i);
                listitem.cid = fileName;
                listitem.nid = subJson.getString("id");
                if (subJson.has("title"))
                    listitem.title = subJson.getString("title").replaceAll(
                            "'", "‘");
                if (subJson.has("des"))
                    listitem.des = subJson.getString("des").replaceAll("'", "‘");
                if (subJson.has("timestamp"))
                    listitem.u_date = subJson.getString("timestamp");
                if (subJson.has("adddate"))
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("adddate");
                else if (subJson.has("pubdate"))
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("pubdate");
                if (subJson.has("icon"))
                    listitem.icon = subJson.getString("icon");
                if (subJson.has("quote"))
                    listitem.author = subJson.getString("quote");

                // other defaults to a single space, so an entry without comment_totals still
                // stores a non-empty value.
                listitem.other = " ";
                if (subJson.has("comment_totals"))
                    listitem.other = subJson.getString("comment_totals");
                if (subJson.has("mp3"))
                    listitem.isread = subJson.getInt("mp3");

                listitem.getMark();
                // Inserted one at a time; a failed insert is printed and the loop continues.
                try {
                    dbHelper.insertObject(listitem, "listitemarticle");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地图片列表
     */
    public static void loadLocalPicItems(String fileName) {
        try {
            // Reads FileUtils.sdPath/html/fileName/list.json into PicItem rows in listitempic,
            // with cid set to fileName and no deletion of earlier rows.
            String result = readLocalList(fileName);
            DBHelper dbHelper = DBHelper.getDBHelper();
            JSONObject jsonObj = new JSONObject(result);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            int total = jsonArray.length();
            for (int i = 0; i < total; i++) {
                PicItem item = new PicItem();
                JSONObject subJson = jsonArray.getJSONObject(i);
                item.nid = subJson.getString("id");
                item.title = subJson.getString("title").replaceAll("'", "‘");
                item.icon = subJson.getString("icon");
                if (subJson.has("des"))
                    item.des = subJson.getString("des");
                item.cid = fileName;
                item.getMark();
                // There is no per-item catch: the first failing entry or insert ends the loop, and
                // the entries stored before it remain.
                dbHelper.insertObject(item, "listitempic");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地文章列表
     * @param fileName
     *            本地目录名
     */
    public static void loadLocalArticles(String fileName) {
        try {
            // Same parsing as loadLocalCategory, but the file is
            // FileUtils.sdPath/html/fileName/list.json and fileName is the cid; old rows are
            // cleared when the list is non-empty and the new ones are inserted as one batch.
            String result = readLocalList(fileName);
            JSONObject jsonObj = new JSONObject(result);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            Data data = new Data();
            List<Listitem> list = new ArrayList<Listitem>();
            int total = jsonArray.length();
            if (total > 0) {
                LocalDataStore.deleteFavorite(
                        "listitemarticle", "cid=?", new String[] { fileName });
            }
            for (int i = 0; i < total; i++) {
                Listitem listitem = new Listitem();
                JSONObject subJson = jsonArray.getJSONObject(i);
                listitem.cid = fileName;
                listitem.nid = subJson.getString("id");
                if (subJson.has("title"))
                    listitem.title = subJson.getString("title").replaceAll("'",
                            "‘");
                if (subJson.has("des"))
                    listitem.des = subJson.getString("des").replaceAll("'", "‘");
                if (subJson.has("timestamp"))
                    listitem.u_date = subJson.getString("timestamp");
                if (subJson.has("adddate"))
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("adddate");
                else if (subJson.has("pubdate"))
                    listitem.u_date = listitem.u_date + "#"
                            + subJson.getString("pubdate");
                if (subJson.has("icon"))
                    listitem.icon = subJson.getString("icon");
                if (subJson.has("quote"))
                    listitem.author = subJson.getString("quote");
                if (subJson.has("mp3"))
                    listitem.isread = subJson.getInt("mp3");
                listitem.getMark();
                list.add(listitem);
            }
            data.list = list;
            DBHelper mDBHelper = DBHelper.getDBHelper();
            mDBHelper.insert(list, "listitemarticle", Listitem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载评论
     * 
     * @param in
     * @return
     * @throws JSONException
     */
    public static Data parseComments(String in) throws JSONException {
        // Parses comments into PicEntry objects and returns them in data.list without storing
        // anything. "name", "content", "time" and "up_times" are required, so one missing key
        // throws JSONException for the whole call.
        Data data = new Data();
        String result = HttpHelper.getString(in);
        JSONObject json = new JSONObject(result);
        JSONArray bodyJson = json.getJSONArray("list");
        List<PicEntry> list = new ArrayList<PicEntry>();
        int total = bodyJson.length();
        for (int i = 0; i < total; i++) {
            JSONObject subJson = bodyJson.getJSONObject(i);
            // The comment keys are kept in the shared entity fields: name in title, content in
            // des, time in icon, wzid in other and title in author.
            PicEntry entry = new PicEntry();
            if (subJson.has("id"))
                entry.nid = subJson.getString("id");
            entry.title = subJson.getString("name");
            entry.des = subJson.getString("content");
            entry.icon = subJson.getString("time");
            // up_times must be readable as an int, since getInt throws JSONException otherwise.
            entry.nMark = subJson.getInt("up_times");
            if (subJson.has("wzid"))
                entry.other = subJson.getString("wzid");
            if (subJson.has("title"))
                entry.author = subJson.getString("title");
            list.add(entry);
        }
        data.list = list;
        return data;
    }

    /**
     * 获取数量
     * @param url 请求链接
     */
    public static int  countItems(String url)
            throws JSONException {
        // Returns the response's "count" as an int; a missing or non-numeric count throws
        // JSONException to the caller.
        String result = HttpHelper.getString(url);
        JSONObject json = new JSONObject(result);
        int cmts = json.getInt("count");
        return cmts;
    }
}
