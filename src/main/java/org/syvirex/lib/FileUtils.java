/*
 * Static helpers for recursive file work: total size, free external storage, logging a tree,
 * copying and deleting. copy walks a source tree and creates destination directories before
 * handing each file to copyFile, which refuses to overwrite. delete clears children before
 * removing a directory, and deleteFilesInDir uses it to empty a directory while keeping the
 * directory itself.
 */
package org.syvirex.lib;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

	/**
	 * Sums file lengths over the whole tree, e.g. a directory with a 100-byte file and a
	 * subdirectory holding a 50-byte file gives 150. A path that is neither a file nor a directory
	 * adds 0.
	 */
	public static long getSize(File fileOrDir){
		long size = 0;
		if(fileOrDir.isDirectory()){
			File[] fileList = fileOrDir.listFiles();
			for(int i = 0 ; i < fileList.length ; i++){
				size += getSize(fileList[i]);
			}
		}
		else if(fileOrDir.isFile()){
			size += fileOrDir.length();
		}
		return size;
	}
	
	/**
	 * 获取存储卡的剩余容量，单位为字节
	 * @return availableSpare
	 */
	@SuppressWarnings("deprecation")
	public static long getExternalStorageFreeSpace(){
		File path = Environment.getExternalStorageDirectory(); 
	    StatFs stat = new StatFs(path.getAbsolutePath()); 
	    long availableSpare = 0;
	    // API 18 and later report bytes directly; older versions multiply blocks by block size in
	    // long, e.g. 1000 blocks of 4096 bytes give 4,096,000.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
	    	availableSpare = stat.getAvailableBytes();
	    }
	    else{
	        long blockSize = stat.getBlockSize(); 
	        long availableBlocks = stat.getAvailableBlocks(); 
	    	availableSpare = availableBlocks * blockSize; 
	    }
	    return availableSpare;
	}
	
	public static void printFiles(File f, String indent){
		if(f.isDirectory()){
			Log.i("guan", indent + f.getAbsolutePath());
			String[] children = f.list();
			for (int i1 = 0; i1 < children.length; i1++) {
				// The indent is passed on unchanged, so every logged path carries the same prefix
				// regardless of depth.
				printFiles(new File(f, children[i1]), indent );
			}
		}
		else{
			Log.i("guan", indent + f.getAbsolutePath());
		}
	}
	
	public static void copy(File srcfile, File dstfile) throws IOException {

		// A missing source is silently ignored rather than reported.
		if (!srcfile.exists()) {
			return ;
		}

		if (srcfile.isDirectory()) {
			Log.i("guan", "copying dir  " + srcfile.getAbsolutePath() + " to " + dstfile.getAbsolutePath());
			// mkdir creates only one level; this works because recursion creates each parent
			// before its children.
			if (!dstfile.exists())
				dstfile.mkdir();

			String[] children = srcfile.list();
			for (int i1 = 0; i1 < children.length; i1++) {
				copy(new File(srcfile, children[i1]), new File(dstfile, children[i1]));
			}
		} 
		else {
			copyFile(srcfile, dstfile);
		}

	}

	static void copyFile(File srcfile, File dstfile) throws IOException {
		Log.i("guan", "copying file " + srcfile.getAbsolutePath() + " to " + dstfile.getAbsolutePath());
		FileChannel outputChannel = null;
		FileChannel inputChannel = null;
		try {
			// An existing target throws, and because copy recurses, this aborts the rest of a
			// directory copy midway.
			if (dstfile.exists()) {
				throw new IOException("dstfile '" + dstfile.getAbsolutePath() + "' already exists");
			}

			outputChannel = new FileOutputStream(dstfile).getChannel();
			inputChannel = new FileInputStream(srcfile).getChannel();

			inputChannel.transferTo(0, inputChannel.size(), outputChannel);

			// Closing here and again in finally is harmless, since closing an already closed
			// channel has no effect.
			inputChannel.close();
		} 
		finally {
			if(inputChannel != null){
				try {
					inputChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(outputChannel != null){
				try {
					outputChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void delete(File fileOrDirectory) {
	    Log.i("guan", "deleting " + fileOrDirectory.getAbsolutePath());
	    if (fileOrDirectory.isDirectory()){
	        for (File child : fileOrDirectory.listFiles())
	            delete(child);
	        // Children go first because File.delete fails on a non-empty directory; the boolean
	        // results are not checked.
	        fileOrDirectory.delete();
	    }
	    else{
	    	fileOrDirectory.delete();
	    }
	}
	
	public static void deleteFilesInDir(File dir) {
	    Log.i("guan", "deleting files in dir " + dir.getAbsolutePath());
	    if (dir.isDirectory()){
	        for (File child : dir.listFiles())
	            delete(child);
	    }
	}
}
