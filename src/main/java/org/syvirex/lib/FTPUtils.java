/*
 * Uploads the entries of one local directory to an FTP server through a single shared Apache
 * Commons Net FTPClient. getInstance lazily creates the one instance. initFTPSetting stores the
 * server settings, connects and logs in. uploadFile reuses a live connection or reconnects with
 * those stored settings, stores each entry, then logs out and disconnects. initFTPSetting must
 * therefore be called once before the first upload, or the reconnect uses null settings.
 */
package org.syvirex.lib;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPUtils {

	private static FTPUtils ftpUtilsInstance = null;
	private FTPClient ftpClient = null;

	private String FTPUrl;
	private int FTPPort;
	private String UserName;
	private String UserPassword;
	
	
	private FTPUtils() {
		ftpClient = new FTPClient();
	}

	public static FTPUtils getInstance() {
		if (ftpUtilsInstance == null) {
			ftpUtilsInstance = new FTPUtils();
		}
		return ftpUtilsInstance;
	}

	/**
	 * Returns true only when connect and login succeed and the last reply is a positive
	 * completion; the settings are kept even on failure.
	 */
	public boolean initFTPSetting(String FTPUrl, int FTPPort, String UserName, String UserPassword) {
		boolean isSuccess = false;

		this.FTPUrl = FTPUrl;
		this.FTPPort = FTPPort;
		this.UserName = UserName;
		this.UserPassword = UserPassword;
		try {
			Log.d("appplay.lib","ftpke initFTPSetting------------------"+FTPUrl+"PORT:"+FTPPort);
			if(ftpClient == null){
				Log.d("appplay.lib","ftpke initFTPSetting0000000");
			}
			ftpClient.connect(FTPUrl, FTPPort);
			Log.d("appplay.lib","ftpke initFTPSetting11111111111");
			ftpClient.login(UserName, UserPassword);
			int reply = ftpClient.getReplyCode();
			// A rejected login leaves a reply outside 2xx, so the connection is dropped and false
			// is returned.
			if (!FTPReply.isPositiveCompletion(reply)) {
				ftpClient.disconnect();
			}
			else{
				Log.d("appplay.lib","ftpke initFTPSetting22222222");
				isSuccess = true;
			}
		} catch (SocketException e) {
			Log.d("appplay.lib","ftpke initFTPSetting33333333");
			e.printStackTrace();
		} catch (IOException e) {
			Log.d("appplay.lib","ftpke initFTPSetting444444");
			e.printStackTrace();
		}

		return isSuccess;
	}

	public boolean uploadFile(String FilePath) {
		
		boolean isSuccess = false;
		
		// Short-circuit: a live connection skips the reconnect, and a failed reconnect skips the
		// upload and returns false.
		if (ftpClient.isConnected() || initFTPSetting(FTPUrl, FTPPort, UserName, UserPassword)) {
			try {
				Log.d("appplay.lib","ftpke fileNamePath:"+FilePath);
				// The result is ignored, so a directory that already exists does not stop the
				// upload.
				ftpClient.makeDirectory("remotePath");
				ftpClient.changeWorkingDirectory("remotePath");
				ftpClient.setBufferSize(1024);
				ftpClient.setControlEncoding("UTF-8");
				// Passive mode applies only to the current connection, so it is set again on every
				// upload after a reconnect.
				ftpClient.enterLocalPassiveMode();
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				
				File f = new File(FilePath);
				File[] files = f.listFiles();
				Log.d("appplay.lib","ftpke files.length:"+files.length);
				for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // The LOST.DIR entry is skipped; every other entry is handed to
                    // uploadingSingle.
                    if(file.getName().equals("LOST.DIR")){
                    	Log.d("appplay.lib","ftpke LOST.DIR:"+i);
                        continue;
                    }
                    uploadingSingle(file);
                }
				// Logging out after each batch means the next uploadFile always reconnects through
				// initFTPSetting.
				ftpClient.logout();
				ftpClient.disconnect();
				isSuccess =  true;
			} catch (IOException e) {
				e.printStackTrace();
				// Drops the connection, so the next upload logs in again at the home directory.
				try {
					ftpClient.disconnect();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		return isSuccess ;
	}
	
	

	private void uploadingSingle(File localFile) throws IOException {
		
		Log.d("appplay.lib","ftpke inputStream file:");
		// The stream is closed in the finally block whether or not the store succeeds.
		InputStream inputStream = new FileInputStream(localFile);
		try {
			Log.d("appplay.lib","ftpke storeFile file:");
			// Stores under the bare file name, so same-named files overwrite each other on the server.
			// A refused store fails the whole upload.
			if (!ftpClient.storeFile(localFile.getName(), inputStream)) {
				throw new IOException("ftpke storeFile refused: " + ftpClient.getReplyString());
			}
		} finally {
			Log.d("appplay.lib","ftpke closeFile inputStream:");
			inputStream.close();
		}
        Log.d("appplay.lib","ftpke closeFile end:");
	}
}
