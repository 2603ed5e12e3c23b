/*
 * Declares the steps only; nothing here calls them or sets their order.
 */
package com.utils;

/**
 * 界面的公共步骤：查找控件、添加监听、初始化数据、刷新、更新
 */
public interface BaseActivity {
	void findView();

	void addListener();

	void initData(String arg);

	void reflash();

	void update();
}
