/*
 * Unpacks a zip file entry by entry into a target folder, streaming each entry's bytes through one
 * shared buffer.
 */
package com.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip 文件
 */
public class ZipUtils {

	/**
	 * Extracts every entry of the zip into outPathString, creating folders as needed; entries
	 * whose path leads out of that folder are skipped.
	 */
	public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
		// The canonical form resolves .. and symbolic links, so the prefix test below compares
		// real paths.
		File outDir = new File(outPathString).getCanonicalFile();
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(outDir, entry.getName()).getCanonicalFile();
				// The added separator stops a sibling folder from passing: for example, entry
				// ../out2/x under /a/out resolves to /a/out2/x, which fails the test for /a/out/.
				// An entry that names the folder itself also fails and is skipped.
				if (!file.getPath().startsWith(outDir.getPath() + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are created here because a zip need not list directory entries
				// before the files inside them.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				int len;
				// read returns -1 at the end of the current entry, not of the archive;
				// getNextEntry then moves on to the next one.
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
