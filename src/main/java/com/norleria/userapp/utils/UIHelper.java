/*
 * Static helpers shared by screens: they open web pages and native screens, fill LinearLayouts
 * with inflated rows, drive a five-star rating row, check and format input strings, and run an
 * image-picker round trip. The row builders all clear the container first and inflate one layout
 * per entry, so calling them again with new data replaces the old rows. Image picking is a
 * two-step exchange. getPictures starts the picker under INTENT_REQUEST_GET_IMAGES, and
 * showSeletedPictures must be called from onActivityResult with that code to read the image_uris
 * extra back. showAdvertisementMark only writes a preference flag.
 */
package com.norleria.userapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.ui.BaseActivity;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.ImageEntity;
import com.norleria.userapp.bean.home.AdvertisementBanner;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.discovery.ui.adapter.PublishDynamicImgsAdapter;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.views.ImageActivity;
import com.views.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：ui 帮助类。
 */
public class UIHelper {

    /**
     * 显示充值积分的h5.
     *
     * @param baseActivity
     * @param user_level
     */
    public static void openTopUpIntegralWeb(BaseActivity baseActivity, int user_level) {
        // Level 0 opens the membership purchase page, and any other level opens the points top-up
        // page. Both URLs embed the current user's id and the current time in milliseconds, so
        // each call builds a distinct URL.
        Intent integralInt = new Intent(baseActivity, WebViewActivity.class);
        if (user_level == 0) {
            integralInt.putExtra("url", HttpConstants.getH5BaseUrl() + "/user/integralBuyV4/user_id/" + CustomerApplication.getInstance().getUser_2().getUser_id() + "/time/" + System.currentTimeMillis());
            integralInt.putExtra("title", "购买会员");
        } else {
            integralInt.putExtra("url", HttpConstants.getH5BaseUrl() + "/user/integralReplenishV4/user_id/" + CustomerApplication.getInstance().getUser_2().getUser_id() + "/time/" + System.currentTimeMillis());
            integralInt.putExtra("title", "购买积分");
        }
        // The web page's result returns to the calling activity's onActivityResult under request
        // code 1.
        baseActivity.startActivityForResult(integralInt, 1);
    }

    /**
     * 星星回调
     */
    public interface StarsCallBack {
        /**
         * Receives the chosen score, from 1 to 5.
         */
        void callback(int commit_starts);
    }

    /**
     * 获取星星得分
     *
     * @param baseActivity
     * @param layoutRoot
     * @param starsCallBack
     */
    public static void selectStarInLayout(BaseActivity baseActivity, LinearLayout layoutRoot, final StarsCallBack starsCallBack) {
        // A null layout does nothing and never calls the callback. The layout must contain all
        // five star ids, because a missing one would be null at its first setSelected call.
        if (layoutRoot != null) {
            ImageView iv_star_1 = (ImageView) layoutRoot.findViewById(R.id.iv_star_1);
            ImageView iv_star_2 = (ImageView) layoutRoot.findViewById(R.id.iv_star_2);
            ImageView iv_star_3 = (ImageView) layoutRoot.findViewById(R.id.iv_star_3);
            ImageView iv_star_4 = (ImageView) layoutRoot.findViewById(R.id.iv_star_4);
            ImageView iv_star_5 = (ImageView) layoutRoot.findViewById(R.id.iv_star_5);
            // The row starts fully selected and reports 5 at once, before any tap, so the caller
            // holds a score even if the user never touches the stars.
            iv_star_1.setSelected(true);
            iv_star_2.setSelected(true);
            iv_star_3.setSelected(true);
            iv_star_4.setSelected(true);
            iv_star_5.setSelected(true);
            //回调到外部，星星外带的默认为是最高分。
            starsCallBack.callback(5);
            // One listener serves all five stars. It clears every star, then selects from the
            // first star up to the tapped one and reports that count; for example, tapping the
            // third star selects stars 1 to 3 and reports 3.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先恢复原状，然后点哪个就把之前的都选中。回调。
                    iv_star_1.setSelected(false);
                    iv_star_2.setSelected(false);
                    iv_star_3.setSelected(false);
                    iv_star_4.setSelected(false);
                    iv_star_5.setSelected(false);
                    switch (v.getId()) {
                        case R.id.iv_star_5:
                            iv_star_1.setSelected(true);
                            iv_star_2.setSelected(true);
                            iv_star_3.setSelected(true);
                            iv_star_4.setSelected(true);
                            iv_star_5.setSelected(true);
                            starsCallBack.callback(5);
                            break;
                        case R.id.iv_star_4:
                            iv_star_1.setSelected(true);
                            iv_star_2.setSelected(true);
                            iv_star_3.setSelected(true);
                            iv_star_4.setSelected(true);
                            starsCallBack.callback(4);
                            break;
                        case R.id.iv_star_3:
                            iv_star_1.setSelected(true);
                            iv_star_2.setSelected(true);
                            iv_star_3.setSelected(true);
                            starsCallBack.callback(3);
                            break;
                        case R.id.iv_star_2:
                            iv_star_1.setSelected(true);
                            iv_star_2.setSelected(true);
                            starsCallBack.callback(2);
                            break;
                        case R.id.iv_star_1:
                            iv_star_1.setSelected(true);
                            starsCallBack.callback(1);
                            break;
                        default:
                            break;
                    }
                }
            };
            iv_star_1.setOnClickListener(listener);
            iv_star_2.setOnClickListener(listener);
            iv_star_3.setOnClickListener(listener);
            iv_star_4.setOnClickListener(listener);
            iv_star_5.setOnClickListener(listener);
        }
    }

    /**
     * 固定列表中三张图片的方法
     *
     * @param context
     * @param list
     * @param rootView
     */
    public static void loadImagesList3(final Context context, final List<ImageEntity> list, LinearLayout rootView) {
        // Clearing first lets the method be called again with a new list without stacking old
        // rows. An empty or null list leaves the container empty.
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            // The row count rounds up: 7 images give ceil(7 / 3.0) = 3 rows, and the last row
            // holds only list index 6.
            int lineCount = (int) Math.ceil(list.size() / 3.0);
            for (int i = 0; i < lineCount; i++) {
                View viewItem = LayoutInflater.from(context).inflate(R.layout.item_images_n, null);
                View line = viewItem.findViewById(R.id.v_line_vertical);
                // The divider is hidden on the first row, so it appears only between rows.
                line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                final ImageView img1 = (ImageView) viewItem.findViewById(R.id.iv_img_1);
                final ImageView img2 = (ImageView) viewItem.findViewById(R.id.iv_img_2);
                final ImageView img3 = (ImageView) viewItem.findViewById(R.id.iv_img_3);
                // All three slots start INVISIBLE rather than GONE. Unused slots in a short last
                // row still take up their space, which keeps the visible images aligned with the
                // rows above.
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                // Slot k of row i shows list index i*3+k. For row 2 with 7 images that gives 6, 7
                // and 8, of which only 6 exists, so the other two slots stay invisible.
                final int postion0 = i*3+0;
                if (postion0 < list.size()) {
                    // The grid shows thumbnails, while a tap passes the original-size URLs of the
                    // whole list to the viewer.
                    GlideUtil.loadImage(context, list.get(postion0).getImage_thumb(), img1);
                    img1.setVisibility(View.VISIBLE);
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL list is rebuilt from the list at tap time, and pagerPosition
                            // opens the viewer on the tapped image within the full set.
                            ArrayList<String> imgs = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                imgs.add(list.get(i).getImage_original());
                            }
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgs);
                            intent.putExtra("pagerPosition", postion0);
                            context.startActivity(intent);
                        }
                    });
                }
                final int postion1 = i*3+1;
                if (postion1 < list.size()) {
                    GlideUtil.loadImage(context, list.get(postion1).getImage_thumb(), img2);
                    img2.setVisibility(View.VISIBLE);
                    img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                imgs.add(list.get(i).getImage_original());
                            }
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgs);
                            intent.putExtra("pagerPosition", postion1);
                            context.startActivity(intent);
                        }
                    });
                }
                final int postion2 = i*3+2;
                if (postion2 < list.size()) {
                    GlideUtil.loadImage(context, list.get(postion2).getImage_thumb(), img3);
                    img3.setVisibility(View.VISIBLE);
                    img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                imgs.add(list.get(i).getImage_original());
                            }
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgs);
                            intent.putExtra("pagerPosition", postion2);
                            context.startActivity(intent);
                        }
                    });
                }
                rootView.addView(viewItem);
            }
        }
    }

    /**
     * 加载列表中两张图片的方法
     *
     * @param context
     * @param list
     * @param rootView
     */
    public static void loadImagesList2(final Context context, final List<ImageEntity> list, LinearLayout rootView) {
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            // Two images fit per row: 5 images give ceil(2.5) = 3 rows, and the last holds only
            // index 4. The bound is recomputed as a double on each pass, but its value does not
            // change.
            for (int i = 0; i < Math.ceil(list.size() / 2.0); i++) {
                View viewItem = LayoutInflater.from(context).inflate(R.layout.item_images_2, null);
                View line = viewItem.findViewById(R.id.v_line_vertical);
                line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                final ImageView img1 = (ImageView) viewItem.findViewById(R.id.iv_img_1);
                final ImageView img2 = (ImageView) viewItem.findViewById(R.id.iv_img_2);
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                // Slot k of row i maps to list index i*2+k. Slots past the end of the list stay
                // invisible, as in the three-column grid.
                final int postion0 = i*2+0;
                if (postion0 < list.size()) {
                    // Unlike the three-column grid, these slots load the original image rather
                    // than the thumbnail.
                    GlideUtil.loadImage(context, list.get(postion0).getImage_original(), img1);
                    img1.setVisibility(View.VISIBLE);
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                imgs.add(list.get(i).getImage_original());
                            }
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgs);
                            intent.putExtra("pagerPosition", postion0);
                            context.startActivity(intent);
                        }
                    });
                }
                final int postion1 = i*2+1;
                if (postion1 < list.size()) {
                    GlideUtil.loadImage(context, list.get(postion1).getImage_original(), img2);
                    img2.setVisibility(View.VISIBLE);
                    img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                imgs.add(list.get(i).getImage_original());
                            }
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgs);
                            intent.putExtra("pagerPosition", postion1);
                            context.startActivity(intent);
                        }
                    });
                }
                rootView.addView(viewItem);
            }
        }
    }

    /**
     * 输入框左右抖动的效果
     *
     * @param context
     * @param view
     * @param toast
     */
    public static void showShakeAnim(Context context, View view, String toast) {
        // The shake_x animation runs on the view and focus moves to it. A null or empty message
        // skips the toast, so the shake can be used on its own.
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_x);
        view.startAnimation(shake);
        view.requestFocus();
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showShortToast(context, toast);
        }
    }

    /**
     * 验证手机号码
     *
     * @param phoneNumberString
     * @return
     */
    public static boolean phoneNumberValid(String phoneNumberString) {
        boolean phoneNumberValid;
        // Only a string of exactly 11 characters reaches the pattern. A null argument throws at
        // the first length() call.
        if (phoneNumberString.length() < 5 || phoneNumberString.length() > 20 || phoneNumberString.length() != 11) {
            phoneNumberValid = false;
        } else {
            // The pattern requires a 1, then a digit from 3 to 9, then nine more digits. For
            // example, 13912345678 matches, but 12912345678 fails on its second digit.
            String regex = "^(1[3456789])\\d{9}$";
            if (!"".equals(regex)) {
                phoneNumberValid = phoneNumberString.matches(regex);
            } else {
                phoneNumberValid = true;
            }
        }
        return phoneNumberValid;
    }

    /**
     * This request code is shared by getPictures and showSeletedPictures, and both must use it for
     * the picked images to be read back.
     */
    public static final int INTENT_REQUEST_GET_IMAGES = 13;

    /**
     * 展示数据resule
     *
     * @param adapter
     * @param requestCode
     * @param resultCode
     * @param intent
     * @return
     */
    public static ArrayList<Uri> showSeletedPictures(PublishDynamicImgsAdapter adapter, int requestCode, int resultCode, Intent intent) {
        ArrayList<Uri> image_uris = null;
        // Returns null unless the picker finished with RESULT_OK under INTENT_REQUEST_GET_IMAGES,
        // so cancelled picks and results from other requests are ignored. The adapter is refreshed
        // only when both it and the returned list are non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == UIHelper.INTENT_REQUEST_GET_IMAGES) {
            image_uris = intent.getParcelableArrayListExtra("image_uris");
            if (image_uris != null && adapter != null) {
                adapter.setImgs(image_uris);
            }
        }
        return image_uris;
    }


    /**
     * Activity中的选择图片的方法
     *
     * @param activity
     * @param selectionLimit
     * @param image_uris
     */
    public static void getPictures(Activity activity, int selectionLimit, ArrayList<Uri> image_uris) {
        // The picker reads its settings from a static config, so the config has to be set before
        // the activity starts, and the most recent call's limit applies. The user must choose at
        // least one image and at most selectionLimit.
        Config config = new Config();
        config.setSelectionMin(1);
        config.setSelectionLimit(selectionLimit);
        config.setToolbarTitleRes(R.string.choice_image);
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        // An existing selection is sent under the same image_uris key that showSeletedPictures
        // reads from the result.
        if (image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris);
        }
        activity.startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * 显示广告标志
     */
    public static void showAdvertisementMark() {
        // Only sets the isShowAdvertisement preference to true; no method here clears it.
        SpUtil.writeBoolean("isShowAdvertisement", true);
    }

    /**
     * 显示历史升级记录
     *
     * @param baseActivity
     * @param rootView
     * @param list
     */
    public static void showFriendsTimeFlow(BaseActivity baseActivity, LinearLayout rootView, List<MyInvitedFriendsResponse.UserUpgrade> list) {
        // Adds one row per upgrade entry, in list order. Title and time are always set, and the
        // type label is hidden when user_title is null or empty.
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_friends_time_flow, null);
                TextView tv_title = (TextView) viewItem.findViewById(R.id.tv_title);
                TextView tv_time = (TextView) viewItem.findViewById(R.id.tv_time);
                TextView tv_type = (TextView) viewItem.findViewById(R.id.tv_type);
                tv_title.setText(list.get(i).getTitle());
                tv_time.setText(list.get(i).getAdd_time());
                tv_type.setText(list.get(i).getUser_title());
                tv_type.setVisibility(TextUtils.isEmpty(list.get(i).getUser_title()) ? View.GONE : View.VISIBLE);
                rootView.addView(viewItem);
            }
        }
    }


    /**
     * 资产的明细记录
     *
     * @param baseActivity
     * @param rootView
     * @param list
     */
    public static void showAssetDetailList(BaseActivity baseActivity, LinearLayout rootView, List<List<String>> list) {
        // Each inner list supplies two cells: index 0 fills the first text and index 1 the second.
        // An inner list with fewer than two entries throws IndexOutOfBoundsException.
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_transaction, null);
                TextView tv_1 = (TextView) viewItem.findViewById(R.id.tv_1);
                TextView tv_2 = (TextView) viewItem.findViewById(R.id.tv_2);
                tv_1.setText(list.get(i).get(0));
                tv_2.setText(list.get(i).get(1));
                rootView.addView(viewItem);
            }
        }
    }


    /**
     * 展示列表的流水
     *
     * @param baseActivity
     * @param rootView
     * @param list
     */
    public static void showItemDefaultInfolist(BaseActivity baseActivity, LinearLayout rootView, List<List<String>> list) {
        // Follows the same two-cell rule as the asset list, but inflates the
        // item_default_info_list layout.
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_default_info_list, null);
                TextView tv_1 = (TextView) viewItem.findViewById(R.id.tv_1);
                TextView tv_2 = (TextView) viewItem.findViewById(R.id.tv_2);
                tv_1.setText(list.get(i).get(0));
                tv_2.setText(list.get(i).get(1));
                rootView.addView(viewItem);
            }
        }
    }

    /**
     * 号牌号码：在格式化的时候显示一个空格
     */
    public static String formatCarNumber(String addCardString) {
        // A null argument throws here when the builder is created.
        StringBuilder sb = new StringBuilder(addCardString);
        // The loop bound is the original length plus one slot per full group of four. For example,
        // ABCD1234E (9 chars) gives 9 / 4 + 9 = 11. A space goes in at index 4, giving ABCD 1234E,
        // and then at index 9, giving ABCD 1234 E.
        int length = addCardString.length() / 4 + addCardString.length();
        for (int i = 0; i < length; i++) {
            // Positions 4, 9 and so on in the growing builder fall just after each group of four
            // original characters, so a space lands between groups but never at the end.
            if (i % 5 == 4 && i < sb.length()) {
                sb.insert(i, " ");
            }
        }
        return sb.toString();
    }

    /**
     * 网页跳转
     *
     * @param act
     * @param advertisement
     */
    public static void jumpToAdvertisement(BaseActivity act, AdvertisementBanner advertisement) {
        // line_type picks the target. Types 1 and 2 open the goods detail and activity detail
        // pages by relation id, and type 3 opens the banner's own URL unless it is empty. Type 4
        // opens the native store screen with the relation id as StoreId. Any other value does
        // nothing, and types 1, 2 and 4 need relation data to be present.
        switch (advertisement.getLine_type()) {
            case 1: {
                Intent intent;
                intent = new Intent(act, WebViewActivity.class);
                intent.putExtra("url", WebCostant.getUrlWithId("/goods/goodsDetail/act_id/" + advertisement.getRelation_data().getId()));
                act.startActivity(intent);
            }
            break;
            case 2: {
                Intent intent;
                intent = new Intent(act, WebViewActivity.class);
                intent.putExtra("url", WebCostant.getUrlWithId("/act/activeDetail/activity_id/" + advertisement.getRelation_data().getId()));
                act.startActivity(intent);
            }
            break;
            case 3: {
                if (!TextUtils.isEmpty(advertisement.getLine_url())) {
                    Intent intent = new Intent(act, WebViewActivity.class);
                    intent.putExtra("url", advertisement.getLine_url());
                    act.startActivity(intent);
                }
            }
            break;
            case 4: {
                Intent intent = new Intent(act, SpecialStoreInfoAct.class);
                intent.putExtra("StoreId", advertisement.getRelation_data().getId());
                act.startActivity(intent);
            }
            break;
        }
    }
}
