/*
 * Callback that receives the whole password string once PasswordView reaches its fixed length.
 */
package com.views.KeyboardPassword;

/**
 * 支付密码输满 6 位时回调。
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
