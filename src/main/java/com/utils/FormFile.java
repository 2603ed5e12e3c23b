/*
 * A plain holder that HttpUtil.post reads: the file's name and bytes go into a part named
 * parameterName, with contentType as that part's header.
 */
package com.utils;

import java.io.File;

/**
 * 上传的文件：表单字段名与内容类型
 */
public class FormFile {
	public File file;
	public String parameterName;
	public String contentType;

	public FormFile(File file, String parameterName, String contentType) {
		this.file = file;
		this.parameterName = parameterName;
		this.contentType = contentType;
	}
}
