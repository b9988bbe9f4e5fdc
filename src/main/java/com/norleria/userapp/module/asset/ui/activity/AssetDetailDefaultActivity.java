/*
 * Shows one asset change: a title, a signed amount and a list of detail rows. initData reads
 * change_id and type from the launching Intent, creates the presenter and starts the request that
 * matches the type. The presenter answers through one of three view methods. Each fills tv_name,
 * writes an amount with a sign and a colour chosen by pay_mode into tv_number, and passes a list
 * to UIHelper.showAssetDetailList to render into ll_data_list.
 */
package com.norleria.userapp.module.asset.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.asset.AssetBalanceDetailResponse;
import com.norleria.userapp.bean.asset.IntegralDetail;
import com.norleria.userapp.bean.asset.ReceiveDetail;
import com.norleria.userapp.module.asset.presenter.AssetDetailDefaultPresenter;
import com.norleria.userapp.module.asset.view.AssetDetailDefaultView;
import com.norleria.userapp.utils.UIHelper;

/**
 * 通用资产详情
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_asset_detail_default,
        toolbarTitle = R.string.asset_detail_default
)
public class AssetDetailDefaultActivity extends BaseActivity<AssetDetailDefaultPresenter> implements AssetDetailDefaultView{
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.ll_data_list)
    LinearLayout ll_data_list;

    //1-消费积分; 2-消费余额; 3-实惠券（购物红包)
    private int type;
    /**
     * The change_id is read from the Intent and passed unchanged to whichever presenter request is
     * chosen.
     */
    String change_id;
    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        change_id = getIntent().getStringExtra("change_id");
        // A missing "type" extra defaults to 0, which fails the check below and leads to the error
        // toast.
        type = getIntent().getIntExtra("type", 0);
        // Both conditions must hold. A null or empty change_id, or a type of 0 or less, shows a
        // toast and creates no presenter, so no request is sent.
        if (!TextUtils.isEmpty(change_id) && type > 0) {
            // The presenter is created only here, so mPresenter stays unset when the input check
            // fails.
            mPresenter = new AssetDetailDefaultPresenter(this);
            if (type == 1) {
                //1-消费积分;
                mPresenter.loadData(change_id);
            } else if (type == 2) {
                //2-消费余额;
                mPresenter.loadbalanceDetail(change_id);
            } else if (type == 3) {
                //3-实惠券（购物红包)
                mPresenter.loadReceiveDetail(change_id);
            } else {
                // A type above 3, for example 4, passes the check but matches no branch; the
                // presenter is created yet makes no request.
                showShortToast("数据出小差了, 请联系客服");
            }
        }else {
            showShortToast("数据出小差了，请联系客服");
        }
    }

    @Override
    protected void onClickBackFinishBefore() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void integralDetail(IntegralDetail data) {
        if (data != null) {
            tv_name.setText(data.getTitle());
            String strMode;
            // A pay_mode of 1 gives "+" and green; any other value gives "-" and red. For example,
            // pay_mode 1 with integral 50 shows "+50积分" in green.
            if (data.getPay_mode() == 1) {
                strMode = "+";
            }else {
                strMode = "-";
            }
            tv_number.setText(strMode + data.getIntegral() + "积分");
            tv_number.setTextColor(data.getPay_mode() == 1 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));

            // The integral detail fills the row list from getExplain.
            UIHelper.showAssetDetailList(baseActivity, ll_data_list, data.getExplain());
        }
    }

    @Override
    public void loadbalanceDetailDone(AssetBalanceDetailResponse data) {
        if (data != null) {
            tv_name.setText(data.getTitle());
            String strMode;
            if (data.getPay_mode() == 1) {
                strMode = "+";
            }else {
                strMode = "-";
            }
            // Balance amounts use getMoney with the "元" suffix, so money 12.5 with pay_mode 2
            // reads "-12.5元" in red.
            tv_number.setText(strMode + data.getMoney() + "元");
            tv_number.setTextColor(data.getPay_mode() == 1 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));

            // The balance detail takes its rows from getProperty, whereas the other two types use
            // getExplain.
            UIHelper.showAssetDetailList(baseActivity, ll_data_list, data.getProperty());
        }
    }

    @Override
    public void loadReceiveDetailDone(ReceiveDetail data) {
        if (data != null) {
            tv_name.setText(data.getTitle());
            String strMode;
            if (data.getPay_mode() == 1) {
                strMode = "+";
            }else {
                strMode = "-";
            }
            // This uses the same sign, suffix and colour rule as the balance amount.
            tv_number.setText(strMode + data.getMoney() + "元");
            tv_number.setTextColor(data.getPay_mode() == 1 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));

            UIHelper.showAssetDetailList(baseActivity, ll_data_list, data.getExplain());
        }
    }
}
