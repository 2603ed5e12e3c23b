/*
 * Collects an e-mail and password, checks them on the main thread, then passes the MD5 hex of the
 * password to a LoginThread that makes the network call. The result comes back through the handler
 * field, a BangdingHandler, which hides loadingView and either records the binding or shows an
 * error. The views are looked up in initViews after setContentView, and both the click path and
 * the handler depend on them.
 */
package com.ellavel.nfrwzk.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Bangding_nf extends Activity  implements OnClickListener {
	
	EditText usernameInput;
	EditText passwordInput;
	
	View loadingView;

	private static final char[] HEX_DIGITS = 
		new char[] {'0', '1', '2', '3', '4', '5', '6', '7', 
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	/**
	 * Built during activity construction on the main thread, so it uses that thread's looper and
	 * LoginThread's messages are handled on the UI thread.
	 */
	Handler handler = new BangdingHandler(this);
	
	/**
	 * Writes each byte as two uppercase hex digits, high nibble first; the masks keep indexes in
	 * 0..15 for negative bytes, so byte -1 (0xFF) gives "FF" and a 16-byte digest gives 32
	 * characters.
	 */
	private static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		
		for (int i = 0; i < b.length; ++i) {
			sb.append(HEX_DIGITS[(b[i] & 0xF0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0F]);
		}

		return sb.toString();
	}

	private void initViews(){
		usernameInput = (EditText) this.findViewById(R.id.username);
		passwordInput = (EditText) this.findViewById(R.id.password);
		loadingView = this.findViewById(R.id.loading);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.logbtn).setOnClickListener(this);
		
	}
	
	/**
	 * 验证Email地址
	 * @param email
	 * @return boolean
	 * 
	 */
	private boolean isValidEmail(String email) {
		String check = "^([a-z0-9A-Z]+[-|\\.|_]?)+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$"; 
		Pattern regex = Pattern.compile(check); 
		Matcher matcher = regex.matcher(email); 
		return matcher.matches(); 
	}
	
	private String md5(String passwd) {
		// Stays empty if MD5 is unavailable, and that empty string is then sent as the password.
		String result = "";
		
		try{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII passwords hash according to
			// that charset.
			md5.update(passwd.getBytes());
			result = toHex(md5.digest());
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	    
	    return result;
	}
	
	private void attemptLogin(){
		// 判断当前网络状态
		if (!Utils.isNetworkAvailable(this)) {
			Utils.showToast(R.string.check_network);
			return;
		}
		
		String username = usernameInput.getText().toString().trim();
		String passwd = passwordInput.getText().toString().trim();
		
		// Checks run in order on the trimmed input, so only the first failing rule is reported and
		// nothing is hashed or sent.
		if (username.length() <= 0) {
			Utils.showToast("用户名不能为空！");
			return;
		}
		
		
		if (isValidEmail(username)==false) {
			Utils.showToast("用户名格式不正确，请输入E-mail地址！");
			return;
		}
		
		if (passwd.length() <= 0) {
			Utils.showToast("登陆密码不能为空！");
			return;
		}
		
		passwd = md5(passwd);
		
		// Shown before the thread starts; only BangdingHandler hides it again, once LoginThread
		// replies.
		loadingView.setVisibility(View.VISIBLE);
		new LoginThread(this, username, passwd).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Reuses the back-key path with a null event, which is fine because onKeyDown never
			// reads the event for KEYCODE_BACK.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.logbtn:
			attemptLogin();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Has to come before setContentView, because Android rejects window features once the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.binding);
		initViews();
	}
	
	/**
	 * 处理物理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
