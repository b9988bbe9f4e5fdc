/*
 * Lets a signed-in user edit avatar, nickname, sex, birthday and signature, holding every change
 * in fields of the screen until the save button sends them. initView copies the profile held in
 * the MyApp singleton into those fields and the views. Each editor (sub-screens, dialogs, camera
 * or gallery) then overwrites one field. A new avatar is uploaded at once and only its returned
 * web path is kept, while the rest of the profile goes up in one update call on save. Replies come
 * back through mHandler, and only a SUCCESS reply to the update writes the fields into MyApp and
 * FileBuffUtils and closes the screen.
 */
package com.norleria.userapp.account;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.tools.BitmapUtil;
import com.norleria.userapp.tools.FileBuffUtils;
import com.views.CircleImageView;
import com.norleria.userapp.view.PopupSelectPicWindow;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 编辑用户信息界面
 */
public class EditUserInfoAct extends BaseAct implements View.OnClickListener {
    private RelativeLayout rlPic, rlNickName, rlSex, rlBirthday, rlContent;
    private TextView tvNickName, tvSex, tvBirthday, tvContent;
    private CircleImageView ivPic;
    /**
     * File URI that the camera and the crop step both write to; the CROP_BIG_PICTURE branch reads
     * the picture back from its path.
     */
    private Uri imageUri;
    /**
     * Web address of the avatar: starts as the stored one, is replaced after each successful
     * upload, and is sent with the save request.
     */
    private String imageWebPath;
    /**
     * Holds the string form of the cropped picture from BitmapUtil.bitmaptoString, which is what
     * doUploadPic receives.
     */
    private String imageLocalPath;
    private PopupSelectPicWindow popWindow;
    /**
     * Display text of the chosen sex, only used to refresh tvSex.
     */
    private String sex;//性别
    /**
     * Code sent to the server: "0" is shown as 男 and "1" as 女.
     */
    private String sexNum;//性别
    private String nickName;
    private String birthday;
    private String content;
    /**
     * Starting date of the birthday picker, filled by getSysDate with today's date; mMonth is
     * zero-based as Calendar returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private ProgressDialog progressDialog;

    /**
     * Request codes 1 and 2 equal the literals passed when starting the nickname and signature
     * sub-screens, so onActivityResult matches their results only while they stay equal.
     */
    private static final int SET_NICKNAME = 1;
    private static final int SET_CONTENT = 2;
    /**
     * CAMERA, CROP_BIG_PICTURE, CHOOSE_BIG_PICTURE and GET_BOOK are activity request codes, while
     * UPDATE_USERINFO and UPLOAD_PIC are Message.what values for mHandler, so the two groups are
     * read in separate switches.
     */
    private static final int CAMERA = 3;
    private static final int CROP_BIG_PICTURE = 4;
    private static final int CHOOSE_BIG_PICTURE = 5;
    private static final int UPDATE_USERINFO = 6;
    private static final int UPLOAD_PIC = 7;
    private static final int GET_BOOK=8;
    /**
     * One capture intent is shared by every instance of this screen; the camera branch of the
     * popup puts its output extras on it again before each launch.
     */
    public static final Intent INTENT = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    @Override
    protected int getLayout() {
        return R.layout.act_edit_user_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // Today's date, not the stored birthday, becomes the birthday picker's starting point.
        getSysDate();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("修改资料");
        save.setText("保存");
    }

    @Override
    protected void initView() {
        super.initView();
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.setMessage("请稍候...");
        rlPic = (RelativeLayout) findViewById(R.id.Rl_pic);
        rlNickName = (RelativeLayout) findViewById(R.id.Rl_nickname);
        rlSex = (RelativeLayout) findViewById(R.id.Rl_sex);
        rlBirthday = (RelativeLayout) findViewById(R.id.Rl_birthday);
        rlContent = (RelativeLayout) findViewById(R.id.Rl_content);
        tvNickName = (TextView) findViewById(R.id.Tv_nickname);
        tvSex = (TextView) findViewById(R.id.Tv_sex);
        tvBirthday = (TextView) findViewById(R.id.Tv_birthday);
        tvContent = (TextView) findViewById(R.id.Tv_content);
        save = (TextView) findViewById(R.id.save);
        ivPic = (CircleImageView) findViewById(R.id.Iv_pic);
        rlPic.setOnClickListener(this);
        rlNickName.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        rlContent.setOnClickListener(this);
        save.setOnClickListener(this);
        // Views and staged fields both start from the profile in MyApp, so a save with no edits
        // resends the same values.
        tvNickName.setText(MyApp.getIns().nickname);
        tvBirthday.setText(MyApp.getIns().birthday);
        tvContent.setText(MyApp.getIns().content);
        // Any code other than "0", including null, is shown as 女.
        if ("0".equals(MyApp.getIns().sex)) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        nickName = MyApp.getIns().nickname;
        birthday = MyApp.getIns().birthday;
        sexNum = MyApp.getIns().sex;
        content = MyApp.getIns().content;
        imageWebPath = MyApp.getIns().userPic;
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.bg_default_1x1) //加载中默认显示图片
                .setFailureDrawableId(R.drawable.bg_default_1x1) //加载失败后默认显示图片
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .build();
        // xUtils loads the stored avatar URL into the round image, showing the default drawable
        // while loading or when the load fails.
        x.image().bind(ivPic, imageWebPath, imageOptions);
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, so replies
     * posted by ConnectHelper are handled where views and dialogs can be touched; msg.obj is read
     * as the raw JSON string of the reply.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_USERINFO:
                    try {
                        JSONObject ob = new JSONObject((String) msg.obj);
                        // Only a SUCCESS result commits the staged values; any other result leaves
                        // the screen open with no message.
                        if ("SUCCESS".equals(ob.optString("result"))) {
                            MyApp.getIns().sex = sexNum;
                            MyApp.getIns().birthday = birthday;
                            MyApp.getIns().nickname = nickName;
                            MyApp.getIns().content = content;
                            MyApp.getIns().userPic = imageWebPath;//头像网址

                            // These keys match those LoginAct writes after login, so the edited
                            // values replace the ones saved then.
                            FileBuffUtils.getIns().save("nickname", nickName);
                            FileBuffUtils.getIns().save("sex", sexNum);
                            FileBuffUtils.getIns().save("birthday", birthday);
                            FileBuffUtils.getIns().save("content", content);
                            FileBuffUtils.getIns().save("userPic", imageWebPath);

                            Toast.makeText(EditUserInfoAct.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, on other results and on bad JSON alike, so the spinner
                        // shown by the save click closes once a reply is handled.
                        progressDialog.cancel();
                    }
                    break;
                case UPLOAD_PIC:
                    try {
                        JSONObject ret = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(ret.optString("result"))) {
                            // The new avatar path is only staged; it reaches MyApp and storage
                            // when a later save succeeds.
                            imageWebPath = ret.optString("data");
                            ImageOptions imageOptions = new ImageOptions.Builder()
                                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .setLoadingDrawableId(R.drawable.bg_default_1x1) //加载中默认显示图片
                                    .setFailureDrawableId(R.drawable.bg_default_1x1) //加载失败后默认显示图片
                                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                                    .setIgnoreGif(false)
                                    .build();
                            x.image().bind(ivPic, imageWebPath, imageOptions);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Rl_pic:// 头像
                popWindow = new PopupSelectPicWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.Bt_camera:
                                // The camera writes a full-size picture to this fixed file instead
                                // of returning a thumbnail.
                                imageUri = Uri.parse("file:///sdcard/userpic.png");
                                INTENT.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
                                INTENT.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(INTENT, CAMERA);
                                popWindow.dismiss();
                                break;
                            case R.id.Bt_book:
                                // The gallery branch asks the picker for an 80 by 80 square crop
                                // returned as a bitmap in the result's extras, handled under
                                // GET_BOOK.
                                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                intent.addCategory("android.intent.category.OPENABLE");
                                intent.setType("image/*");
                                intent.putExtra("crop", "true");
                                intent.putExtra("aspectX", 1);
                                intent.putExtra("aspectY", 1);
                                intent.putExtra("outputX", 80);
                                intent.putExtra("outputY", 80);
                                intent.putExtra("return-data", true);
                                startActivityForResult(intent, GET_BOOK);
                                popWindow.dismiss();

                                break;
                            case R.id.Bt_cancel:
                                popWindow.dismiss();
                                break;
                        }
                    }
                });
                popWindow.showAtLocation((View) findViewById(R.id.Ll_edit_main), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.Rl_nickname:// 昵称
                Intent intentNick = new Intent(this, EditNicknameAct.class);
                // The current text is passed as "value" for the sub-screen to show; the edited
                // name comes back in the "nickName" extra.
                intentNick.putExtra("value", tvNickName.getText().toString().trim());
                startActivityForResult(intentNick, 1);
                break;
            case R.id.Rl_sex:// 性别
                // The list always opens with 男 checked, whatever sexNum holds; cancelling leaves
                // sex and sexNum unchanged.
                new AlertDialog.Builder(this, 3).setTitle("单选框")
                        .setSingleChoiceItems(new String[]{"男", "女"}, 0,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                sex = "男";
                                                sexNum = "0";
                                                break;
                                            case 1:
                                                sex = "女";
                                                sexNum = "1";
                                                break;
                                        }
                                        tvSex.setText(sex);
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.Rl_birthday:// 生日
                // The month given here is zero-based, as the picker expects.
                DatePickerDialog dpkD = new DatePickerDialog(this, 5, mDateSetListenerS, mYear, mMonth, mDay);
                dpkD.show();
                break;
            case R.id.Rl_content:// 个性签名
                Intent intentContent = new Intent(this, EditUserContentAct.class);
                intentContent.putExtra("value", tvContent.getText().toString().trim());
                startActivityForResult(intentContent, 2);
                break;
            case R.id.save:// 保存
                // Sends every staged field, changed or not; the spinner shown next is closed by
                // mHandler when the reply is handled.
                ConnectHelper.doUpdateUserInfo(mHandler, imageWebPath, nickName, sexNum, birthday, content, UPDATE_USERINFO);
                progressDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the staged values stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SET_NICKNAME:
                    tvNickName.setText(data.getStringExtra("nickName"));
                    nickName = data.getStringExtra("nickName");
                    break;
                case SET_CONTENT:
                    tvContent.setText(data.getStringExtra("content"));
                    content = data.getStringExtra("content");
                    break;
                case CAMERA:
                    // The photo at imageUri is cropped in place; the crop returns under request
                    // code 4, which is CROP_BIG_PICTURE.
                    cropImageUri(imageUri, 600, 600, 4);
                    break;
                case CROP_BIG_PICTURE:
                    progressDialog.show();
                    // imageUri is set by the camera branch before the crop; without it no upload
                    // starts.
                    if (imageUri != null) {
                        try {
                            // The cropped file is decoded and turned into a string, which
                            // doUploadPic sends with type "2"; the reply comes back to mHandler as
                            // UPLOAD_PIC.
                            imageLocalPath = BitmapUtil.bitmaptoString(BitmapUtil.getImage(imageUri.getPath()));
                            ConnectHelper.doUploadPic(mHandler, "2", imageLocalPath, UPLOAD_PIC);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "上传图片失败",Toast.LENGTH_LONG).show();
                        } finally {
                            // The dialog is dismissed here whether the upload call threw or not.
                            progressDialog.dismiss();
                        }
                    }
                    break;
                case GET_BOOK:
                    // A picker that returns only a link to the image gets it read from that link.
                    try {
                        // A picker that fills the extras has its bitmap taken from the "data"
                        // extra, which the "return-data" flag asked for.
                        Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data")
                                : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        ConnectHelper.doUploadPic(mHandler, "2", BitmapUtil.bitmaptoString(bitmap), UPLOAD_PIC);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "上传图片失败",Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }


    /**
     * 获取系统时间
     */
    public void getSysDate() {
        // Calendar.MONTH is zero-based, so March gives 2, which the date picker takes as is.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 选择出生日期
     */
    public DatePickerDialog.OnDateSetListener mDateSetListenerS = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // The month is shifted back to one-based with no zero padding: picking 5 March 1990
            // gives monthOfYear 2 and the text 1990-3-5.
            tvBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        }
    };
    /**
     * 选择图片
     */
    public void choosePic(){
        // Uses the same file as the camera branch and asks the picker to write a 300 by 300 PNG
        // crop there instead of returning data.
        imageUri = Uri.parse("file:///sdcard/userpic.png");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        // 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY",1);
        // 输出图片大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output",imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CHOOSE_BIG_PICTURE);
    }
    /**
     * 裁剪大头照
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // The crop result is written over the source uri as PNG with return-data false, so the
        // caller reads it from the file rather than from the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }
}
