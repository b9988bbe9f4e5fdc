/*
 * Splash screen: once every listed permission is granted, it refreshes the token, checks the app
 * version and loads home data, then moves on to the guide, a start-page ad or MainActivity.
 * Control passes through presenter callbacks in order. onPermissionsChecked starts the timer and
 * calls refreshToken, tokenRefreshed asks for the version check, and loadVersionDone either offers
 * or forces an APK download or calls markLoadDone. markLoadDone requests the home list, whose
 * callback sets isLoadDone. A timer thread polls isLoadDone and hasUploadApp and calls
 * gotoMainActivity, which reads homeData and stored preference keys to choose the next screen.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.FileUtils;
import com.common.utils.NetUtil;
import com.common.utils.TimeUtil;
import com.igexin.sdk.PushManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.AppVersionManage;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.module.common.persenter.LogoPresenter;
import com.norleria.userapp.module.common.view.LogoView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.SpUtil;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.views.UpdateProgressDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

@ActivityFragmentInject(contentViewId = R.layout.act_logo)
public class LogoAct extends BaseActivity<LogoPresenter> implements LogoView, MultiplePermissionsListener {
	/**
	 * Requested together through Dexter; if any one is denied, the loading flow never starts.
	 */
	List<String> pList=new ArrayList<String>();
	@Bind(R.id.iv_img)
	ImageView iv_img;
	/**
	 * Kept so the download error handler can tell an optional update from a forced one and retry
	 * with the same link.
	 */
	private AppVersionManage versionData;
	/**
	 * Guards markLoadDone so the home list is requested at most once, even when several paths call
	 * it.
	 */
	private boolean isAlreadyloadHome=false;
	/**
	 * Set only when the home response holds at least one start-page ad; gotoMainActivity checks it
	 * before considering the ad screen.
	 */
	private boolean hasAdvertisement=false;
	/**
	 * True once an update is offered or has failed to download; while true it turns off the
	 * timer's 10 second fallback jump.
	 */
	private boolean hasUploadApp = false;
	/**
	 * The last home response, handed on to the next activity; it stays null when offline, when the
	 * response was null or when the request was skipped.
	 */
	private HomeClassifyReponse homeData;
	private UpdateProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// timer is still null if permissions were not all granted, because only
		// onPermissionsChecked starts it.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initView() {
		mPresenter = new LogoPresenter(this);
		MobclickAgent.enableEncrypt(true);
		pList.add("android.permission.CAMERA");
		pList.add("android.permission.ACCESS_FINE_LOCATION");
		pList.add("android.permission.ACCESS_COARSE_LOCATION");
		pList.add("android.permission.READ_EXTERNAL_STORAGE");
		pList.add("android.permission.WRITE_EXTERNAL_STORAGE");
		pList.add("android.permission.CALL_PHONE");
		pList.add("android.permission.READ_PHONE_STATE");

		Dexter.initialize(CustomerApplication.getInstance());
		// The result arrives in onPermissionsChecked, since this activity is the
		// MultiplePermissionsListener passed here.
		Dexter.checkPermissions(this,pList);

		KLog.init(false);
		SDKInitializer.initialize(CustomerApplication.getInstance());
		MobclickAgent.setDebugMode(false);

		// On the matched manufacturer, MiPushClient registers only from the main process; every
		// other device initializes PushManager.
		if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
			if (shouldInit()) {
				MiPushClient.registerPush(CustomerApplication.getInstance(), getString(R.string.mi_push_appid), getString(R.string.mi_push_key));
			}
		} else {
			PushManager.getInstance().initialize(CustomerApplication.getInstance());
		}
	}

	/**
	 * time is when the timer started and c_time is the latest tick; their difference decides when
	 * the timer jumps.
	 */
	long time;
	long c_time;
	private Timer timer;

	/**
	 * Ticks every 500 ms on a Timer thread, starting immediately, so gotoMainActivity runs on that
	 * thread. Example: if loading finishes at 1.2 s, the jump happens on the first tick after 3000
	 * ms have passed, about 3.5 s. If loading never finishes and no update is pending, the first
	 * tick after 10000 ms jumps anyway.
	 */
	private void iniTimer() {
		time = System.currentTimeMillis();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				c_time = System.currentTimeMillis();
				//3秒后如果加载完成就跳转，10秒后未在升级则直接跳转
				if (c_time - time>3000 && isLoadDone) {
					gotoMainActivity();
 				} else if (c_time-time > 10000 && !hasUploadApp){
					gotoMainActivity();
				}
			}
		}, 0, 500);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onClickBackFinishBefore() {
	}

	@Override
	public void tokenRefreshed(Token data) {
		// The version check starts only after the token refresh reports back, and sends the
		// installed versionName.
		mPresenter.appVersionManage(getVersion(baseActivity));
	}

	@Override
	public void loadVersionDone(AppVersionManage data) {
		// A null response is treated the same as "no update".
		if (data == null) {
			markLoadDone();
		} else {
			versionData = data;
			// Any non-zero is_update counts as a pending update, so the timer's 10 second fallback
			// cannot skip the dialog.
			hasUploadApp = data.getIs_update() != 0;
			switch (data.getIs_update()) {
				case 0:    //不升级
					markLoadDone();
					break;
				case 1: {    //选择升级
					// Optional update: the first button continues loading through markLoadDone,
					// and the second dismisses the dialog and downloads data.getLinks().
					DialogHelper.show2btnDialog(baseActivity, data.getRemark(), "取消", "更新", false, new DialogHelper.DialogOnclickCallback() {
						@Override
						public void onButtonClick(Dialog dialog) {
							dialog.dismiss();
							markLoadDone();
						}
					}, new DialogHelper.DialogOnclickCallback() {
						@Override
						public void onButtonClick(Dialog dialog) {
							dialog.dismiss();
							downloadApk(data.getLinks());
						}
					});
				}
				break;
				case 2: {    //强制升级
					// Forced update: the only ways out are finishing the activity or downloading.
					DialogHelper.show2btnDialog(baseActivity, data.getRemark(), "退出", "更新", false, new DialogHelper.DialogOnclickCallback() {
						@Override
						public void onButtonClick(Dialog dialog) {
							dialog.dismiss();
							finish();
						}
					}, new DialogHelper.DialogOnclickCallback() {
						@Override
						public void onButtonClick(Dialog dialog) {
							dialog.dismiss();
							downloadApk(data.getLinks());
						}
					});
				}
				break;
			}
		}
	}

	@Override
	public void loadHomeClassifyListSuccess(HomeClassifyReponse data) {
		homeData=data;
		if (data!=null){
			// An ad counts only when ad_list and start_page exist and start_page is non-empty;
			// only the first entry is used.
			if (data.getAd_list()!=null&&data.getAd_list().getStart_page()!=null&&data.getAd_list().getStart_page().size()>0){
				hasAdvertisement = true;
				String imgUrl=data.getAd_list().getStart_page().get(0).getShow_img();//获取图片地址
				//判断图片地址和之前的是否一样
				String url = SpUtil.readString("pop_advertisement_url");
				// A URL that differs from the stored one is loaded into iv_img first. isLoadDone
				// becomes true whether Glide succeeds or fails, so a broken image never holds up
				// the timer.
				if (!imgUrl.equals(url)){
					GlideUtil.loadImageViewTarget(baseActivity,imgUrl,iv_img, new GlideUtil.LoadImageCallBack() {
						@Override
						public void successed(GlideDrawable resource) {
							isLoadDone = true;
						}

						@Override
						public void faild() {
							isLoadDone = true;
						}
					});
				}else {
					isLoadDone = true;
				}
			}else {
				hasAdvertisement = false;
				isLoadDone = true;
			}
		}else {
			hasAdvertisement = false;
			isLoadDone = true;
		}
	}
	/**
	 * Set by the loading callbacks and read by the timer thread; the 3 second jump waits for it.
	 */
	boolean isLoadDone = false;

	public void gotoMainActivity() {
		// Stops further ticks, so the jump is taken once.
		timer.cancel();

		//判断是否展示过引导页，跳转引导、广告或者首页
		if (!SpUtil.readBoolean("hasGuide_4.0")){
			Intent intent = new Intent(baseActivity,GuideActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			finish();
		}else {
			boolean isPop = false;
			//判断是否需要展示广告
			if (hasAdvertisement){
				//首页有广告，判断本地一次请求是否展示过该广告
				                                // 获取SharedPreferences保存的时间节点
				String day = SpUtil.readString("pop_advertisement_day");
				String url = SpUtil.readString("pop_advertisement_url");
				if (homeData.getAd_list().getStart_page().get(0).getShow_img().equals(url)){
					//相等，则对比时间，是否为当天
					String nowDay = TimeUtil.getDay2(System.currentTimeMillis());
					if(!nowDay.equals(day)){
						isPop = true;
					}else {
						isPop = false;
					}
				}else {
					//不相等，则展示开机广告
					isPop = true;
				}
			}
			// homeData is non-null here, because isPop can only become true when hasAdvertisement
			// was set from a non-null response. Day and URL are stored after launching the ad
			// screen.
			if (isPop){
				Intent adIntent = new Intent(baseActivity,StartAdvertimentActivity.class);
				adIntent.putExtra("homeData", homeData);
				baseActivity.startActivity(adIntent);
				finish();
				SpUtil.writeString("pop_advertisement_day", TimeUtil.getDay2(System.currentTimeMillis()));
				SpUtil.writeString("pop_advertisement_url",homeData.getAd_list().getStart_page().get(0).getShow_img());
			}else {
				Intent faceIntent = new Intent(baseActivity,MainActivity.class);
				// homeData is null when the home list was never received, for example when offline
				// or after a timeout.
				if (homeData!=null){
					faceIntent.putExtra("homeData", homeData);
				}
				startActivity(faceIntent);
				overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
				finish();
			}
 		}
	}

	/**
	 * Runs after the version decision. If the guide has not been shown, it marks loading done at
	 * once without a home request; otherwise the home list callback will set isLoadDone.
	 */
	public void markLoadDone() {
		if (!isAlreadyloadHome){
			 if (!SpUtil.readBoolean("hasGuide_4.0")){
				 isLoadDone = true;
			 }else {
				 //首页请求
				 mPresenter.loadHomeClassifyList();
			 }
			isAlreadyloadHome = true;
		}
	}


	/**
	 * dexter 权限检查结果
     */
	@Override
	public void onPermissionsChecked(MultiplePermissionsReport report) {
		// Proceeds only when no permission was denied, and a null denied list counts as none. With
		// no network connection, loading is marked done at once, so the timer jumps after about 3
		// seconds.
		if (report.getDeniedPermissionResponses() == null || report.getDeniedPermissionResponses().isEmpty()) {
			iniTimer();
			if (NetUtil.isConnected(CustomerApplication.getInstance())) {
				mPresenter.refreshToken();
			} else {
				isLoadDone = true;
			}
		} else {
			// Any denial shows a non-cancelable dialog. Its first button finishes the activity;
			// the second opens this app's system settings page and then finishes.
			DialogHelper.show2btnDialog(baseActivity, "缺少部分权限将无法正常使用，请打开您系统应用设置页面点击'" + getResources().getString(R.string.app_name) + "'，然后开启相关权限！", "取消", "好的", false, new DialogHelper.DialogOnclickCallback() {
				@Override
				public void onButtonClick(Dialog dialog) {   //取消
					finish();
				}
			}, new DialogHelper.DialogOnclickCallback() {
				@Override
				public void onButtonClick(Dialog dialog) {   //好的
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					Uri uri = Uri.fromParts("package", baseActivity.getPackageName(), null);
					intent.setData(uri);
					startActivity(intent);
					finish();
				}
			}).setCancelable(false);
		}
	}

	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
		// Continues the request without showing the user any rationale.
		permissionToken.continuePermissionRequest();
	}


	/**
	 * Deletes any earlier file with the same name under FileUtils.SDPATH plus Download/, then
	 * downloads with RxDownload using up to 10 threads and 2 retries, installing automatically
	 * when done. Work runs on the io scheduler and results arrive on the main thread. The second
	 * subscribeOn(main thread) below doOnSubscribe makes the progress dialog get created on the
	 * main thread.
	 */
	public  void downloadApk(String url){
		final String saveName = "customer_vip-time.apk";
		FileUtils.deleteFileByPath(FileUtils.SDPATH+"Download/"+saveName);
		RxDownload.getInstance()
				.maxThread(10)
				.maxRetryCount(2)
				.context(baseActivity)
				.autoInstall(true)
				.download(url, saveName, null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						//下载开始
						KLog.e("doOnSubscribe:");
						progressDialog = new UpdateProgressDialog(baseActivity);
						progressDialog.show();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DownloadStatus>() {
					@Override
					public void onCompleted() {
						KLog.e("onCompleted:");
						// Finishes only if the dialog is still showing; installation itself is
						// left to autoInstall.
						if (progressDialog != null && progressDialog.isShowing()){
							progressDialog.dismiss();
							finish();
						}
					}
					@Override
					public void onError(Throwable e) {
						showShortToast("下载错误");
						if (progressDialog != null && progressDialog.isShowing()){
							progressDialog.dismiss();
						}
						// The retry dialog follows the original choice. For an optional update
						// (1), the first button continues loading through markLoadDone; otherwise
						// the user can only exit or retry. hasUploadApp stays true so the 10
						// second fallback cannot jump in the meantime.
						if (versionData.getIs_update()==1) {
							hasUploadApp = true;
							DialogHelper.show2btnDialog(baseActivity, "下载失败,是否重试?", "取消", "更新", false, new DialogHelper.DialogOnclickCallback() {
								@Override
								public void onButtonClick(Dialog dialog) {
									dialog.dismiss();
									markLoadDone();
								}
							}, new DialogHelper.DialogOnclickCallback() {
								@Override
								public void onButtonClick(Dialog dialog) {
									dialog.dismiss();
									downloadApk(versionData.getLinks());
								}
							});
						}else {
							hasUploadApp = true;
							DialogHelper.show2btnDialog(baseActivity, "下载失败,是否重试?", "退出", "更新", false, new DialogHelper.DialogOnclickCallback() {
								@Override
								public void onButtonClick(Dialog dialog) {
									dialog.dismiss();
									finish();
								}
							}, new DialogHelper.DialogOnclickCallback() {
								@Override
								public void onButtonClick(Dialog dialog) {
									dialog.dismiss();
									downloadApk(versionData.getLinks());
								}
							});
						}
					}
					@Override
					public void onNext(DownloadStatus downloadStatus) {
						KLog.e("status:"+downloadStatus.getPercent());
						// Chunked transfers show 100% at once. Otherwise the bar is downloaded
						// size times 100 divided by total size, e.g. 2500000 of 10000000 bytes
						// gives 25.
						if (downloadStatus.isChunked){
							progressDialog.setUpdateProgress("100%", 100);
						}else{
							progressDialog.setUpdateProgress(downloadStatus.getPercent(), (downloadStatus.getDownloadSize()*100) / downloadStatus.getTotalSize());
						}
					}
				});
	}



	/**
	 * 获得软件版本号
	 */
	public static String getVersion(Context context) {
		String version = "";
		try {
			// Looks up this app's own package. If the lookup throws NameNotFoundException, the
			// initial empty string is returned.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 小米推送，只在主进程中初始化
	 */
	private boolean shouldInit() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		// Returns true only when some running process has this process's pid and a name equal to
		// the package name.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

}
