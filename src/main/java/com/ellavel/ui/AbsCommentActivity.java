/*
 * Comment entry screen for one article, whose id comes from the intent's "id" extra. onCreate
 * reads the bind flag, then init stores the id and database helper and wires the views. Pressing
 * send picks a bound Sina account, else a QQ account, and either starts a posting thread or opens
 * the binding screen. send performs the blocking form post and reports to a Handler: what 1 on
 * success, 2 on failure, with the server message in obj.
 */
package com.ellavel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.FlagResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.ellavel.cache.PushUtils;
import com.ellavel.weibo.WeiboGuanliActivity;
import com.ellavel.weibo.WeiboUserInfo;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 评论界面
 */
@Deprecated
public class AbsCommentActivity extends Activity {
    public static final String TAG = "CommentActivity";
    public String mArticleId;
    public int num = 280;// 最多输入的字数

    // 界面元素
    public EditText mEditText;
    public ImageView mBtnSend;
    public TextView zishu_textView;
    /**
     * 评论时本地是否一定需要绑定过微博账号
     */
    private boolean mCommentNeedBind = true;

    /**
     * Weighted length: each character counts once and each character at or above U+0080 counts
     * once more, so "ab中" gives 3 + 1 = 4; null and the empty string both give 0.
     */
    public static int getCharacterNum(final String content) {
        return null == content ? 0 : (content.equals("") ? 0
                : content.length() + getChineseNum(content));
    }

    /**
     * 返回context中含有中文字符的个数
     *
     * @param context
     * @return 中文字符的个数
     */
    public static int getChineseNum(final String context) {
        int lenOfChinese = 0;
        final char[] ch = context.toCharArray();
        for (char cha : ch) {
            // Narrowing to byte keeps the low 8 bits and widening back sign-extends, so only
            // values 0 to 0x7F survive the round trip unchanged; 'a' is not counted, while 'é'
            // (0xE9) comes back as 0xFFE9 and is counted.
            if ((char) ((byte) cha) != cha) {
                lenOfChinese++;
            }
        }
        return lenOfChinese;
    }

    WeiboUserInfo weiboUser;

    // 读取数据库的帮助类
    public DBHelper db;

    /**
     * Must run after setContentView, because initLayout looks up views in the inflated layout;
     * mArticleId is null when the intent has no "id" extra.
     */
    public void init() {
        Intent intent = getIntent();
        mArticleId = intent.getStringExtra("id");
        // 读取数据库的帮助类
        db = DBHelper.getDBHelper();
        // 初始化页面
        initLayout();

    }

    public void initLayout() {
        mEditText = (EditText) findViewById(ViewIds.comment_article);
        mBtnSend = (ImageView) findViewById(ViewIds.send_btn);

        zishu_textView = (TextView) findViewById(ViewIds.zishu_textView);

        mEditText.addTextChangedListener(new CommentTextWatcher(this));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.comment_back) {
            finish();
        } else if (id == ViewIds.send_btn) {
            // Sina is tried first; a missing or literal "null" userid there falls back to the QQ
            // row.
            weiboUser = db.select_one("sina");

            if (weiboUser.userid == null || "null".equals(weiboUser.userid))
                weiboUser = db.select_one("qq");

            String content = mEditText.getText().toString();
            // Empty text stops here with a toast, before any account check or post.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, StringIds.data_not_null, Toast.LENGTH_SHORT).show();
                return;
            }
            // No usable account even after the fallback: the resource flag decides between forcing
            // a binding and posting without an account.
            if (weiboUser == null || weiboUser.userid == null || "null".equals(weiboUser.userid)) {
                if (mCommentNeedBind) {
                    // 需要绑定新浪或者腾讯微博后才能评论
                    Intent intent = new Intent();
                    intent.setClass(this, WeiboGuanliActivity.class);
                    startActivity(intent);
                    Utils.showToast("请先绑定新浪或者腾讯微博，再进行评论");
                } else {
                    // 无需绑定微博，直接发送评论
                    CommentPostThread postThread = new CommentPostThread(this, content);
                    postThread.start();
                }

            } else {
                // With a bound account the post goes through UserCommentPostThread while a loading
                // toast shows.
                UserCommentPostThread postThread = new UserCommentPostThread(this, content);
                postThread.start();
                Utils.showToast(StringIds.setting_account_load);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature 需在 setContentView 前调用
        setContentView(LayoutIds.activity_comment);
        mCommentNeedBind = getResources().getBoolean(FlagResIds.comment_need_bind);
        init();
    }

    /**
     * Blocks until the HTTP post returns, so it belongs on a worker thread. Any exception,
     * including unparsable JSON or a missing "code" or "msg" key, yields what 2 with an empty
     * message.
     */
    @SuppressWarnings("deprecation")
    public void send(String articleId, String userName, String content,
                     Handler handler) {
        String msg = "";
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("action", "wzpl"));
        params.add(new BasicNameValuePair("id", articleId));
        params.add(new BasicNameValuePair("name", userName));
        params.add(new BasicNameValuePair("content", content));
        // 用于接收通过handle返回的信息
        Message message = new Message();

        try {
            String result = PushUtils.postForm(Urls.main + "/api_v2.php", params);
            JSONObject response = new JSONObject(result);
            // Success is the string code "1"; any other code is a failure, but its msg is still
            // passed on.
            if (response.getString("code").equals("1")) {
                msg = response.getString("msg");
                message.what = 1;
            } else {
                msg = response.getString("msg");
                message.what = 2;
            }
        } catch (Exception e) {
            msg = "";
            message.what = 2;
        }
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * 下面是评论提交成功之后接收信息的Handler
     */
    public Handler mHandler = new CommentSendResultHandler(this);

}
