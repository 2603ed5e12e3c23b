/*
 * Unpacks a zip archive, sending image entries to the HTTP image cache or the SD image folder and
 * all other entries under the output directory. extract picks each entry's target from its name
 * and copies its bytes through one reused buffer; the bytesRead and zipFile fields make each
 * instance usable for one extraction at a time. A static block builds partFilter, a regex
 * alternation of part_sa values for type-88 parts, when the class loads.
 */
package com.ellavel.nfrwzk.util;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Part;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipExtractor {
	/**
	 * Computed once, when the class loads, from the application's disk cache directory named
	 * "http".
	 */
	public static String cacheDir = DiskLruCache.getDiskCacheDir(ShareApplication.getInstance(), "http").getAbsolutePath();
	private ZipFile zipFile;
	private int BUFFER = 512, bytesRead;
	private byte[] buffer;

	public ZipExtractor() {
		this(512);
	}

	/**
	 * The buffer size sets how many bytes each read copies at most.
	 */
	public ZipExtractor(int bufferSize) {
		this.BUFFER = bufferSize;
		buffer = new byte[BUFFER];
	}

	public static String partFilter;
	static {
		try {
			// Builds "(a)|(b)" from each part_sa except tupiangushi; substring drops the trailing
			// "|". With no matching parts substring throws, the exception is caught, and
			// partFilter stays "".
			List<Part> list = DBHelper.getDBHelper().select_col("part_list",Part.class,"part_type='88'", 0, 100);
			partFilter = "";
			for (Part part : list) {
				if(!part.part_sa.equals("tupiangushi"))
					partFilter += "(" + part.part_sa + ")|";
			}
			partFilter = partFilter.substring(0,partFilter.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void extract(String zipFileString, String outPathString) {
		try {
			zipFile = new ZipFile(zipFileString);
			Enumeration<ZipEntry> en = zipFile.getEntries();
			ZipEntry entry = null;
			while (en.hasMoreElements()) {
				entry = en.nextElement();
				File file = null;
				// Thumbnails, headers and digit-only .jpg or .png names go flat into the image
				// cache with a "cache_" prefix, and their directory part is dropped.
				if (entry.getName().indexOf("thumb_") != -1 || entry.getName().indexOf("_header_") != -1 || FileUtils.converPathToName(entry.getName()).matches("[0-9]*((.jpg)|(.png))")) {// 缓存到图片库缓存中
					file = new File(cacheDir + File.separator + "cache_" + FileUtils.converPathToName(entry.getName()));
				} else if (entry.getName().indexOf("_round_big_") != -1) {
					// _round_big_ entries also lose their directory part and go to the image
					// folder under sdPath.
					file = new File(FileUtils.sdPath + "image" + File.separator + FileUtils.converPathToName(entry.getName()));
				} else {// 其他文件解压到输出目录
					file = new File(outPathString + File.separator + entry.getName());
					// Entries whose resolved path leaves outPathString, for example through "..",
					// are skipped.
					if (!isInsideDir(new File(outPathString + File.separator), file)) {
						continue;
					}
				}

				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Parent folders are created because an entry can come before its directory
					// entry, or have none.
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					InputStream in = zipFile.getInputStream(entry);
					FileOutputStream out = new FileOutputStream(file);
					while ((bytesRead = in.read(buffer)) > 0) {
						out.write(buffer, 0, bytesRead);
					}
					out.close();
					in.close();
				}
			}
			zipFile.close();
		} catch (IOException err) {
			err.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths so ".." and links are resolved; the added separator keeps /out2
	 * from counting as inside /out.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(dirPath)) {
			return true;
		}
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}
		return filePath.startsWith(dirPath);
	}
}
