/*
 * Simple confirm and pick dialogs use the FlycoDialog NormalDialog and ActionSheetDialog; the rest
 * are a plain Dialog filled with views built in code. Those follow one path: createDialog makes a
 * title-less Dialog, and createRoot makes a white rounded vertical layout. createText,
 * createButton and createButtonRow stack text and buttons into it, and showDialog installs that
 * layout, clears the window background, sets the width and shows it. Buttons that close before
 * calling back get their listener from dismissThen, which accepts a null callback. The callbacks
 * passed to the pay password, advice submit and pick dialogs are called without a null check, so
 * callers must supply them.
 */
package com.norleria.userapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.ui.BaseActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norleria.userapp.bean.asset.WithdrawResponse;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.my.AssetsGetStoreRebate;
import com.norleria.userapp.bean.my.AssetsGetTaskReward;

import java.util.List;

/**
 * 全局对话框：提示、双按钮确认、支付密码、意见反馈、选择列表、奖励等对话框。
 * 普通按钮点击后先关闭对话框再回调；showSpecialDialog 与 showAdviceDialog 由调用方自行关闭。
 */
public class DialogHelper {

    /**
     * ARGB colors shared by the custom dialogs: main text, secondary gray text, 1px divider lines
     * and button text.
     */
    private static final int COLOR_TEXT = 0xFF383838;
    private static final int COLOR_GRAY = 0xFF8F8F8F;
    private static final int COLOR_LINE = 0xFFDDDDDD;
    private static final int COLOR_BTN = 0xFF1E90FF;

    /**
     * 按钮点击回调
     */
    public interface DialogOnclickCallback {
        /**
         * Gets the dialog itself, which lets callers of showSpecialDialog close it when their work
         * is done.
         */
        void onButtonClick(Dialog dialog);
    }

    /**
     * 带输入内容的按钮回调（支付密码、反馈内容）
     */
    public interface DialogOnclickTextCallback {
        /**
         * text is the finished password from showPayPasswordDialog, or the trimmed feedback from
         * showAdviceDialog, which may be an empty string.
         */
        void onButtonClick(Dialog dialog, String text);
    }

    /**
     * 列表选择回调，position 为选中项下标
     */
    public interface DialogOnclickSelectCallback {
        /**
         * position is the index into the items shown, except that showSelectBankcardDialog turns
         * its trailing add-card entry into -1.
         */
        void onButtonClick(Dialog dialog, int position);
    }

    /**
     * 双按钮对话框
     *
     * @param outsideCancel 点击外部是否关闭
     */
    public static Dialog show2btnDialog(BaseActivity activity, String msg, String leftBtn, String rightBtn, boolean outsideCancel,
                                        final DialogOnclickCallback leftCallback, final DialogOnclickCallback rightCallback) {
        // FlycoDialog two-button dialog; the two listeners below are wired left first, then right.
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.content(msg).btnNum(2).btnText(leftBtn, rightBtn);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Closed before the callback runs; a null leftCallback makes the button only close
                // the dialog.
                dialog.dismiss();
                if (leftCallback != null) {
                    leftCallback.onButtonClick(dialog);
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Same order for the right button: close, then call rightCallback if one is given.
                dialog.dismiss();
                if (rightCallback != null) {
                    rightCallback.onButtonClick(dialog);
                }
            }
        });
        // false keeps the dialog open when the user taps outside it.
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
        return dialog;
    }

    /**
     * 单按钮提示对话框
     */
    public static Dialog showTipsDialog(BaseActivity activity, String msg, String btnText, final DialogOnclickCallback callback) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.content(msg).btnNum(1).btnText(btnText);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Same close-then-callback order; with a null callback the button only closes the
                // dialog.
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(dialog);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 带图标、上下两个按钮的对话框；点击按钮不自动关闭（调用方保存 dialog，完成后再关闭）
     */
    public static Dialog showSpecialDialog(BaseActivity activity, String msg, String topBtn, String bottomBtn, int iconResId,
                                           boolean outsideCancel, final DialogOnclickCallback topCallback,
                                           final DialogOnclickCallback bottomCallback) {
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createRoot(activity);
        ImageView ivIcon = new ImageView(activity);
        ivIcon.setImageResource(iconResId);
        // The icon is a fixed 64dp square, centered above the message, 20dp from the top of the
        // rounded root.
        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(dp(activity, 64), dp(activity, 64));
        lpIcon.gravity = Gravity.CENTER_HORIZONTAL;
        lpIcon.topMargin = dp(activity, 20);
        root.addView(ivIcon, lpIcon);
        root.addView(createText(activity, msg, 15, COLOR_TEXT));
        root.addView(createButton(activity, topBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the callback gets the dialog and must close it when finished,
                // otherwise the dialog stays up.
                if (topCallback != null) {
                    topCallback.onButtonClick(dialog);
                }
            }
        }));
        root.addView(createButton(activity, bottomBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomCallback != null) {
                    bottomCallback.onButtonClick(dialog);
                }
            }
        }));
        showDialog(activity, dialog, root);
        // Applied after showDialog has shown it; the setting still applies to later taps outside
        // the dialog.
        dialog.setCanceledOnTouchOutside(outsideCancel);
        return dialog;
    }

    /**
     * 禁止支付提示：提示语和暂停支付的时段，点击"知道了"关闭
     */
    public static Dialog showDisablePayDialog(BaseActivity activity, DisablePay data, final DialogOnclickCallback callback) {
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createRoot(activity);
        // Either list may be null and is then skipped; each prompt string becomes its own centered
        // 15sp line.
        if (data.getPrompt() != null) {
            for (String prompt : data.getPrompt()) {
                root.addView(createText(activity, prompt, 15, COLOR_TEXT));
            }
        }
        if (data.getLists() != null) {
            for (DisablePay.DisableWay way : data.getLists()) {
                // Each paused way becomes one gray line: the name, two spaces, then start and end
                // joined by " - ". For example, name X with 09:00 and 18:00 gives "X  09:00 -
                // 18:00".
                root.addView(createText(activity, way.getObject_name() + "  " + way.getStart_time() + " - " + way.getEnd_time(), 13, COLOR_GRAY));
            }
        }
        // The only button closes the dialog and then calls callback if one is given.
        root.addView(createButton(activity, "知道了", dismissThen(dialog, callback)));
        showDialog(activity, dialog, root);
        return dialog;
    }

    /**
     * 支付密码对话框：输满 6 位后关闭并回调密码
     */
    public static Dialog showPayPasswordDialog(BaseActivity activity, String title, final DialogOnclickCallback cancelCallback,
                                               final DialogOnclickTextCallback callback) {
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createRoot(activity);
        root.addView(createText(activity, title, 16, COLOR_TEXT));
        // Password grid with its default cell count. Only onInputFinish reacts, so partial input
        // does nothing until every cell is filled.
        GridPasswordView gpv = new GridPasswordView(activity, null);
        gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The dialog closes as soon as the grid is full; then callback, which must be
                // non-null, receives the entered password.
                dialog.dismiss();
                callback.onButtonClick(dialog, psw);
            }
        });
        LinearLayout.LayoutParams lpGpv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = dp(activity, 20);
        // 20dp margin at the sides and bottom, and none on top, so the grid sits right under the
        // title.
        lpGpv.setMargins(margin, 0, margin, margin);
        root.addView(gpv, lpGpv);
        // Cancel closes the dialog and then calls cancelCallback, which may be null.
        root.addView(createButton(activity, "取消", dismissThen(dialog, cancelCallback)));
        showDialog(activity, dialog, root);
        return dialog;
    }

    /**
     * 意见反馈对话框：点击"提交"回调输入内容，对话框由调用方在提交成功后关闭
     */
    public static Dialog showAdviceDialog(BaseActivity activity, final DialogOnclickCallback cancelCallback,
                                          final DialogOnclickTextCallback callback) {
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createRoot(activity);
        root.addView(createText(activity, "意见反馈", 16, COLOR_TEXT));
        final EditText etAdvice = new EditText(activity);
        etAdvice.setHint("请输入您的意见或建议");
        etAdvice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etAdvice.setGravity(Gravity.TOP | Gravity.LEFT);
        // Multi-line text input, at least four lines tall, with text starting at the top left
        // instead of centered vertically.
        etAdvice.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etAdvice.setMinLines(4);
        LinearLayout.LayoutParams lpEt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = dp(activity, 16);
        lpEt.setMargins(margin, 0, margin, margin);
        root.addView(etAdvice, lpEt);
        root.addView(createButtonRow(activity, "取消", dismissThen(dialog, cancelCallback), "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit leaves the dialog open and passes the trimmed text, which may be empty.
                // The callback must be non-null and closes the dialog itself.
                callback.onButtonClick(dialog, etAdvice.getText().toString().trim());
            }
        }));
        showDialog(activity, dialog, root);
        return dialog;
    }

    /**
     * 发布活动需联系客服：点击"联系客服"回调
     */
    public static void showCallUs(BaseActivity activity, DialogOnclickCallback callback) {
        // The left 取消 button has no callback and only closes the dialog; taps outside also close
        // it.
        show2btnDialog(activity, "发布活动请联系客服, 我们将尽快为您安排", "取消", "联系客服", true, null, callback);
    }

    /**
     * 支付方式选择：0 支付宝，1 微信
     */
    public static void showPayTypeDialog(BaseActivity activity, double amount, DialogOnclickCallback cancelCallback,
                                         DialogOnclickSelectCallback callback) {
        // The amount is rounded to two decimals for the title: 12.5 shows ￥12.50 and 3.456 shows
        // ￥3.46.
        showSelectDialog(activity, "支付金额: ￥" + String.format("%.2f", amount), new String[]{"支付宝支付", "微信支付"}, callback);
    }

    /**
     * 选择开户银行
     */
    public static void showPickBankDialog(BaseActivity activity, String[] bankNames, DialogOnclickCallback cancelCallback,
                                          DialogOnclickSelectCallback callback) {
        // The order of bankNames defines the returned position, so callers look up the bank by
        // that index.
        showSelectDialog(activity, "请选择银行", bankNames, callback);
    }

    /**
     * 选择提现银行卡，最后一项"添加银行卡"回调 -1
     */
    public static void showSelectBankcardDialog(BaseActivity activity, List<WithdrawResponse.BankcardListsBean> cards,
                                                final DialogOnclickSelectCallback callback) {
        // A null card list counts as empty, which leaves only the add-card entry.
        final int size = cards == null ? 0 : cards.size();
        String[] items = new String[size + 1];
        for (int i = 0; i < size; i++) {
            String cardNo = cards.get(i).getCard_no();
            // Bank name plus the last four card digits, or the whole number if it is shorter. For
            // example, card 1234567890123456 shows its bank name followed by (3456).
            items[i] = cards.get(i).getBanktype_name() + "(" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")";
        }
        items[size] = "添加银行卡";
        showSelectDialog(activity, "选择银行卡", items, new DialogOnclickSelectCallback() {
            @Override
            public void onButtonClick(Dialog dialog, int position) {
                // size equals the index of the add-card entry. With 2 cards the items are 0, 1 and
                // 2, so 0 and 1 pass through and 2 becomes -1.
                callback.onButtonClick(dialog, position == size ? -1 : position);
            }
        });
    }

    /**
     * 领取商家返利成功
     */
    public static void showStoreRebateDialog(BaseActivity activity, AssetsGetStoreRebate data) {
        // The reward and explanation rows come straight from the rebate data.
        showRewardDialog(activity, data.getBox_reward(), data.getBox_explain());
    }

    /**
     * 领取任务奖励成功
     */
    public static void showStoreTaskRewardDialog(BaseActivity activity, AssetsGetTaskReward data) {
        AssetsGetTaskReward.RewardBoxBean box = data.getReward_box();
        // A missing reward box gives null rows, which addRows skips, leaving only the title and
        // the button.
        showRewardDialog(activity, box == null ? null : box.getBox_reward(), box == null ? null : box.getBox_explain());
    }

    /**
     * 客服微信：标题、二维码图片和说明
     */
    public static void showWeChatDialog(BaseActivity activity, String title, String text, String photoUrl,
                                        final DialogOnclickCallback callback) {
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createRoot(activity);
        root.addView(createText(activity, title, 16, COLOR_TEXT));
        ImageView ivPhoto = new ImageView(activity);
        // Fixed 160dp square for the QR image, centered and loaded from photoUrl by GlideUtil once
        // the view is in the layout.
        LinearLayout.LayoutParams lpPhoto = new LinearLayout.LayoutParams(dp(activity, 160), dp(activity, 160));
        lpPhoto.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(ivPhoto, lpPhoto);
        GlideUtil.loadImage(activity, photoUrl, ivPhoto);
        root.addView(createText(activity, text, 14, COLOR_GRAY));
        // The only button closes the dialog and then calls callback if one is given.
        root.addView(createButton(activity, "知道了", dismissThen(dialog, callback)));
        showDialog(activity, dialog, root);
    }

    /**
     * Shared body of both reward dialogs: a 领取成功 title, reward rows in the main color, explanation
     * rows in gray, and a button that only closes.
     */
    private static void showRewardDialog(BaseActivity activity, List<List<String>> rewardRows, List<List<String>> explainRows) {
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createRoot(activity);
        root.addView(createText(activity, "领取成功", 17, COLOR_TEXT));
        addRows(activity, root, rewardRows, COLOR_TEXT);
        addRows(activity, root, explainRows, COLOR_GRAY);
        root.addView(createButton(activity, "知道了", dismissThen(dialog, null)));
        showDialog(activity, dialog, root);
    }

    /**
     * Each inner list becomes one horizontal row of equal-width cells (width 0, weight 1). The
     * first cell is left-aligned and the rest are right-aligned. For example, ["红包", "5元"] puts
     * the label on the left half and the amount on the right.
     */
    private static void addRows(Context context, LinearLayout root, List<List<String>> rows, int color) {
        if (rows == null) {
            return;
        }
        for (List<String> row : rows) {
            LinearLayout llRow = new LinearLayout(context);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            int pad = dp(context, 16);
            llRow.setPadding(pad, dp(context, 4), pad, dp(context, 4));
            for (int i = 0; i < row.size(); i++) {
                TextView tv = new TextView(context);
                tv.setText(row.get(i));
                tv.setTextColor(color);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setGravity(i == 0 ? Gravity.LEFT : Gravity.RIGHT);
                llRow.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(llRow);
        }
    }

    private static void showSelectDialog(BaseActivity activity, String title, String[] items, final DialogOnclickSelectCallback callback) {
        // layoutAnimation(null) turns off the item list animation.
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null).title(title).layoutAnimation(null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed before the callback, which is called without a null check.
                dialog.dismiss();
                callback.onButtonClick(dialog, position);
            }
        });
        dialog.show();
    }

    //关闭对话框，再回调（回调可为空）
    private static View.OnClickListener dismissThen(final Dialog dialog, final DialogOnclickCallback callback) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(dialog);
                }
            }
        };
    }

    private static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Must be requested before setContentView in showDialog, because Android rejects window
        // features once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private static void showDialog(Context context, Dialog dialog, View content) {
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // The transparent window background lets the root's rounded white background show its
        // corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 85% of the screen, truncated, so 1080px gives 918px; height follows the
        // content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static LinearLayout createRoot(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 6));
        root.setBackgroundDrawable(bg);
        return root;
    }

    private static TextView createText(Context context, String text, int sizeSp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 16);
        // 16dp padding on every side spaces the stacked texts apart without margins.
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static View createButton(Context context, String text, View.OnClickListener listener) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        // A 1px gray line above the button separates it from the content or the button before it.
        ll.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ll.addView(createBtnText(context, text, listener), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return ll;
    }

    private static View createButtonRow(Context context, String left, View.OnClickListener leftListener,
                                        String right, View.OnClickListener rightListener) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        ll.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout llBtns = new LinearLayout(context);
        llBtns.setOrientation(LinearLayout.HORIZONTAL);
        // Both halves take weight 1 with width 0, which splits the row evenly around a 1px
        // vertical divider.
        llBtns.addView(createBtnText(context, left, leftListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(context);
        divider.setBackgroundColor(COLOR_LINE);
        llBtns.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        llBtns.addView(createBtnText(context, right, rightListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ll.addView(llBtns);
        return ll;
    }

    private static TextView createBtnText(Context context, String text, View.OnClickListener listener) {
        TextView btn = new TextView(context);
        btn.setText(text);
        btn.setTextColor(COLOR_BTN);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btn.setGravity(Gravity.CENTER);
        // 12dp vertical padding sets the height of the tap area; the width comes from the parent's
        // layout params.
        btn.setPadding(0, dp(context, 12), 0, dp(context, 12));
        btn.setOnClickListener(listener);
        return btn;
    }

    private static int dp(Context context, float value) {
        // Truncates instead of rounding: 20dp at density 2.625 is 52.5, giving 52px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
