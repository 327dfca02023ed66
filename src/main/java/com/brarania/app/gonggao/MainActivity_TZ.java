/*
 * Hosts two tabbed pages, an XiTongFragment and then a TongZhiFragment, inside a ViewPager whose
 * tabs come from a TabLayout. The screen title is taken from the launch intent's "title" extra.
 */
package com.brarania.app.gonggao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity_TZ extends BaseActivity {


    TextView mTitletextview;
    ImageView mTitleperson;
    TabLayout tltongzhi;
    ViewPager viewPager;

    private XiTongFragment mXiTongFragment;
    private TongZhiFragment mTongZhiFragment;

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongzhi_gonggao);
        ButterKnife.bind(this);
        mTitleperson.setVisibility(View.GONE);

        mTitletextview.setText(getIntent().getStringExtra("title"));

        // These two blank tabs are discarded when setupWithViewPager below rebuilds the tab list
        // from the adapter's pages.
        tltongzhi.addTab(tltongzhi.newTab());
        tltongzhi.addTab(tltongzhi.newTab());

        mFragments.add(mXiTongFragment = XiTongFragment.newInstance());
        mFragments.add(mTongZhiFragment = TongZhiFragment.newInstance());

        viewPager.setAdapter(new FragmentXiTo(getSupportFragmentManager(), mFragments));

        // Runs after setAdapter so the tabs are built from the pager's pages and stay in step with
        // both swipes and tab taps.
        tltongzhi.setupWithViewPager(viewPager);

    }


    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

}
