/*
 * Shows a three-page swipeable guide and then hands over to MainActivity. initData skips straight
 * to MainActivity when MyApp already holds an isFirst value. Otherwise onCreate fills the pager
 * with three inflated layouts. Selecting the last page schedules a one-second delayed switch,
 * which records isFirst as "1" in memory and through FileBuffUtils before finishing.
 */
package com.norleria.userapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.adapter.FaceAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.tools.FileBuffUtils;
import com.norleria.userapp.view.JazzyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FaceAct extends BaseAct {

    private JazzyViewPager faceView;
    private FaceAdt faceAdt;

    @Override
    protected int getLayout() {
        return R.layout.act_face;
    }

    @Override
    protected void initData() {
        super.initData();

        // Any non-null isFirst counts as having seen the guide, whatever its value; finish removes
        // this screen so Back does not return to it.
        if(MyApp.getIns().isFirst!=null){
            Intent intent = new Intent(FaceAct.this,MainActivity.class);
            startActivity(intent);

            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        faceView = (JazzyViewPager) findViewById(R.id.faceView);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // faceView is assigned only in initView, so it must be set before these lines use it. The
        // three pages are added in order, giving pager positions 0, 1 and 2.
        List<View> datas = new ArrayList<View>();
        View view1 = LayoutInflater.from(this).inflate(R.layout.view_face1, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.view_face2, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.view_face3, null);
        datas.add(view1);
        datas.add(view2);
        datas.add(view3);

        faceAdt = new FaceAdt(datas);
        faceView.setAdapter(faceAdt);
        faceView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // last guide page: open the main screen after a short delay
                if(position==2){

                    // The task runs once, 1000 ms later, on the Timer's own thread rather than on
                    // the UI thread.
                    Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {

                            Intent intent = new Intent(FaceAct.this,MainActivity.class);
                            startActivity(intent);

                            // The in-memory field is what initData checks; the same value is also
                            // saved under the "isFirst" key.
                            MyApp.getIns().isFirst = "1";
                            FileBuffUtils.getIns().save("isFirst","1");

                            finish();
                        }
                    };
                    timer.schedule(timerTask, 1000);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }




}
