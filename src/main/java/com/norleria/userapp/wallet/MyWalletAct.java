/*
 * Wallet home screen. It shows the avatar and nickname cached in MyApp. Each time it resumes, it
 * reloads the wallet from the server, displays the balance and keeps the wallet id and the
 * pay-password flag. The flag is also stored in MyApp, where SetPayPasswrodAct reads it. Clicks
 * open the balance list with the kept wallet id, the pay settings screen or the top-up screen.
 */
package com.norleria.userapp.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.views.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyWalletAct extends BaseAct implements View.OnClickListener {
    /**
     * Request code for the wallet query, matched in mHandler.
     */
    private static final int GET_MY_WALLET = 1;
    private CircleImageView ivPic;
    private TextView tvName;
    private TextView tvbalance;
    private LinearLayout llbalance;
    private LinearLayout llPaySetting;
    private Button btTopUp;
    /**
     * Set only by a successful wallet reply. Before the first one it is null, and the balance list
     * is opened with a null walletId.
     */
    private String walletId;
    /**
     * Server flag. A value of 0 makes SetPayPasswrodAct hide the old-password field and send no
     * old password.
     */
    private int payPwdFlag;

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_MY_WALLET:
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(obj.optString("result"))) {
                            JSONObject data = obj.optJSONObject("data");
                            // The balance gets a currency sign prefix. For example, totalFee
                            // "12.50" is shown as ￥12.50.
                            tvbalance.setText("￥" + data.optString("totalFee"));
                            payPwdFlag = data.optInt("flag");
                            walletId = data.optString("id");
                            // Storing the flag on the application object lets other screens read
                            // it without a network call.
                            MyApp.getIns().setPayPwdFlag = payPwdFlag;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Dismisses the dialog shown in onResume, whatever the outcome of parsing.
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.act_my_wallet;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvName = (TextView) findViewById(R.id.Tv_name);
        tvbalance = (TextView) findViewById(R.id.Tv_balance);
        ivPic = (CircleImageView) findViewById(R.id.Iv_pic);
        llbalance = (LinearLayout) findViewById(R.id.Ll_balance_detail);
        llPaySetting = (LinearLayout) findViewById(R.id.Ll_pay_setting);
        btTopUp = (Button) findViewById(R.id.Bt_top_up);
        llbalance.setOnClickListener(this);
        llPaySetting.setOnClickListener(this);
        btTopUp.setOnClickListener(this);

        // The avatar is center-cropped, with the same default drawable while loading and on
        // failure. setIgnoreGif(false) lets GIF avatars load as GIFs.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.bg_default_1x1)
                .setFailureDrawableId(R.drawable.bg_default_1x1)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .build();
        // The avatar URL and nickname come from MyApp, not from the wallet request, so they are
        // set once here rather than on every resume.
        x.image().bind(ivPic, MyApp.getIns().userPic, imageOptions);
        tvName.setText(MyApp.getIns().nickname);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("我的钱包");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume refreshes the balance and flag after returning from the top-up
        // or password screens.
        progressDialog.show();
        ConnectHelper.doGetMyWallet(mHandler, GET_MY_WALLET);
    }

    @Override
    public void onClick(View v) {
        // Each case builds and starts its own intent. Any other view id does nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.Ll_balance_detail:
                intent = new Intent(MyWalletAct.this, BalanceDetailListAct.class);
                // The wallet id kept from the last wallet reply is what BalanceDetailListAct sends
                // with its list requests.
                intent.putExtra("walletId", walletId);
                startActivity(intent);
                break;
            case R.id.Ll_pay_setting:
                intent = new Intent(MyWalletAct.this, PaySettingAct.class);
                startActivity(intent);
                break;
            case R.id.Bt_top_up:
                intent = new Intent(MyWalletAct.this, BalanceTopUpAct.class);
                startActivity(intent);
                break;
        }
    }
}
