/*
 * Guards feedback submission: the trimmed qq text must be non-empty, then the trimmed et content
 * must be non-empty, and only then is send called on the owning FeedBack.
 */
package com.ellavel.nfrwzk.setting;

import android.view.View;
import android.view.View.OnClickListener;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class	FeedBackClickListener implements   OnClickListener{

	final FeedBack feedBack;
	FeedBackClickListener(FeedBack f) {
		feedBack = f;
	}

	@Override
	public void onClick(View arg0) { 
		String qq =feedBack.qq.getText().toString().trim();
		if("".equals(qq)){
			Utils.showToast(R.string.input_err_qq);
		}else{
			String content = feedBack.et.getText().toString().trim();
			if(content==null||content.length()<=0){ 
				Utils.showToast("请输入您的反馈意见");
			}else{
				feedBack.send();	
			}
		}
		
	}

}
