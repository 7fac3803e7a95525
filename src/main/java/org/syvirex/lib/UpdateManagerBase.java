/*
 * Checks a remote XML version file on a background thread, compares its version code with the
 * installed one and passes what it finds to the subclass through onShowUpdateFrame. When the
 * caller starts an update, a progress dialog opens and a worker thread streams the package into
 * the external download folder. The worker posts progress and completion to mHandler on the thread
 * that built this object, and completion leads to installApk. mHashMap is filled by checkUpdate
 * and then read by the download and install steps, so a check must finish before an update starts.
 * After every check a static step may copy game data from transferSrcDir to transferDstDir.
 */
package org.syvirex.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentelio.miniworld.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Subclasses supply onShowUpdateFrame; one instance keeps the state of one check and one download.
 */
public abstract class UpdateManagerBase {
	/* 保存解析的XML信息 */
	HashMap<String, String> mHashMap;
	/* 下载保存路径 */
	private String mSavePath;
	/* 记录进度条数量 */
	private int progress;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;
	/* 上下文 */
	public Context mContext;
	/* 更新进度条 */
	private ProgressBar mProgress;
	/**
	 * Percentage label; like mProgress it is bound when the download dialog is built and written
	 * only from mHandler.
	 */
	private TextView mTextview;
	/**
	 * Dismissed by the download thread when it ends, whether it finished, was cancelled or failed.
	 */
	private Dialog mDownloadDialog;
	/**
	 * Parsed from the "versioncode" entry of the remote map.
	 */
	private int serviceVersion = 0;
	/**
	 * Zero when the installed version could not be read; checkUpdate then offers no update.
	 */
	private int localVersion = 0;
	/**
	 * Keeps its last value when a later map has no "forceupdate" entry, because it is only
	 * assigned inside that check.
	 */
	private boolean mIsForceUpdate = false;
	
	/**
	 * Values of Message.what handled by mHandler.
	 */
	private static final int UPDATE_SHOW = 3;
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;

	private AlertDialog.Builder mBuilder;
	/*update data*/
	public static String transferSrcDir;
	/**
	 * Both directories must be set, and transferState must be 1, before DoDataTransfer does
	 * anything.
	 */
	public static String transferDstDir;
	/**
	 * Created inside the new directory before copying and deleted only at the very end, so a copy
	 * left with this file did not complete.
	 */
	public static final String unsuccessfulMarkFileName = "_transfer_unfinish.data";
	public static int transferState = 0; /* 0=NA, 1=READY, 2=FINISH */
	/**
	 * Reports 2 only after a full successful transfer; any skipped or failed attempt leaves 0.
	 */
	public static int GetDataTransferState(){
		return transferState;
	}
	/**
	 * Copies iworld.cfg and the data directory into a temporary sibling of the destination,
	 * renames it into place, then moves the source data aside. Staging in a temporary directory
	 * means the destination only appears once the copy is done.
	 */
	static void DoDataTransfer(){
		if(transferSrcDir == null || transferDstDir == null){
			transferState = 0;/*DATA_TRANSFER_NA*/
			return;
		}
		// Any state other than READY is reset to 0, so a second call after success also reports 0.
		if(transferState != 1){ /*not ready, means no need for move*/
			transferState = 0;
			return;
		}
		
		Log.i("guan", "DoDataTransfer...");
		try {
			File dstdir = new File(transferDstDir);
			// An existing destination is never overwritten; the throw drops to the catch and sets
			// state 0.
			if(dstdir.exists()){
				throw new IOException("dstdir already exists: " + dstdir.getAbsolutePath());
			}
			File dstTmp = new File(transferDstDir + "_tmp");
			if(dstTmp.exists()){
				// A temporary directory left by an earlier interrupted attempt is removed before
				// copying again.
				FileUtils.delete(dstTmp);
			}
			if(! dstTmp.exists()){
				if(! dstTmp.mkdirs()){
					throw new IOException("mkdirs failed: " + dstTmp.getAbsolutePath());
				}
			}
			
			final File unsuccessfulMarkFile = new File(transferDstDir + "_tmp/" + unsuccessfulMarkFileName);
			if(! unsuccessfulMarkFile.exists()){
				if(! unsuccessfulMarkFile.createNewFile()){
					throw new IOException("create unsuccessfulMarkFile failed: " + unsuccessfulMarkFile.getAbsolutePath());
				}
			}
			
			FileUtils.copy(new File(transferSrcDir + "/iworld.cfg"), new File(dstTmp.getAbsolutePath() + "/iworld.cfg"));
			FileUtils.copy(new File(transferSrcDir + "/data"), new File(dstTmp.getAbsolutePath() + "/data"));
		
			Log.i("guan", "renaming " + dstTmp.getAbsolutePath() + " -> " + dstdir.getAbsolutePath());
			// The marker file moves with the directory, so from here it lives at the final
			// destination path.
			if(! dstTmp.renameTo(dstdir)){
				throw new IOException("rename failed: " + dstTmp.getAbsolutePath() + " -> " + dstdir.getAbsolutePath());
			}

			File srcData = new File(transferSrcDir + "/data");
			if(srcData.exists()){
				File srcDataBak = new File(transferSrcDir + "/data_backup");
				// Picks the first free backup name: with data_backup and data_backup1 present, i=1
				// tries data_backup1, then i=2 gives data_backup2.
				int i = 1;
				while(srcDataBak.exists()){
					srcDataBak = new File(transferSrcDir + "/data_backup" + i);
					i += 1;
				}
				Log.i("guan", "renaming " + srcData.getAbsolutePath() + " -> " + srcDataBak.getAbsolutePath());
				if(! srcData.renameTo(srcDataBak)){
					throw new IOException("rename failed: " + srcData.getAbsolutePath() + " -> " + srcDataBak.getAbsolutePath());
				}
			}
			new File(transferDstDir + "/" + unsuccessfulMarkFileName).delete();

		} catch (Throwable e) {
			// Catches Throwable, so errors as well as exceptions end the transfer with state 0
			// instead of leaving the thread.
			transferState = 0;
			Log.e("guan", "transfer data failed");
			Log.e("guan", e.toString());
			e.printStackTrace();
			return;
		}
		transferState = 2;
		Log.i("guan", "transfer data succeed");
	}
	/**
	 * Maps the channel id to the version file for that channel. An id with no case, such as 48,
	 * takes the default branch and gets the general file; 350 gets the general file from the
	 * second host, while 399 has its own case.
	 */
	String getUrl()
	{
		String url;
		int id =GameBaseActivity._GetGameApiId();
		switch(id)
		{
		case 2://4399
			url = "http://www.gameupdates.example/version/version_4399.xml";
			break;
		case 3://uc
			url = "http://www.gameupdates.example/version/version_uc.xml";
			break;
		case 4://migu
			url = "http://www.gameupdates.example/version/version_migu.xml";
			break;
		case 5://wo
			url = "http://www.gameupdates.example/version/version_wo.xml";
			break;
		case 6://egame
			url = "http://www.gameupdates.example/version/version_egame.xml";
			break;
		case 7://huawei
			url = "http://www.gameupdates.example/version/version_huawei.xml";
			break;
		case 8://baidu91
			url = "http://www.gameupdates.example/version/version_baidu91.xml";
			break;
		case 9://dangle
			url = "http://www.gameupdates.example/version/version_dangle.xml";
			break;
		case 10://lenoveyy
			url = "http://www.gameupdates.example/version/version_lenoveyy.xml";
			break;
		case 11://meizu
			url = "http://www.gameupdates.example/version/version_meizu.xml";
			break;
		case 12://mi
			url = "http://www.gameupdates.example/version/version_mi.xml";
			break;
		case 13://oppo
			url = "http://www.gameupdates.example/version/version_oppo.xml";
			break;
		case 14://anzhi
			url = "http://www.gameupdates.example/version/version_anzhi.xml";
			break;
		case 15://qihoo
			url = "http://www.gameupdates.example/version/version_qihoo.xml";
			break;
		case 16://kugou
			url = "http://www.gameupdates.example/version/version_kugou.xml";
			break;
		case 17://baidudk
			url = "http://www.gameupdates.example/version/version_baidudk.xml";
			break;
		case 18://baidusjzs
			url = "http://www.gameupdates.example/version/version_baidusjzs.xml";
			break;
		case 19://baidutb
			url = "http://www.gameupdates.example/version/version_baidutb.xml";
			break;
		case 20://lenoveyx  联想游戏
			url = "http://www.gameupdates.example/version/version_lenoveyx.xml";
			break;
		case 21://tencentyyb
			url = "http://www.gameupdates.example/version/version_tencentyyb.xml";
			break;
		case 22://tencentqq
			url = "http://www.gameupdates.example/version/version_tencentqq.xml";
			break;
		case 23://tencentjs
			url = "http://www.gameupdates.example/version/version_tencentjs.xml";
			break;
		case 24://tencenthwyx
			url = "http://www.gameupdates.example/version/version_tencenthwyx.xml";
			break;
		case 25://tencenthwyy
			url = "http://www.gameupdates.example/version/version_tencenthwyy.xml";
			break;
		case 26://tencentsjjl
			url = "http://www.gameupdates.example/version/version_tencentsjjl.xml";
			break;
		case 27://tencenthtc
			url = "http://www.gameupdates.example/version/version_tencenthtc.xml";
			break;
		case 28://tencentqlf
			url = "http://www.gameupdates.example/version/version_tencentqlf.xml";
			break;
		case 29://美图
			url = "http://www.gameupdates.example/version/version_meitu.xml";
			break;
		case 30: // muzhiwan
			url = "http://www.gameupdates.example/version/version_muzhiwan.xml";
			break;
		case 31: // 机锋市场
			url = "http://www.gameupdates.example/version/version_jifeng.xml";
			break;
		case 32: // 金立
			url = "http://www.gameupdates.example/version/version_jinli.xml";
			break;
		case 33: // 木蚂蚁
			url = "http://www.gameupdates.example/version/version_mumayi.xml";
			break;
		case 34: // 豌豆荚
			url = "http://www.gameupdates.example/version/version_wdj.xml";
			break;
		case 35: // coolpad
			url = "http://www.gameupdates.example/version/version_coolpad.xml";
			break;
		case 36: 
			url = "http://www.gameupdates.example/version/version_vivo.xml";
			break;
		case 37:  //乐视游戏中心
			url = "http://www.gameupdates.example/version/version_leshi.xml";
			break;
		case 38://sougoullq
			url = "http://www.gameupdates.example/version/version_sougoullq.xml";
			break;
		case 39://sougousjzs
			url = "http://www.gameupdates.example/version/version_sougousjzs.xml";
			break;
		case 40://sougousrf
			url = "http://www.gameupdates.example/version/version_sougousrf.xml";
			break;
		case 41://sougouss
			url = "http://www.gameupdates.example/version/version_sougouss.xml";
			break;
		case 42://sougouyx
			url = "http://www.gameupdates.example/version/version_sougouyx.xml";
			break;
		case 43://google
			url = "http://www.gameupdates.example/version/version_google.xml";
			break;				
		case 44: // dianyou
			url = "http://www.gameupdates.example/version/version_dianyou.xml";
			break;
		case 45:
			url = "http://www.gameupdates.example/version/version.xml";
			break;
		case 46://tencentqqgj
			url = "http://www.gameupdates.example/version/version_tencentqqgj.xml";
			break;
		case 47://tencentqqdt
			url = "http://www.gameupdates.example/version/version_tencentqqdt.xml";
			break;
		case 49:// samsung
			url = "http://www.gameupdates.example/version/version_samsung.xml";
			break;
		case 50:// 海信
			url = "http://www.gameupdates.example/version/version_haixin.xml";
			break;
		case 99:
			url = "http://www.gameupdates.example/version/version_test.xml";
			break;
		case 399://海外 测试
			url = "http://203.0.113.10/version_overseastest.xml";
			break;
		default:
			// 300 及以上的渠道使用海外服务器
			if(id < 300)
				url = "http://www.gameupdates.example/version/version.xml";
			else
				url = "http://203.0.113.10/version.xml";
			break;
		}
		return url;
	}
	
	/* 检测软件更新 */
	public void checkUpdate() {
		Log.d("appplay.ap", "kecheckUpdate");
		// Networking runs on a new thread because Android forbids it on the main thread;
		// onShowUpdateFrame is therefore also called off the main thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					/**
					 * 解析从服务器端返回来的xml文件
					 * 返回一个HashMap<String,String> 其中包括 版本信息
					 */
					String urlStr = getUrl();
					Log.i("appplay.ap", "keUrl = " + urlStr);
					URL url = new URL(urlStr);
					if(url == null)
					{
						Log.d("appplay.ap", "ke11111url is null");
					}
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					if(conn == null)
					{
						Log.d("appplay.ap", "ke11111conn is null");
					}
					// Only the connect wait is limited to five seconds; no read timeout is set.
					conn.setConnectTimeout(5 * 1000);
					InputStream inStream = conn.getInputStream();
					if(inStream == null)
					{
						Log.d("appplay.ap", "ke11111inStream is null");
					}
					// 获取xml文件
					ParseXmlService service = new ParseXmlService();
					try {
						mHashMap = service.parseXml(inStream);
						Log.d("appplay.ap", "kekeke get mHashMap_________");
						if (null != mHashMap) {
							serviceVersion = Integer.parseInt(mHashMap.get("versioncode"));
							localVersion = getVersionCode(mContext);
							Log.d("appplay.ap", "kemHashMap is serviceVersion:" + serviceVersion +"__localVersion:"+localVersion);
							// 版本判断
							if (localVersion>0 && serviceVersion > localVersion) {
								Log.i("appplay.ap", "kekekeUpdateUpdate");
								String content = mHashMap.get("updateContent");
								int forceUpdate = 0;
								if(mHashMap.containsKey("forceupdate"))
								{
									Log.i("appplay.ap", "{"+mHashMap.get("forceupdate")+"}");
									// A missing entry leaves forceUpdate at 0 for the callback.
									forceUpdate = Integer.parseInt(mHashMap.get("forceupdate"));
									if(forceUpdate>0)
									{
										mIsForceUpdate =true;
									}
									else
									{
										mIsForceUpdate = false;
									}
								}
								// 显示提示内容
								Log.d("appplay.ap", "kekekekeshowUpdateDialog:"+ content);
								onShowUpdateFrame(content,1,serviceVersion,forceUpdate);
							} else {							    
								// Integer.parseInt throws when the entry is missing or not
								// numeric, and the inner catch then ends all handling of this map,
								// including the Params step below.
								int noticeCode = Integer.parseInt(mHashMap.get("noticeCode"));
								if(noticeCode >= 1 ){
								    Log.d("appplay.ap", "kekekeke____showNoticeDialog");
								    String content = mHashMap.get("noticeContent");
								    // For notices the version argument carries the notice code
								    // instead of a version.
								    onShowUpdateFrame(content,2,noticeCode,0); 
								}
								if (mHashMap.containsKey("briefSwitch") && mHashMap.containsKey("noticeBrief")) {
								    int briefSwitch = Integer.parseInt(mHashMap.get("briefSwitch"));
								    Log.d("appplay.ap", "kekekeke____briefSwitch:"+briefSwitch);
								    if(briefSwitch == 1) {
							            String content = mHashMap.get("noticeBrief");
							            Log.d("appplay.ap", "kekekeke____showNoticeBrief:"+content.trim());
							            onShowUpdateFrame(content,4,0,0); 
								    }
								}
							}
						    // Checked after either branch, so Params can be delivered together
						    // with an update or a notice.
						    if(mHashMap.containsKey("Params"))
						    {

								Log.d("appplay.ap","kekeke mHashMap Params"+ mHashMap.get("Params"));
						    	onShowUpdateFrame(mHashMap.get("Params"), 3,0,0);
						    }
						} else {
							Log.d("appplay.ap", "kemHashMap is null_________");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					inStream.close();
					conn.disconnect();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (ProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Runs after every check, including ones where the download of the version file
				// failed with an I/O error.
				DoDataTransfer();
			}
		}).start();

	}

	/**
	 * Code 1 is an update offer with its version and force flag, 2 a notice with its code, 3 the
	 * Params string and 4 a short notice text.
	 */
	abstract void onShowUpdateFrame(String content, int code, int version,int forceUpdate);
	// 外部接口让主Activity调用
	public void StartUpdateaa() {
		Log.d("appplay.lib", "keke Updatemanager_StartUpdate11111");
		// Builds a dialog, so call it on the UI thread, and only after checkUpdate has filled
		// mHashMap, whose "url" and "name" entries the download uses.
		showDownloadDialog();
	}

	/* 获取当前版本号 */
	private int getVersionCode(Context context) {
		// Returns 0 when the package lookup fails.
		int i = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageManager pm = context.getPackageManager();    
			PackageInfo packageInfo= pm.getPackageInfo(context.getPackageName(),0);      
			i=packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}


	/* 显示通知对话框 */
	public void showNoticeDialog() {
		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件更新");
		builder.setMessage("检测到新版本，立即更新吗");
		// Not cancellable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		// 更新
		builder.setPositiveButton("更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 显示下载对话框
						dialog.dismiss();
						showDownloadDialog();
					}
				});
		// 稍后更新
		builder.setNegativeButton("稍后更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}
	

	/* 显示下载对话框 */
	private void showDownloadDialog() 
	{
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("更新");
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(mContext);
        // The inflated progress views are kept in fields so mHandler can update them while the
        // dialog is open.
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        mTextview = v.findViewById(R.id.textView);

        builder.setCancelable(false);
        builder.setView(v);
		// 取消更新，强制更新时不提供
        if(! mIsForceUpdate )
        {
			// Without this button a forced update cannot be stopped from the dialog.
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// 设置取消状态
							cancelUpdate = true;
						}
					});
        }
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// 下载文件
		downloadApk();
	}
	
	
	/* 下载apk文件 */
	private void downloadApk() {
		// Reset before the thread starts so a cancel from an earlier download does not stop this
		// one at once.
		cancelUpdate = false;
		// 启动新线程下载软件
		new DownloadApkThread().start();
	}

	/**
	 * 下载文件线程
	 *
	 */
	private class DownloadApkThread extends Thread {
		@Override
		public void run() {
			// When external storage is not mounted nothing is fetched and the thread goes straight
			// to dismissing the dialog.
			try {
				// 判断SD卡是否已挂载
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Log.d("appplay.ap", "downloadApk");
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					mSavePath = sdpath + "download";
					
					if (null == mHashMap) {
						Log.d("appplay.ap", "mHashMap is null:");
					}
					Log.d("appplay.ap", "getdownloadApkUrl:"+mHashMap.get("url"));
					URL url = new URL(mHashMap.get("url"));
					// 创建连接
					Log.d("appplay.ap", "getdownloadApkConn");
					HttpURLConnection conn =(HttpURLConnection)url.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();
					Log.d("appplay.ap", "getdownloadApkmSavePath");
					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						// mkdir creates only the last level, which is enough because the storage
						// root already exists.
						file.mkdir();
					}
					Log.d("appplay.ap", "getdownloadApkmapkFile:"+mHashMap.get("name"));
					// 只取名字部分，使安装包留在下载目录内
					File apkFile = new File(mSavePath, new File(mHashMap.get("name")).getName());
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					try {
						// read returns -1 at end of stream; Math.max keeps that from lowering
						// count. Example: 512000 of 1024000 bytes gives progress 50.
						do {
							int numread = is.read(buf);
							count += Math.max(numread, 0);
							// 计算进度条位置
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							mHandler.sendEmptyMessage(DOWNLOAD);
							// The finish message is sent only at end of stream; a cancel leaves
							// the loop without it, so nothing is installed.
							if (numread <= 0) {
								// 下载完成
								mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
								break;
							}
							// 写入文件
							fos.write(buf, 0, numread);
						} while (!cancelUpdate);// 点击取消就停止下载.
					} finally {
						// Both streams close on every exit from the loop, including exceptions
						// during read or write.
						fos.close();
						is.close();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 取消下载对话框显示
			mDownloadDialog.dismiss();
		}
	};

	/* 
	 * 处理更新进度条、安装软件和显示通知对话框.
	 */
	private Handler mHandler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that constructs this object,
		// so construction must happen on a thread with a Looper, normally the main one. It reads
		// progress, which the download thread writes.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 设置进度条位置
				String title = progress + "%";
				Log.d("appplay.ap", "mBuildesettitle:"+ title);
				mTextview.setText(title);			
				mProgress.setProgress(progress);
				break;
			// Opens the confirmation dialog, whose positive button starts the download.
			case UPDATE_SHOW:
				showNoticeDialog();
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 安装APK文件.
	 */
	private void installApk() {
		// Rebuilds the path the same way as the download thread, so the saved file is found.
		File apkfile = new File(mSavePath, new File(mHashMap.get("name")).getName());
		if (!apkfile.exists()) {
			return;
		}
		// 只安装与本应用签名相同的安装包
		PackageManager pm = mContext.getPackageManager();
		// Returns null when the file cannot be parsed as a package, which the next check rejects.
		PackageInfo apkInfo = pm.getPackageArchiveInfo(apkfile.toString(), PackageManager.GET_SIGNATURES);
		try {
			PackageInfo ownInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element and in order; any
			// difference stops the install silently.
			if (apkInfo == null || !Arrays.equals(ownInfo.signatures, apkInfo.signatures)) {
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Hands the package to the system installer through a view intent with the package archive
		// MIME type.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

	/**
	 * The context is used for dialogs, package lookups and starting the installer, so it should be
	 * an Activity able to show dialogs.
	 */
	public UpdateManagerBase(Context context) {
		this.mContext = context;
	}
}
