/*
 * Builds a test screen for a list with pull-to-refresh, load-more, a clickable header and a
 * toolbar that fades in as the list scrolls. Refresh and load-more both wait 2 seconds and then
 * give the adapter 20 lines from getList. A refresh replaces the data, while load-more appends it.
 * Tapping the toolbar title opens the address selector dialog and toasts the address reported by
 * onLastSelected. initView wires all of this; initData and onClick do nothing.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.module.common.persenter.TestPresenter;
import com.norleria.userapp.module.common.view.TestView;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.widget.AddressSelector.BottomDialog;
import com.norleria.userapp.widget.AddressSelector.OnAddressSelectedListener;
import com.socks.library.KLog;
import com.views.util.RefreshUtil;
import com.views.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(
    contentViewId = R.layout.act_test,toolbarTitle =R.string.test)
public class TestActivity extends BaseActivity<TestPresenter> implements TestView {
  @Bind(
      R.id.store_house_ptr_frame)
  PtrClassicFrameLayout store_house_ptr_frame;
  @Bind(
      R.id.rv_list)
  RecyclerView rv_list;
  private LinearLayoutManager mLinearLayoutManager;
  private TestAdapter mAdapter;
  View head;

  @Override
  protected void initView() {
    mPresenter = new TestPresenter(this);
    // The adapter starts with null data, so rows appear only once refresh or load-more supplies
    // them.
    mAdapter=new TestAdapter(this,null);
    // Inflated against the RecyclerView's parent without attaching, so its layout params suit that
    // parent; the adapter then holds it as a header.
    head = LayoutInflater.from(this).inflate(R.layout.header_vip_club_user,(ViewGroup)rv_list.getParent(),false);
    head.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(baseActivity,CheckOutActivity.class));
      }
    });
    mAdapter.addHeaderView(head);

    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Waits 2 s on a Handler created inside the callback, then appends another 20 rows through
        // addNewData.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            mAdapter.addNewData(getList(20));
          }
        }, 2000);
      }
    });
    RefreshUtil.init(this,store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
      @Override
      public void OnRefresh(final PtrFrameLayout frame) {
         // Replaces the adapter's data after 2 s, then ends the pull-to-refresh animation with
         // refreshComplete.
         frame.postDelayed(new Runnable() {
          @Override
          public void run() {
            mAdapter.setData(getList(20));
            frame.refreshComplete();
          }
        }, 2000);

      }
    });
    mLinearLayoutManager=new LinearLayoutManager(this);
    rv_list.setLayoutManager(mLinearLayoutManager);
    rv_list.setAdapter(mAdapter);
    RefreshUtil.autoRefresh(store_house_ptr_frame);
    rv_list.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        showProgress(0);
        ToastUtil.showShortToast(baseActivity,"点击position:"+position);
      }
    });

    tv_title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        BottomDialog bottomDialog=new BottomDialog(baseActivity);
        bottomDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
          @Override
          public void onAddressSelected(ProvinceAnd_City footLevel, ProvinceAnd_City parent, ProvinceAnd_City street, ProvinceAnd_City town) {

          }
          @Override
          public void onLastSelected(String address, ProvinceAnd_City town) {
            showShortToast(address);
          }
        });
        bottomDialog.show();
      }
    });
    rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Scroll counter kept between calls, from 0 to 255. It moves by one per onScrolled call, not
      // by pixels.
      int i = 0;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //dy>0表示上滑，i++直到i=255
        //dy<0表示下滑，i--直到i=0
        if (dy > 0 && i < 255) i++;
        if (dy < 0) i--;
        if (i < 0) i = 0;
        //下面分段函数决定透明度随滑动距离变化的具体形式
        //i≥0&&i≤255：此部分函数决定动画播放的具体形式
        if (i >= 0 && i <= 255) {
          // j is the toolbar alpha. Scrolling up gives 4·i, so at i = 64 it reaches 256 and is
          // capped to 255 below. A dy of 0 leaves j at 0.
          int j = 0;
          //上滑
          if (dy > 0) j = 4 * i;
          //下滑
          if (dy < 0) {
            // Scrolling down uses a steeper factor for small i. For example, i = 99 gives
            // (int)(99·1.8) = 178 and i = 35 gives (int)(35·2.5) = 87. Any i from 1 to 10 matches
            // no branch, so j stays 0 and the toolbar turns clear.
            if (i > 0) {
              if (i > 200) {
                j = (int) (i * 1.1);
              } else if (i > 150) {
                j = (int) (i * 1.2);
              } else if (i > 100) {
                j = (int) (i * 1.4);
              } else if (i > 60) {
                j = (int) (i * 1.8);
              } else if (i > 40) {
                j = 2 * i;
              } else if (i > 30) {
                j = (int) (i * 2.5);
              } else if (i > 20) {
                j = 3 * i;
              } else if (i > 10) {
                j = 4 * i;
              }
            } else {
              j = 0;
            }
          }
          if (j > 255) j = 255;
          //这里真正设置透明度
          KLog.e("j===="+j);
          // Alpha j is applied over a fixed dark grey of (28, 28, 28).
          toolbar.setBackgroundColor(Color.argb(j,28,28,28));
        }
      }
    });


  }

  @Override
  public void initData() {

  }

  @Override
  protected void onClickBackFinishBefore() {

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    }
  }

  /**
   * For example, getList(3) returns 0:test, 1:test and 2:test.
   */
  public List<String> getList(int size) {
    List<String> list = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      list.add(i + ":test");
    }
    return list;
  }

  public class TestAdapter extends BaseAdapter<String> {
    public TestAdapter(Context context, List<String> data) {
      super(context, R.layout.test_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
      TextView tv_test=baseViewHolder.getView(R.id.tv_test);
      // The bound string s is not shown. The label is the row's index among the data rows, minus
      // the header count, so the first data row reads test_item0 even though the header holds
      // layout position 0.
      tv_test.setText("test_item"+(baseViewHolder.getLayoutPosition()-getHeaderLayoutCount()));
    }

  }
}
