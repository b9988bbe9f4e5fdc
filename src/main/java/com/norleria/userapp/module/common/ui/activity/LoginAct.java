/*
 * Login screen that validates the typed phone number and password, asks LoginPresenter to log in,
 * and on success broadcasts a reload event, registers the push client id and closes. initView
 * reads the isChangePass extra and creates the presenter. It also sends clicks on the back, login,
 * register, forgot-password and agreement views to onClick. The presenter reports success back
 * through loginDone, from the LoginView interface.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.igexin.sdk.PushManager;
import com.norleria.userapp.R;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.event.common.ME_LoginReload;
import com.norleria.userapp.module.common.persenter.LoginPresenter;
import com.norleria.userapp.module.common.view.LoginView;
import com.norleria.userapp.utils.UIHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;

@ActivityFragmentInject(
		contentViewId = R.layout.act_login)
public class LoginAct extends BaseActivity<LoginPresenter> implements LoginView {

	@Bind(R.id.iv_back) ImageView iv_back;
	@Bind(R.id.et_phone) EditText et_phone;
	@Bind(R.id.et_pass) EditText et_pass;
	@Bind(R.id.tv_login) TextView tv_login;
	@Bind(R.id.tv_regist) TextView tv_regist;
	@Bind(R.id.tv_user_agreement) TextView tv_user_agreement;
	@Bind(R.id.tv_forget_pass) TextView tv_forget_pass;
	/**
	 * Filled by check from the two input fields; the login call sends whatever the most recent
	 * check read.
	 */
	private String phone,password;
	/**
	 * Taken from the launching intent; when true, a successful login also opens MainActivity
	 * before this screen finishes.
	 */
	boolean isChangePass=false;

	@Override
	protected void initView() {
		isChangePass = getIntent().getBooleanExtra("isChangePass", false);
		// The presenter must exist before any click arrives, because the login branch and
		// loginDone both call mPresenter.
		mPresenter = new LoginPresenter(this);
		iv_back.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		tv_regist.setOnClickListener(this);
		tv_forget_pass.setOnClickListener(this);
		tv_user_agreement.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void onClickBackFinishBefore() {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_login:
			// Login is sent only when check passes, and it uses the phone and password that check
			// has just stored.
			if (check()){
				mPresenter.login(phone, password);
			}
			break;
		case R.id.tv_regist:
			startActivity(new Intent(this,RegistPhoneAct.class));
			break;
		case R.id.tv_forget_pass:
			startActivity(new Intent(this,ForgetPassAct.class));
			break;
			case R.id.tv_user_agreement:
				// Opens the user agreement in WebViewActivity, passing the URL that WebCostant
				// builds for the given path.
				Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
				inviteIntent.putExtra("url", WebCostant.getUrl("/User/vipTimeTreaty"));
				baseActivity.startActivity(inviteIntent);
				break;
		default:
			break;
		}
	}

	@Override
	public void loginDone() {
		// Posts ME_LoginReload(0) on the default EventBus so subscribers can refresh, and sets
		// RESULT_OK for a caller that started this screen for a result.
		EventBus.getDefault().post(new ME_LoginReload(0));
		setResult(RESULT_OK);

		if (isChangePass){
			startActivity(new Intent(baseActivity, MainActivity.class));
		}

		// The device's push id is sent to the server with a type flag: the MiPushClient
		// registration id with "1" when the manufacturer string matches, otherwise the PushManager
		// client id with "0".
		if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
			mPresenter.setPushCId(MiPushClient.getRegId(baseActivity), "1");
		} else {
			mPresenter.setPushCId(PushManager.getInstance().getClientid(baseActivity), "0");
		}

		finish();
		showShortToast("登录成功");
	}

	/**
	 * Returns true only when the phone is non-empty and passes UIHelper.phoneNumberValid, and the
	 * password has 6 to 14 characters. On the first failure it shakes the offending field with a
	 * message, focuses it and returns false. Example: a 5-character password fails, 6 or 14
	 * passes, 15 fails.
	 */
	boolean check() {
		phone = et_phone.getText().toString();
		password = et_pass.getText().toString();
		if (TextUtils.isEmpty(phone)){
			UIHelper.showShakeAnim(this,et_phone,"手机号码不能为空");
			et_phone.requestFocus();
			return false;
		}
		else if(!UIHelper.phoneNumberValid(phone)){
			UIHelper.showShakeAnim(this,et_phone,"请输入正确手机号码");
			et_phone.requestFocus();
			return false;
		}else if (TextUtils.isEmpty(password) || et_pass.getText().toString().length() < 6 || et_pass.getText().toString().length() > 14){
			UIHelper.showShakeAnim(this,et_pass,"请输入6到14位的密码");
			et_pass.requestFocus();
			return false;
		}
		return true;
	}
}
