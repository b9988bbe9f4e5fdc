/*
 * Shows the people who joined an activity as a plain vertical list of name and phone rows. The
 * list arrives as a serializable intent extra under the key JoinUser. initView inflates one row
 * per entry and appends it to the bound ll_list container.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActionOrderInfo;

import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_action_join_user, toolbarTitle = R.string.join_info)
public class ActionJoinUserAct extends BaseActivity implements BaseView {
    @Bind(R.id.ll_list)
    LinearLayout ll_list;
    List<ActionOrderInfo.ActivityInfoBean.JoinUserBean> userList;

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // The caller must put the extra on the intent, because the loop below reads its size
        // directly.
        userList= (List<ActionOrderInfo.ActivityInfoBean.JoinUserBean>) getIntent().getSerializableExtra("JoinUser");
        for(int i=0;i<userList.size();i++){
            // Each row is inflated with no parent and only then added to ll_list. For example,
            // three users give three rows, in list order.
            View view= LayoutInflater.from(baseActivity).inflate(R.layout.item_action_join_user,null);
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            TextView tv_phone= (TextView) view.findViewById(R.id.tv_phone);
            tv_name.setText(userList.get(i).getJoin_username());
            tv_phone.setText(userList.get(i).getJoin_mobile());
            ll_list.addView(view);
        }
    }


    @Override
    public void initData() {

    }
}
