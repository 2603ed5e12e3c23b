/*
 * Shows one Weibo post passed in as a serialized WeiboItemInfo, with a paged list of its comments
 * underneath. init builds a header view from the post (author, text, thumbnail, retweeted post,
 * counts) and a footer view, and binds CommentAdapter to the shared list. Each onResume resets
 * startPage to 1, shows the loading footer and calls fillData. fillData fills the header, clears
 * list and asks WeiboApi.loadComments for page startPage. check appends each returned page to that
 * same list and advances startPage, so the adapter always renders list in place.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.R;
import com.ellavel.app.ShareApplication;
import com.utils.FinalVariable;
import com.utils.Selector;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeiboInfoActivity extends Activity{

	public TextView wb_status;
	public TextView wb_text;
	public TextView source;
	public TextView zhuanfa_count;
	public TextView pinglun_count;
	
	public WeiboItemInfo weiboinfo;
	public ListView listview;
	public ImageView user_img;  //用户图标
	public TextView user_name;
	public TextView wb_time;
	public ImageView wb_next , wb_last;   //下一条微博，上一条微博
	public ImageView wb_no_pc;    //微博中有无图片
	public String pc_path;   //微博中图片的地址
	public WeiboImageDownView imageView;  //微博中图片的控件
	public WeiboImageDownView r_imgview;  //转发中图片的控件
	public LinearLayout retweet;
	public TextView zf_username;
	
	public View footer_info; //底部提醒信息
	public View header; //列表头部
	public View list_footer;
	public TextView footer_text;  //底部其他信息
	public ProgressBar footer_pb;
	public SharedPreferences sp_user;
	public CommentAdapter commentListAdapter; 
	
	public String uid="";  //用户userid
	boolean hasMore = true;
	public String time;   //微博时间
	public String sname;
	public String what;
	Selector selector;
	
	static String bindUrl = "http://push.example/wb/bind_v2.php?pid="+FinalVariable.pid+"&cid=3";
	static String apiUrl = "http://push.example/wb/api_v2.php";
	public DBHelper db ;
	
	Handler userHandler = new InfoUserHandler(this);

	/* 加载微博评论分页*/
	public int startPage = 1; //起始页
	public int pageSize = 15;  //每页微博的数目
	/**
	 * The same instance is handed to CommentAdapter in init, so it is cleared and filled in place
	 * and never reassigned.
	 */
	public List list = new ArrayList();; //微博列表数据来源
	public List pinlunlist;  //微博评论列表数据来源
	public Handler handler = new InfoCheckHandler(this);
	/**
	 * df formats the post time in init and older dates in buildDate; df2 is used only for today's
	 * times.
	 */
	public SimpleDateFormat df = new SimpleDateFormat("MM月dd日  HH:mm ");
	public SimpleDateFormat df2 = new SimpleDateFormat(" HH:mm ");
	
	/**
	 * Appends one page of comments. Null means the request failed, so the footer shows the offline
	 * or bind prompt and hasMore is cleared. A page shorter than pageSize ends paging when
	 * code is nonzero: with pageSize 15, a page of 9 removes the footer.
	 */
	public void check(List lists, int code) {
		if(lists == null){
			listview.removeFooterView(list_footer);
			hasMore = false;
			addFooterView("");
			Utils.showToast("网络连接异常");
			return;
		}
		if(lists.size()>0){
			footer_text.setText(getResources().getText(R.string.loading_n));
			footer_pb.setVisibility(View.GONE);
			this.list.addAll(lists);
			hasMore = true;
			if (lists.size() < pageSize && code!=0) {
				listview.removeFooterView(list_footer);
				hasMore = false;
			}
			commentListAdapter.notifyDataSetChanged();
			// Advancing only after a non-empty page makes the next fillListViewFromSina call
			// request the following page.
			startPage ++;
		}else if(lists.size() == 0){
			// An empty first page means the post has no visible comments, so the no-data or bind
			// prompt is shown. An empty later page just drops the footer, and hasMore is left
			// unchanged.
			if(startPage == 1){
				addFooterView("");
			}else{
				listview.removeFooterView(list_footer);
			}

		}

	}

	public void addFooterView(String msg){
		// The footer is removed before it is added, so repeated calls never stack a second copy.
		if(listview.getFooterViewsCount()>0){
			listview.removeFooterView(list_footer);
		}
		listview.addFooterView(list_footer);
		footer_pb.setVisibility(View.GONE);
		
		// Whether sname is marked as bound picks the footer. Bound gives a plain, unclickable
		// no-data text. Unbound gives a clickable prompt handled by InfoBindListener.
		if(db.select_wb_bindmark(sname)){//已绑定
			footer_text.setText(getResources().getString(R.string.weibo_no_data));
			footer_info.setClickable(false);
		}else{
			footer_info.setClickable(true);
			footer_text.setText(getResources().getString(R.string.weibo_bangding_chaka));
			footer_info.setOnClickListener(new InfoBindListener(this));
		}
	}
	public Handler headerHandler = new InfoHeaderHandler(this);

	public void back(View v){
		finish();
	}
	
	/**
	 * Re-adds the footer with the load-more listener. The spinner stays hidden here; onResume
	 * turns it on afterwards.
	 */
	public void addProgressBar(){
		if(listview.getFooterViewsCount()>0){
			listview.removeFooterView(list_footer);
		}
		listview.addFooterView(list_footer);
		footer_text.setText(getResources().getString(R.string.loading_n));
		footer_pb.setVisibility(View.GONE);
		footer_info.setOnClickListener(new InfoLoadMoreListener(this));
	}
	
	public void btn_click(View view){
		// The network check runs before the id switch, so while offline every button, wb_back
		// included, only shows the toast.
		if(!Utils.isNetworkAvailable(this)){
			Utils.showToast(R.string.network_error);
			return;
		}
		if(view.getId() == R.id.wb_back){
			finish();
		}else if(view.getId() == R.id.wb_pinglun){
			Intent intent = new Intent(WeiboInfoActivity.this, WeiboCommentActivity.class);
			intent.putExtra("sid", weiboinfo.getId());
			intent.putExtra("sname", sname);
			startActivity(intent);
		}else if(view.getId() == R.id.wb_zhuanfa){
			Intent intent = new Intent(WeiboInfoActivity.this, WeiboForwardActivity.class);
			intent.putExtra("sid", weiboinfo.getId());
			intent.putExtra("sname", sname);
			startActivity(intent);
		}
	}
	
	public void downImg(ImageView imgview, WeiboImageDownView imageView , String pc_path,String prefix){
		// The image is loaded through the shared imageFetcher, and imgview is made visible, only
		// for a non-null, non-empty path.
		if(!"".equals(pc_path)&&pc_path!=null){
			ShareApplication.imageFetcher.loadImage(pc_path, imgview);
			imgview.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Callers must set startPage first; onResume and refresh both reset it to 1. The header is
	 * refilled on every call.
	 */
	public void fillData(){
		fillTitle();
		fillHeader();
		// The list is cleared before the request, so the returning page replaces the old rows
		// instead of adding to them.
		if(list!=null)
			list.clear();
				
		fillListViewFromSina();
	}
	
	public String buildDate(Date date){
	    Date today = new Date();
	    if(date != null){
	      // The day is compared by local year, month and day-of-month. A post from today at 09:05
	      // gives "今天   09:05 ", while other days use the month-day pattern. A null date gives "".
	      if(today.getYear() == date.getYear() && today.getMonth() == date.getMonth() && today.getDate() == date.getDate()){
	        return "今天  " + df2.format(date);
	      }
	      else{
	        return df.format(date);
	      }
	    }
	    return "";
	  }
	
	public void onFindView() {

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wb_content);
		wb_no_pc = (ImageView) findViewById(R.id.wb_no_pc);
		// wb_no_pc is looked up before init, because init may hide it.
		db = DBHelper.getDBHelper();
		sname = getIntent().getStringExtra("sname");
		uid = PerfHelper.getStringData("set_user");
		selector = new Selector(this);
		sp_user = getSharedPreferences("sharebind", Context.MODE_PRIVATE);
		// init must run after setContentView, since it finds views in that layout.
		init();
		
	}


	
	public void refresh(View v){
		try {
			// refresh resets paging and the footer itself before reloading, which matches what
			// onResume does apart from the spinner.
			startPage = 1;
			addProgressBar();
			if(list!=null){
				list.clear();
			}
			fillData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void fillListViewFromSina(){
		try {
			// The request asks for page startPage, sized pageSize, for the post's id, and handler
			// is given to receive the result.
			WeiboApi.loadComments(sname, weiboinfo.getId(), startPage, pageSize, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void fillTitle() {
		user_name.setText(weiboinfo.getName());
		// Html.fromHtml strips the source's markup; concatenating the result turns it into plain
		// text.
		source.setText("来自"+Html.fromHtml(weiboinfo.getSource()));
	}
	public void fillHeader(){
		ShareApplication.imageFetcher.loadImage(weiboinfo.getProfile_image_url(), user_img);
		
		// This local pc_path shadows the field, and it is reused below for the retweeted post's
		// thumbnail.
		String pc_path = weiboinfo.getThumbnail_pic();
		if(!"".equals(pc_path)&& pc_path!=null){
			downImg(imageView.thumbImageView, imageView , pc_path, "thumb_");
			imageView.setImg(pc_path, weiboinfo.getOriginal_pic());
		}else{
			imageView.setVisibility(View.GONE);
		}
		
		wb_text.setText(weiboinfo.getText());
		// The retweet block is filled and shown only when the post carries a retweeted item.
		if(weiboinfo.getRetweeted()!=null){
			retweet.setVisibility(View.VISIBLE);
			zf_username.setText(weiboinfo.getRetweeted().getName());
			wb_status.setText(weiboinfo.getRetweeted().getText());
			pc_path = weiboinfo.getRetweeted().getThumbnail_pic();
			if(!"".equals(pc_path)&& pc_path!=null){
				downImg(r_imgview.thumbImageView, imageView , pc_path, "thumb_");
				r_imgview.setImg(pc_path, weiboinfo.getRetweeted().getOriginal_pic());
			}else{
				r_imgview.setVisibility(View.GONE);
			}
		}
		
		zhuanfa_count.setText(weiboinfo.getrCount());
		pinglun_count.setText(weiboinfo.getcCount());
	}

	public void init(){
		list_footer = LayoutInflater.from(this).inflate(R.layout.footer, null);
		footer_pb = (ProgressBar) list_footer.findViewById(R.id.footer_pb);
		footer_text = (TextView) list_footer.findViewById(R.id.footer_text);
		footer_info = list_footer.findViewById(R.id.info);
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The key is spelled "weoboInfo" and must match the sender's key. weiboinfo is used on
			// the next line, so this extra is required.
			weiboinfo = (WeiboItemInfo) b.getSerializable("weoboInfo");
		}
		time = df.format(weiboinfo.getCreated_at());
		wb_time = (TextView) findViewById(R.id.wb_time);
		wb_time.setText(time);
		pc_path =  weiboinfo.getThumbnail_pic();
		// The no-picture marker is hidden only when neither the post nor its retweet has a
		// thumbnail. The check tests for null only, so an empty string keeps the marker.
		if(pc_path==null && (weiboinfo.getRetweeted()==null || weiboinfo.getRetweeted().getThumbnail_pic()==null)){
			wb_no_pc.setVisibility(View.GONE);
		}
		
		listview = (ListView) findViewById(R.id.wb_content_list);
		header  = LayoutInflater.from(this).inflate(R.layout.wb_list_header, null);
		user_img = (ImageView) findViewById(R.id.wb_user_img);
		user_name = (TextView) findViewById(R.id.wb_user_name);
		wb_text = (TextView) header.findViewById(R.id.wb_text);
		imageView  = (WeiboImageDownView) header.findViewById(R.id.myimageview);
		retweet = (LinearLayout) header.findViewById(R.id.wv_retweeted);
		wb_status = (TextView) header.findViewById(R.id.wb_status);
		zf_username = (TextView) header.findViewById(R.id.zf_username);
		r_imgview = (WeiboImageDownView) header.findViewById(R.id.wb_img);
		source = (TextView) header.findViewById(R.id.wb_source);
		zhuanfa_count = (TextView) header.findViewById(R.id.wb_zhuanfa_count);
		pinglun_count = (TextView) header.findViewById(R.id.wb_pinglun_count);
		// The header is added before setAdapter, which older ListView versions require.
		listview.addHeaderView(header);
		commentListAdapter = new CommentAdapter(WeiboInfoActivity.this, list);
		onFindView();
		listview.setAdapter(commentListAdapter);
	}
	@Override
	protected void onResume() {
		// Every return to this screen, for example from the comment or forward screens, reloads
		// the comments from page 1.
		startPage = 1;
		addProgressBar();
		// This overrides the hidden spinner set by addProgressBar, so the first load shows
		// progress.
		footer_pb.setVisibility(View.VISIBLE);
		footer_text.setText(getResources().getString(R.string.loading));
		fillData();
		super.onResume();
	}
	/* 捕获返回键,退回*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){			  
			finish();
			ret = true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	public void setCommentAdapter(CommentAdapter commentAdapter) {
		// Only the field is replaced; the ListView keeps the adapter set in init.
		this.commentListAdapter = commentAdapter;
	}
}
