/*
 * Game host activity whose static methods reach the most recently constructed instance through one
 * static field, giving callers browser launch, sharing, package lookup, screen DPI, UUIDs, image
 * picking, QR scanning, SMS composing and contact reading. Image picking spans several calls:
 * ShowImagePicker stores the target path and crop settings in static fields and launches the
 * gallery or camera, then onActivityResult routes by request code, optionally through cropImage,
 * to OnImagePicked or OnImagePickedByBitmap. Those two write a PNG to the target path and report a
 * status through CommonNatives.OnImagePicked. QueryContactPersons fills a static list that the two
 * contact getters index, so it must run first. DoSetPackageName chooses the data directory between
 * internal and external storage.
 */
package org.syvirex.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.zxing.client.android.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class GameBaseActivity extends Activity {

	/**
	 * Set in the constructor, so it holds the last instance created; every static entry point
	 * dereferences it and needs an instance to exist.
	 */
	public static GameBaseActivity sBaseActivity = null;

	OnlineShare onlineShare;

	public GameBaseActivity() {
		sBaseActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// _StartOnlineShare uses this field, so sharing before onCreate would find it still null.
		onlineShare = new OnlineShare(this);
		onlineShare.ShareInit();
	}

	// Opens the given page in an external browser.
	public static void BrowserShowWebpage(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// Any Throwable, such as a malformed URI or an ActivityNotFoundException when no app
			// handles the intent, is logged and swallowed, and the caller gets no result.
			sBaseActivity.startActivity(intent);
		} catch (Throwable e) {
			Log.e("appplay.lib", "BrowserShowWebpage failed", e);
		}
	}

	/**
	 * Defaults to 1 when the "apiid" metadata is absent; Integer.parseInt throws
	 * NumberFormatException for non-numeric text, which is not caught here.
	 */
	public static int _GetGameApiId() {
		int apiId = 1;
		String msg = AppPlayMetaData.GetMetaData(sBaseActivity, "apiid");
		if (msg != null) {
			apiId = Integer.parseInt(msg);
		}
		Log.d("appplay.lib", "apiId " + apiId);
		return apiId;
	}

	public static void StartOnlineShare(String imgpath, String url) {
		sBaseActivity._StartOnlineShare(imgpath, url);
	}

	void _StartOnlineShare(String imgpath, String url) {
		Log.i("guan", "StartOnlineShare: '" + imgpath + "', '" + url + "'");

		// The image path takes priority: when both are non-empty only the image is shared, and
		// when both are null or empty nothing happens.
		if (imgpath != null && imgpath.length() != 0) {
			onlineShare.ShareImage(imgpath);
		} else if (url != null && url.length() != 0) {
			onlineShare.ShareUrl(url);
		}
	}

	public static boolean IsAppExist(String pkgname) {
		return sBaseActivity._IsAppExist(pkgname);
	}

	public boolean _IsAppExist(String pkgname) {
		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// catching it leaves packageInfo null, so the result is false.
			packageInfo = getPackageManager().getPackageInfo(pkgname, 0);
		} catch (NameNotFoundException e) { }
		return packageInfo != null;
	}

	public static float GetScreenDpi() {
		return sBaseActivity._GetScreenDpi();
	}

	public static String GenerateUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 获取机器的屏幕DPI
	 */
	float _GetScreenDpi() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Log.d("guan", "densityDpi = " + dm.densityDpi);
		Log.d("guan", "xdpi = " + dm.xdpi);
		Log.d("guan", "ydpi = " + dm.ydpi);
		Log.d("guan", "avgdpi = " + (dm.xdpi + dm.ydpi) * 0.5f);

		// Mean of the horizontal and vertical physical DPI, for example xdpi 400 and ydpi 420 give
		// 410; densityDpi is only logged.
		return (dm.xdpi + dm.ydpi) * 0.5f;
	}

	/**
	 * Filled by DoSetPackageName; OnImagePickedByBitmap later builds its photo directory under
	 * msPackageDataDir.
	 */
	protected static String msPackageName;
	protected static String msPkgSourcePath;
	protected static String msPackageDataDir;

	/**
	 * Starts with msPackageDataDir set to the internal data directory and changes it only in the
	 * branch where no internal "data" subdirectory exists.
	 */
	protected void DoSetPackageName() {
		msPackageName = getApplication().getPackageName();
		PackageManager packMgmr = getApplication().getPackageManager();
		ApplicationInfo appInfo;
		try {
			appInfo = packMgmr.getApplicationInfo(msPackageName, 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// Failing to look up this app's own package is treated as fatal.
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		msPkgSourcePath = appInfo.sourceDir;
		msPackageDataDir = appInfo.dataDir;

		Log.i("guan", "old dir = " + (new File(appInfo.dataDir)).getAbsolutePath());

		File olddatapath = new File(appInfo.dataDir + "/data");
		File extpath = Environment.getExternalStoragePublicDirectory("miniplay/" + msPackageName);
		if (olddatapath.exists()) {
			Log.d("appplay.lib", olddatapath.getAbsolutePath() + " exists");
			if (extpath.exists()) {
				// An external directory that carries the unsuccessful mark file is deleted, so the
				// check below treats it as missing and may request a fresh transfer.
				File unsuccessfulMarkFile = new File(extpath.getAbsolutePath() + "/" + UpdateManagerBase.unsuccessfulMarkFileName);
				if (unsuccessfulMarkFile.exists()) {
					Log.i("guan", "found dir " + extpath.getAbsolutePath() + " but has unsuccessful mark.");
					// The extpath is invalid, delete it.
					FileUtils.delete(extpath);
				}
			}

			if (!extpath.exists()) {
				// Check there's enough space.
				File srcDir = new File(appInfo.dataDir);
				long srcDirSize = FileUtils.getSize(srcDir);
				long freeSpace = FileUtils.getExternalStorageFreeSpace();
				Log.i("guan", "transfer check: free=" + freeSpace + ", required=" + srcDirSize + " + 5242880");
				// Free space must exceed the whole internal data directory plus 5242880 bytes (5
				// MiB); for example 20,000,000 bytes of data need more than 25,242,880 bytes free.
				if (freeSpace > srcDirSize + 5242880L) {
					Log.i("guan", "can transfer");

					// Only records source, destination and state 1 in UpdateManagerBase; this
					// method copies nothing and leaves msPackageDataDir internal.
					UpdateManagerBase.transferSrcDir = srcDir.getAbsolutePath();
					UpdateManagerBase.transferDstDir = extpath.getAbsolutePath();
					UpdateManagerBase.transferState = 1;
				} else {
					Log.i("guan", "can not transfer: not enough space");
				}
			}
		} else {
			boolean direxist = extpath.exists();
			// We didn't try transfer from old data dir, try use extpath directly.
			if (direxist || !direxist && extpath.mkdirs() && extpath.getUsableSpace() > 5242880L) {
				msPackageDataDir = extpath.getAbsolutePath();
			}
		}

		Log.i("guan", "new dir = "
				+ Environment.getExternalStoragePublicDirectory("miniplay/" + msPackageName).getAbsolutePath());

		Log.i("guan", "msPackageDataDir = " + msPackageDataDir);
	}

	// 1.Album 2.Camera
	static String s_imagePickerImagePath = null;
	private final static int PHOTO_REQUEST_GALLERY = 123;
	private final static int SELECT_CAMERA = 124;
	private final static int CROP_PHOTO = 125;
	private static File tempFile;
	private static Uri mTempImageUri;
	private static boolean mCrop;
	private static int mCropX,mCropY;

	/**
	 * Type 1 opens the gallery and type 2 the camera; any other type launches nothing yet still
	 * returns true. The static fields carry the request across to onActivityResult.
	 */
	public static boolean ShowImagePicker(String targetPath, int type, boolean crop, int cropX, int cropY) {
		Log.i("kekeke", "@ShowImagePicker: " + targetPath);
		s_imagePickerImagePath = targetPath;
		mCrop = crop;
		mCropX = cropX;
		mCropY = cropY;
		// The temp file sits at the external storage root and is recreated empty on each call;
		// camera and crop output is written into it through mTempImageUri. An IOException reports
		// -4005 and returns false.
		tempFile = new File(Environment.getExternalStorageDirectory(),"tempImage.jpg");
		try {
			if (tempFile.exists()) {
				tempFile.delete();
			}
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			CommonNatives.OnImagePicked(-4005);
			/*代表路径错误*/
			return false;
		}
		mTempImageUri = Uri.fromFile(tempFile);
		if(type == 1){
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			sBaseActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		} else if(type == 2){
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempImageUri);
			sBaseActivity.startActivityForResult(intent, SELECT_CAMERA);
		}
		return true;
	}

	/**
	 * Resolves the content URI to a file path through the DATA column, then decodes and rewrites
	 * the image as PNG. Success reports 0; an exception while opening or compressing, including a
	 * null bitmap, reports -4002; a close failure reports -4003; a failed query or cursor reaches
	 * the outer catch and reports -4001.
	 */
	void OnImagePicked(Uri intentData) {
		Log.i("guan", "@OnImagePicked: " + intentData.toString());

		int ret = -1;
		try {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(intentData, filePathColumn, null, null, null);
			String picturePath;
			try {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
			} finally {
				cursor.close();
			}

			Log.i("guan", "picturePath = '" + picturePath + "'");

			Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(s_imagePickerImagePath);
				// PNG is lossless, so the quality value 100 does not change the output.
				bitmap.compress(CompressFormat.PNG, 100, outStream);
				ret = 0;
				CommonNatives.OnImagePicked(ret);
			} catch (Exception e) {
				e.printStackTrace();
				CommonNatives.OnImagePicked(-4002);
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						CommonNatives.OnImagePicked(-4003);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonNatives.OnImagePicked(-4001);
		}
	}

	/**
	 * Writes the bitmap as PNG to s_imagePickerImagePath after deleting any existing file there.
	 * Reports 0 on success, -4004 when compress returns false, -4002 when opening fails or the
	 * bitmap is null, and -4001 for failures outside the inner try.
	 */
	void OnImagePickedByBitmap(Bitmap bitmap) {
		Log.i("kekeke", "@OnImagePickedByBitmap:"+msPackageDataDir);
		int ret = -1;
		FileOutputStream outStream = null;
		try {
			File dirfile=new File(msPackageDataDir+"/data/http/photo");
			if(!dirfile.exists())
				dirfile.mkdir();
			File file=new File(s_imagePickerImagePath);
			if(file.exists())
				file.delete();
			try {

				Log.i("kekeke", "@OnImagePickedByBitmap new FileOutputStream");
				outStream = new FileOutputStream(file);
				Log.i("kekeke", "@OnImagePickedByBitmap new end");
				if(bitmap.compress(CompressFormat.PNG, 100, outStream)){
					outStream.flush();
					// The finally block closes the stream again; closing an already closed stream
					// has no effect.
					outStream.close();
					Log.i("kekeke", "@OnImagePickedByBitmap compress end");
					ret = 0;
					CommonNatives.OnImagePicked(ret);
				}else{
					CommonNatives.OnImagePicked(-4004);
				}

			} catch (Exception e) {
				e.printStackTrace();
				CommonNatives.OnImagePicked(-4002);
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						CommonNatives.OnImagePicked(-4003);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonNatives.OnImagePicked(-4001);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("kekeke", "onActivityResult resultCode:"+resultCode+" requestCode:"+requestCode);
		// A cancel reports nothing back to native code.
		if(resultCode==RESULT_CANCELED){
			return;
		}else if(requestCode == PHOTO_REQUEST_GALLERY) {
			// A gallery result with no data intent reports nothing.
			if (data != null) {
				Uri selectedImage = data.getData();
				Log.i("guan", "selectedImage = " + selectedImage);
				if(mCrop)
					cropImage(selectedImage);
				else
					OnImagePicked(data.getData());
			}
		}else if(requestCode == SELECT_CAMERA){
			// With cropping, the full-size image that the camera wrote to mTempImageUri is sent to
			// the cropper. Without it, the "data" extra bitmap from the result is used, or the image
			// in the temp file when the camera returns none, as it may when given an output file.
			if(mCrop)
				cropImage(mTempImageUri);
			else{
				Bundle extras = data == null ? null : data.getExtras();
				Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
				if(bitmap == null){
					bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
				}
				OnImagePickedByBitmap(bitmap);
			}
		}else if(requestCode ==CROP_PHOTO){
			// The crop activity wrote its output into the temp file through EXTRA_OUTPUT; when
			// that decodes to null, the failure is only logged and no status is reported.
			Bitmap bm = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
			if(bm!=null){
				OnImagePickedByBitmap(bm);
			}else{
				Log.i("kekeke", "CROP_PHOTO bitmap is null");
			}
		}
	}
	/**
	 * Asks the system crop activity for a crop whose aspect ratio and output size both come from
	 * mCropX and mCropY, for example 200 and 200 give a 200x200 square. Because return-data is
	 * false, the result is read from the temp file in the CROP_PHOTO branch. If launching throws,
	 * the exception is only logged and no status is reported.
	 */
	private void cropImage(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent

			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");//设置可裁剪
			intent.putExtra("aspectX", mCropX);//X方向上的比例
			intent.putExtra("aspectY",  mCropY);//Y方向上的比例
			intent.putExtra("outputX", mCropX);//裁剪区的宽
			intent.putExtra("outputY", mCropY);//裁剪区的高
			intent.putExtra("scale", true);//是否保留比例
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempImageUri);
			startActivityForResult(intent, CROP_PHOTO);
		} catch (Exception e) {
			Log.i("kekeke", "cropImage fail");
		}
	}

	public static boolean ShowCameraQRScanner() {
		// The scanner's result is not read here, and the method returns true once the activity is
		// started.
		Intent myIntent = new Intent(sBaseActivity, CaptureActivity.class);
		sBaseActivity.startActivity(myIntent);
		return true;
	}

	public static boolean SendTextMessage(String phoneNumber, String message) {
	        try {
	        	Log.i("guan", "SendTextMessage: '" + phoneNumber + "', '" + message + "'");

	        	// Opens an SMS composer with recipient and body filled in; the user sends the
	        	// message. False is returned only when starting the activity throws.
	        	Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
	        	sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
	        	sendIntent.putExtra("sms_body", message);

	        	sBaseActivity.startActivity(sendIntent);

	            return true;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return false;
	    }

	public static class ContactPerson {
		public String name;
		public String phone;
	}

	/**
	 * Null until the first QueryContactPersons call; each successful query replaces it. An
	 * exception thrown before the replacement keeps the previous list.
	 */
	static ArrayList<ContactPerson> contactPersons = null;

	public static int QueryContactPersons() {
		try {
			Log.i("guan", "QueryContactPersons");
			
	        ContentResolver resolver = sBaseActivity.getContentResolver();
	        
	        ArrayList<ContactPerson> cps = new ArrayList<ContactPerson>();
	        
	        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,    null, null, null, null);
	        if(phoneCursor != null){
			try {
			        while(phoneCursor.moveToNext()){
			            //得到手机号码
			            int nameIndex = phoneCursor.getColumnIndex(Phone.DISPLAY_NAME);
			            String name = phoneCursor.getString(nameIndex);
		            
			            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
		            
			            if(!TextUtils.isEmpty(phoneNumber)){
			                ContactPerson cp = new ContactPerson();
			                cp.name = name;
			                cp.phone = phoneNumber;
			                cps.add(cp);
			            }
			        }
			} finally {
			        phoneCursor.close();
			}
	        }
	        // 接下来是读取SIM卡的内容。SIM卡是作为content://icc/adn来保存和显示的，具体代码如下：
	        
	        Uri uri = Uri.parse("content://icc/adn");
	        
	        phoneCursor = resolver.query(uri,  null, null, null, null);
	        if(phoneCursor != null){
			try {
			        while(phoneCursor.moveToNext()){
			        	String name = phoneCursor.getString(phoneCursor.getColumnIndex("name")); //手机联系人的名字
			        	String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("number"));//手机联系人号码
			            if(!TextUtils.isEmpty(phoneNumber)){
			                ContactPerson cp = new ContactPerson();
			                cp.name = name;
			                cp.phone = phoneNumber;
			                cps.add(cp);
			            }
			        }
			} finally {
			        phoneCursor.close();
			}
	        }
	        
	        contactPersons = new ArrayList<ContactPerson>();
	        for (int i = 0; i < cps.size(); i++) {
        		ContactPerson cp = cps.get(i);
		        				
				boolean canadd = true;
				// A candidate is dropped when a kept entry has the same name, with two nulls
				// counting as equal, and the identical number string. For example "Ann"/5551234
				// from both phone and SIM keeps one entry, while "555 1234" and "5551234" both
				// stay.
				for (int j = 0; j < contactPersons.size(); j++) {
	        		ContactPerson cp2 = contactPersons.get(j);
	        		if (TextUtils.equals(cp.name, cp2.name) && cp.phone.equals(cp2.phone)) {
	        			canadd = false;
	        		}
	        	}
				if (canadd) {
					Log.i("guan", "cp: " + cp.name + " = " + cp.phone);
					contactPersons.add(cp);
				}
	        }
	        
	        return contactPersons.size();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * i must lie in 0 to one less than the count QueryContactPersons returned; otherwise get
	 * throws IndexOutOfBoundsException, and calling before any query throws NullPointerException.
	 */
	public static String GetContactPersonName(int i) {
		return contactPersons.get(i).name;
	}

	public static String GetContactPersonPhone(int i) {
		return contactPersons.get(i).phone;
	}

	// 获取权限
	static boolean CheckHasPermission(int typeOfPermission) {
		// Returns true for every typeOfPermission without checking anything.
		return true;
	}
}
