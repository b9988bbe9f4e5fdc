/*
 * Shows a full-screen start-page advertisement for a few seconds, then opens MainActivity. The
 * image comes from the first start-page entry of the HomeClassifyReponse passed in under
 * "homeData". A one-second Timer posts messages to handler, which counts down on the skip button.
 * When the countdown ends, the skip button is pressed or the image is tapped, cancelTimeText stops
 * the timer and calls gotoMainActivity, which forwards homeData together with isToAdversement.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.AdvertisementBanner;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.utils.GlideUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
@ActivityFragmentInject(contentViewId = R.layout.act_start_advertiment)
public class StartAdvertimentActivity extends BaseActivity implements BaseView {
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.bts_jump)
    ButtonStyle bts_jump;


    String path;


    private HomeClassifyReponse homeData;


    private Timer mTimer;


    private TimerTask mTask;

    private final static int TIME_LOW = 1;
    private final static int TOTAL_TIME = 6;  //倒计时秒数

    private int time = TOTAL_TIME;
    private boolean hadExpired = false;//是否过期

    /**
     * True only when the user tapped the advertisement image; MainActivity receives it as the
     * isToAdversement extra.
     */
    private boolean isToAdversement = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        iv_img.setOnClickListener(this);
        bts_jump.setOnClickListener(this);

        // Requires the intent to carry "homeData" whose ad list has at least one start-page entry;
        // the cast expects that entry to be an AdvertisementBanner.
        homeData = (HomeClassifyReponse) getIntent().getSerializableExtra("homeData");
        GlideUtil.loadImage(baseActivity, ((AdvertisementBanner) homeData.getAd_list().getStart_page().get(0)).getShow_img(), iv_img);
        startTimerTask();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                isToAdversement = true;
                cancelTimeText();
                break;
            case R.id.bts_jump:
                isToAdversement = false;
                cancelTimeText();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back makes the key do nothing here, so the screen is left only through
        // cancelTimeText.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //开启计时器任务
    private void startTimerTask() {
        mTimer = new Timer(true);
        mTask = new CodeTimerTask();
        mTimer.schedule(mTask, 0, 1000);//每秒更新
    }

    private class CodeTimerTask extends TimerTask {

        @Override
        public void run() {

            Message message = new Message();
            message.what = TIME_LOW;
            handler.sendMessage(message);
        }
    }

    /**
     * With TOTAL_TIME 6 the label reads 跳过  5 on the first tick, then 4, 3, 2 and 1.
     */
    private void updateTimeText() {
        //更新时间信息
        time--;
        bts_jump.setText("跳过  " + time);
    }

    /**
     * Resets time and fixes the label at 1 before navigating; every way off this screen passes
     * here.
     */
    private void cancelTimeText() {
        //撤销计时
        time = TOTAL_TIME;
        bts_jump.setText("跳过  " + 1);
        mTimer.cancel();
        mTask.cancel();
        hadExpired = true;

        gotoMainActivity();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_LOW:
                    // Trace: ticks from 0 s to 4 s take time from 6 down to 1. The tick at 5 s
                    // finds time 1 and leaves through cancelTimeText, so the ad shows for about
                    // five seconds.
                    if (time > 1) {
                        updateTimeText();
                    } else {
                        cancelTimeText();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void gotoMainActivity() {
        Intent intent = new Intent(baseActivity, MainActivity.class);
        intent.putExtra("homeData", homeData);
        intent.putExtra("isToAdversement", isToAdversement);
        startActivity(intent);
        // Finishing removes the start page from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
