package com.braravex.breathe.utils;

import android.content.Context;

import com.braravex.breathe.config.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {

	/**
	 * 文件重命名异常。
	 */
	public static class RenameException extends IOException {
		
		/**
		 * 序列号。
		 */
		private static final long serialVersionUID = 8018404414188532384L;
	
		/**
		 * 基于指定异常原因初始化 RenameException 实例。
		 * 
		 * @param message 异常描述。
		 * 
		 * @see IOException#IOException(String)
		 */
		public RenameException(String message) {
			super(message);
		}
	
		/**
		 * 基于指定异常原因初始化 RenameException 实例。
		 * 
		 * @param message 异常描述。
		 * @param cause 异常原因。
		 * 
		 * @see IOException#IOException(String)
		 */
		public RenameException(String message, Throwable cause) {
			super(message);
			// The cause is attached through initCause, so it is fixed here; a later initCause call
			// on this exception throws IllegalStateException.
			initCause(cause);
		}
	}

	/**
	 * 文件删除异常。
	 */
	public static class FileDeleteException extends IOException {
		
		/**
		 * 序列号。
		 */
		private static final long serialVersionUID = 2008399249876077946L;

		/**
		 * 基于指定异常原因初始化 FileDeleteException 实例。
		 * 
		 * @param message 异常描述。
		 * 
		 * @see IOException#IOException(String)
		 */
		public FileDeleteException(String message) {
			super(message);
		}

	}

	/**
	 * 父目录未找到异常。
	 */
	public static class ParentDirNotFoundException extends FileNotFoundException {
		
		/**
		 * 序列号。
		 */
		private static final long serialVersionUID = 6503663184429726090L;

		/**
		 * 基于指定异常原因初始化 ParentDirNotFoundException 实例。
		 * 
		 * @param message 异常描述。
		 * 
		 * @see FileNotFoundException#FileNotFoundException(String)
		 */
		public ParentDirNotFoundException(String message) {
			super(message);
		}
	}

	/**
	 * 目录创建异常。
	 */
	public static class CreateDirectoryException extends IOException {
		/**
		 * 序列号。
		 */
		private static final long serialVersionUID = -1959567007881581441L;

		/**
		 * 基于指定异常原因初始化 CreateDirectoryException 实例。
		 * 
		 * @param message 异常描述。
		 * 
		 * @see IOException#IOException(String)
		 */
		public CreateDirectoryException(String message) {
			super(message);
		}

		/**
		 * 基于指定异常原因初始化 CreateDirectoryException 实例。
		 * 
		 * @param message 异常描述。
		 * @param cause 异常原因。
		 * 
		 * @see IOException#IOException(String)
		 */
		public CreateDirectoryException(String message, Throwable cause) {
			super(message);
			initCause(cause);
		}
	}

	/**
	 * 从输入流中读取文本
	 * @param input
	 * @return String 文本内容
	 * @throws Exception
	 */
	public static String readTextFromInputStream(InputStream input) throws Exception {
    	// The bytes are decoded with the platform default charset. The text comes back as it is,
    	// line breaks included, and input is closed.
    	InputStreamReader reader = new InputStreamReader(input);
    	BufferedReader buffreader = new BufferedReader(reader);
		char[] buf = new char[1024];
		int len;
		StringBuffer sb = new StringBuffer("");
		try {
			while ((len = buffreader.read(buf)) != -1){
				sb.append(buf, 0, len);
			}
		} finally {
			buffreader.close();
		}
		return sb.toString();
	}
	
	/**
	 * 读取RAW文本文件
	 * @param mContext
	 * @param resId
	 * @return String 读取出来的结果
	 */
	public static String readFromRaw(Context mContext, int resId) {
		// Any failure, such as a missing resource, is printed and gives the empty string, so an
		// empty result looks the same as an error.
		String ret = "";
		
		try {
			InputStream inputStream = mContext.getResources().openRawResource(resId);
			
			ret = FileUtils.readTextFromInputStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 读取Assets文本文件
	 * @param mContext
	 * @param fileName
	 * @return String 读取出来的结果
	 */
	public static String readFromAssets(Context mContext, String fileName) {
		// A missing asset or a read error gives the empty string, as in readFromRaw.
		String ret = "";
		
		try {
			InputStream inputStream = mContext.getAssets().open(fileName);
			
			ret = FileUtils.readTextFromInputStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 从SD卡上读取文本内容
	 * @param mContext 
	 * @param url 文件路径
	 * @return String 文本内容
	 */
	public static String readFromSD(Context mContext, String url){
		// A missing or unreadable file gives the empty string; mContext is not used.
		String ret = "";
		try {
			File file = new File(url);
			InputStream inputStream = new FileInputStream(file);
			ret = FileUtils.readTextFromInputStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
    }
	
	/**
	 * 向缓存文件夹写入文本文件
	 * @param content 文本内容
	 * @param fileName 文件名
	 * @return boolean 是否写入成功
	 */
	public static boolean writeToFile(String content, String fileName) {
		try {
			// fileName is resolved relative to AppConfig.cacheDir.
			File file = new File(AppConfig.cacheDir, fileName);
			file.createNewFile();
			// FileOutputStream truncates an existing file, so content replaces the old text, and
			// the result of createNewFile has no effect.
			FileOutputStream fOut = new FileOutputStream(file);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			try {
				myOutWriter.append(content);
			} finally {
				// Closing the writer flushes its buffered characters and also closes fOut, so the
				// next close has nothing left to do.
				myOutWriter.close();
				fOut.close();
			}
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
	}

	/**
	 * 创建目录。<br />
	 * 该方法可创建多级目录。<br />
	 * 如果指定的目录已经存在，但却是个文件类型，那么会将该文件删除后重新创建目录。
	 * 
	 * @param dir 目录对象。
	 * 
	 * @throws CreateDirectoryException 创建目录不成功，或者文件存在却无法删除。
	 * 
	 * @see File#exists()
	 * @see File#isDirectory()
	 * @see File#mkdirs()
	 */
	public static void mkdirs(File dir) throws CreateDirectoryException {
		// A regular file at this path is deleted so the directory can take its place.
		if (dir.exists()) {
			if (dir.isDirectory()) {
				return;
			} else {
				if (!dir.delete()) {
					// The delete failure becomes the cause, and both exceptions carry the same
					// path.
					throw new CreateDirectoryException(dir.getAbsolutePath(), new FileDeleteException(dir.getAbsolutePath()));
				}
			}
		}

		// mkdirs also returns false when the directory already exists, for example when it was
		// created between the exists() check and here; the isDirectory check counts that as
		// success.
		if (!dir.mkdirs() && !dir.isDirectory()) {
			throw new CreateDirectoryException(dir.getAbsolutePath());
		}
	}
}
