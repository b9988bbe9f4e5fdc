/*
 * Publishes a discovery post with text, one gallery photo and a chosen place, then checks the
 * stored row and the refreshed feed; a second test sends text only and expects a refusal.
 * takePhoto writes a small PNG and registers Gallery as the MediaStore provider, so the image
 * picker lists that file. The picker and location screens are built by hand, and their results are
 * passed back to PublishActionAct with receiveResult, as is PublishActionAct's own result to
 * MainActivity. Server tables are read under the lock on server.data().
 */
package com.norleria.userapp.discovery;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.activity.GetLocationActivity;
import com.norleria.userapp.module.discovery.ui.activity.PublishActionAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * 发布动态：文字、从相册选的照片（上传）、所在位置。
 */
public class PublishPostJobsTest extends DiscoveryScreens {

    /** 设备相册：一张照片 */
    public static class Gallery extends ContentProvider {
        /**
         * Path of the file written by takePhoto; it must be set before the picker queries, because
         * query reports it as the only image.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI, projection or filter, yields exactly one row with
            // only the DATA column, holding photo.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups, inserts, deletes and updates are not supported: they return null or 0
            // and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void takePhoto() throws Exception {
        File file = new File(CustomerApplication.getInstance().getFilesDir(), "sunset.png");
        // A 64×48 image filled with one orange colour, saved as PNG at quality 100 under a fixed
        // name in the app's files directory.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(240, 120, 40));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Gallery.photo = file.getPath();
        // Registering under MediaStore.AUTHORITY makes media store image queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    private static PublishActionAct openPublish(MainActivity main) {
        main.findViewById(R.id.ll_publish).performClick();
        Intent intent = nextStarted(main);
        assertEquals(PublishActionAct.class.getName(), intent.getComponent().getClassName());
        // -1 is the fallback value, so a missing shareType extra fails this check instead of
        // reading as 0.
        assertEquals(0, intent.getIntExtra("shareType", -1));
        return build(PublishActionAct.class, intent);
    }

    @Test
    public void publishTextPhotoAndPlaceThenSeeItInTheFeed() throws Exception {
        takePhoto();
        // The map SDK is initialised here, before the location screen is built later in the test.
        SDKInitializer.initialize(CustomerApplication.getInstance());
        login("13800000001", "123456");
        MainActivity main = openDiscovery();
        View feed = openFeed(main, 3);
        main.findViewById(R.id.ll_publish).performClick();
        Intent publishIntent = nextStarted(main);
        PublishActionAct publish = build(PublishActionAct.class, publishIntent);
        View root = publish.getWindow().getDecorView();
        ((EditText) publish.findViewById(R.id.et_content)).setText("珠江边的晚霞");

        // 照片：点"添加图片"格 → 选图界面选第一张 → 完成
        row(root, R.id.rv_imgs, 0).findViewById(R.id.iv_img).performClick();
        Intent pick = nextStarted(publish);
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ImagePickerActivity picker = build(ImagePickerActivity.class, pick);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The label counts picks against a maximum: one photo chosen out of nine.
        withText(picker.getWindow().getDecorView(), "完成(1/9)").performClick();
        ShadowActivity pickerShadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, pickerShadow.getResultCode());
        // The picker's result is delivered to the publish screen by hand; the grid then holds 2
        // items, the photo plus the add cell.
        Shadows.shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, pickerShadow.getResultIntent());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) publish.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());

        // 所在位置：定位后列出附近地点，选第一个
        publish.findViewById(R.id.ll_address).performClick();
        Intent locate = nextStarted(publish);
        assertEquals(GetLocationActivity.class.getName(), locate.getComponent().getClassName());
        GetLocationActivity where = build(GetLocationActivity.class, locate);
        final ListView places = (ListView) where.findViewById(R.id.addrList);
        // Waits for at least two places, because item 1 is the one chosen; its address is kept for
        // the later checks.
        waitFor(() -> places.getAdapter().getCount() > 1);
        PoiInfo place = (PoiInfo) places.getAdapter().getItem(1);
        places.performItemClick(places.getAdapter().getView(1, null, places), 1, 1);
        ShadowActivity whereShadow = Shadows.shadowOf(where);
        assertEquals(Activity.RESULT_OK, whereShadow.getResultCode());
        Shadows.shadowOf(publish).receiveResult(locate, Activity.RESULT_OK, whereShadow.getResultIntent());
        assertEquals("所在位置：" + place.address, text(root, R.id.tv_address));

        // 发布：先上传照片，再发动态
        publish.findViewById(R.id.tv_publish).performClick();
        // Publishing finishes the screen with result code 64, which is replayed to MainActivity
        // below so that the feed reloads.
        waitFor(publish::isFinishing);
        assertEquals(64, Shadows.shadowOf(publish).getResultCode());
        JSONObject post;
        synchronized (server.data()) {
            post = server.data().first("dynamics", s -> "珠江边的晚霞".equals(s.getString("content")));
        }
        assertNotNull(post);
        assertEquals(1, post.getLongValue("user_id"));
        assertEquals(place.address, post.getString("region"));
        // The stored latitude must match the location screen's lat extra to within 1e-5.
        assertEquals(whereShadow.getResultIntent().getDoubleExtra("lat", 0), post.getDoubleValue("latitude"), 1e-5);
        assertEquals(1, post.getJSONArray("photos").size());

        // 回到发现页：动态列表刷新，新动态在最前
        Shadows.shadowOf(main).receiveResult(publishIntent, 64, null);
        settle();
        final String id = post.getString("share_id");
        // The feed had 3 posts when opened, so a count of 4 means the new post arrived; it must be
        // first and show its place after "来自: ".
        waitFor(() -> data(feed, R.id.rv_list).size() == 4);
        assertEquals(id, ((com.norleria.userapp.bean.discovery.Dynamic) data(feed, R.id.rv_list).get(0)).getShare_id());
        assertEquals("来自: " + place.address, text(shareRow(feed, R.id.rv_list, id), R.id.tv_address));
    }

    @Test
    public void withoutAPhotoNothingIsPublished() throws Exception {
        login("13800000001", "123456");
        PublishActionAct publish = openPublish(openDiscovery());
        ((EditText) publish.findViewById(R.id.et_content)).setText("只有文字");
        // Counted before the tap, so the later check proves that no dynamics row was added while
        // the screen stayed open.
        int before;
        synchronized (server.data()) {
            before = server.data().table("dynamics").size();
        }
        publish.findViewById(R.id.tv_publish).performClick();
        settle();
        assertEquals("至少添加一张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        synchronized (server.data()) {
            assertEquals(before, server.data().table("dynamics").size());
        }
    }
}
