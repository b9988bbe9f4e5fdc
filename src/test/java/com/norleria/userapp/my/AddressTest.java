/*
 * Tests the delivery address screens against the test server: the list opened from the Me tab,
 * adding, viewing, editing and deleting an address, returning a chosen address in select mode,
 * refusing an incomplete form, and the empty list. List and edit pages are built from the Intents
 * the previous page started. Results go back to the list by hand through returnTo, and each step
 * is checked both in the list adapter's data and in the server's addresses table for user 1.
 */
package com.norleria.userapp.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ConsigneeAddress;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;
import com.norleria.userapp.module.my.ui.activity.AddressManageAct;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 收货地址：列表、新增、查看、编辑、删除。
 */
public class AddressTest extends MyScreens {

    /**
     * Reads user 1's addresses under the server.data() lock; the tests assume the data starts with
     * exactly one.
     */
    List<JSONObject> addresses() {
        synchronized (server.data()) {
            return server.data().where("addresses", a -> a.getLongValue("user_id") == 1);
        }
    }

    /**
     * Opens the list the way a user does, from the address row on the Me tab. It returns only
     * after the adapter holds at least one row, so callers can read rows at once.
     */
    static AddressManageAct openAddresses() throws Exception {
        MainActivity main = openMe();
        me(main).getView().findViewById(R.id.ll_address_manage).performClick();
        // The Me tab must start the list in "manage" mode; select mode is tested separately by
        // building the page directly.
        Intent next = nextStarted(main);
        assertEquals("manage", next.getStringExtra("Type"));
        final AddressManageAct list = build(AddressManageAct.class, next);
        waitFor(() -> data(list.getWindow().getDecorView(), R.id.rv_add).size() > 0);
        return list;
    }

    /** 把 from 以 startActivityForResult 打开的编辑页的结果交回去 */
    static void returnTo(Activity from, Intent started, Activity edit) {
        // Results are not passed back automatically here, so this hands the edit page's result
        // code to the page that started it, with no data Intent.
        Shadows.shadowOf(from).receiveResult(started, Shadows.shadowOf(edit).getResultCode(), null);
    }

    @Test
    public void listAddViewEditDelete() throws Exception {
        login(MOBILE, PASSWORD);
        final AddressManageAct list = openAddresses();
        final View root = list.getWindow().getDecorView();
        assertEquals("收货地址", text(root, R.id.tv_title));
        View first = row(root, R.id.rv_add, 0);
        assertEquals("张小V", text(first, R.id.tv_name));
        assertEquals("地址：广东省广州市天河区天河路 100 号", text(first, R.id.tv_address));

        // 新增
        root.findViewById(R.id.tv_add).performClick();
        Intent addIntent = nextStarted(list);
        assertEquals("add", addIntent.getStringExtra("State"));
        final AddressEditAct add = build(AddressEditAct.class, addIntent);
        assertEquals("新增地址", text(add.getWindow().getDecorView(), R.id.title));
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_address, "广州市越秀区北京路 1 号");
        type(add, R.id.et_zip_code, "510030");
        add.findViewById(R.id.tv_add).performClick();
        waitFor(add::isFinishing);
        // The new address is appended after the existing one, so it is at index 1 and the count
        // goes from 1 to 2.
        assertEquals(2, addresses().size());
        assertEquals("李四", addresses().get(1).getString("nickname"));
        // The list reloads only when the edit page's result reaches it, which this call supplies
        // before the wait below.
        returnTo(list, addIntent, add);
        waitFor(() -> data(root, R.id.rv_add).size() == 2);

        // 查看：只读，右上角可以改为编辑
        row(root, R.id.rv_add, 1).performClick();
        Intent showIntent = nextStarted(list);
        assertEquals("show", showIntent.getStringExtra("State"));
        final AddressEditAct show = build(AddressEditAct.class, showIntent);
        assertEquals("李四", text(show.getWindow().getDecorView(), R.id.et_name));
        assertFalse(show.findViewById(R.id.et_name).isFocusable());
        // In show mode the bottom button reads as delete, and the delete test below clicks that
        // same tv_add button.
        assertEquals("删除地址", text(show.getWindow().getDecorView(), R.id.tv_add));
        show.findViewById(R.id.tv_edit).performClick();
        assertEquals("编辑地址", text(show.getWindow().getDecorView(), R.id.title));
        assertTrue(show.findViewById(R.id.et_name).isFocusable());
        type(show, R.id.et_address, "广州市越秀区北京路 2 号");
        // After switching to edit, the save button is found by its text rather than by id.
        click(show.getWindow().getDecorView(), "完成编辑");
        waitFor(show::isFinishing);
        assertEquals("广州市越秀区北京路 2 号", addresses().get(1).getString("address"));
        returnTo(list, showIntent, show);
        // The wait reads the address from the adapter's bean, not from the view, so it checks the
        // reloaded data itself.
        waitFor(() -> "广州市越秀区北京路 2 号".equals(((ConsigneeAddress) data(root, R.id.rv_add).get(1)).getAddress()));

        // 删除
        row(root, R.id.rv_add, 1).performClick();
        Intent delIntent = nextStarted(list);
        final AddressEditAct del = build(AddressEditAct.class, delIntent);
        // Opens show mode again for row 1 and uses its delete button, which asks for confirmation
        // before anything is sent.
        del.findViewById(R.id.tv_add).performClick();
        clickInDialog(dialogWith("是否确定删除该地址?"), "确定");
        waitFor(del::isFinishing);
        assertEquals(1, addresses().size());
        returnTo(list, delIntent, del);
        waitFor(() -> data(root, R.id.rv_add).size() == 1);
    }

    //选择模式：点一个地址再点完成，把它的 id 交回打开的页面
    @Test
    public void selectModeReturnsTheTappedAddress() throws Exception {
        login(MOBILE, PASSWORD);
        // Built directly with Type "select", skipping the Me tab.
        final AddressManageAct list = build(AddressManageAct.class, new Intent().putExtra("Type", "select"));
        final View root = list.getWindow().getDecorView();
        waitFor(() -> data(root, R.id.rv_add).size() > 0);
        // Tapping a row in select mode turns the top-right button into "完成" and makes it visible.
        row(root, R.id.rv_add, 0).performClick();
        assertEquals("完成", text(root, R.id.tv_edit));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_edit).getVisibility());
        root.findViewById(R.id.tv_edit).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        // The result carries the server's address_id of the tapped first row as a string extra.
        assertEquals(addresses().get(0).getString("address_id"),
                Shadows.shadowOf(list).getResultIntent().getStringExtra("address_id"));
    }

    @Test
    public void incompleteAddressIsNotSent() throws Exception {
        login(MOBILE, PASSWORD);
        // Phone and zip code are left blank, so the form is incomplete.
        AddressEditAct add = build(AddressEditAct.class, new Intent().putExtra("State", "add"));
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_address, "广州市越秀区北京路 1 号");
        add.findViewById(R.id.tv_add).performClick();
        // The toast is checked straight after the click, before settle, so the check runs in the
        // click handler.
        assertEquals("请填写完整信息", lastToast());
        // Settling first lets any request that was wrongly sent finish, so the unchanged count of
        // 1 shows that nothing reached the server.
        settle();
        assertFalse(add.isFinishing());
        assertEquals(1, addresses().size());
    }

    @Test
    public void noAddressShowsTheEmptyPage() throws Exception {
        login(MOBILE, PASSWORD);
        synchronized (server.data()) {
            // Emptying the whole table before the page loads makes its first request return no
            // addresses.
            server.data().table("addresses").clear();
        }
        final AddressManageAct list = build(AddressManageAct.class, new Intent().putExtra("Type", "manage"));
        waitFor(() -> list.findViewById(R.id.ll_null_layout).getVisibility() == View.VISIBLE);
        // The add button stays visible on the empty page, so an address can still be added.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_add).getVisibility());
    }
}
