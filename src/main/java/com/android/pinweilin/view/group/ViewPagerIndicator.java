/*
 * Draws a row of page dots under a banner ViewPager and slides a dot in a second colour along the
 * row as pages scroll. autoScroll stores the pager, the fragment manager and the type, and unless
 * the type is 2 it starts a 5-second auto-advance that pauses while the pager is touched. One of
 * the setViewPager methods then records the data, sets count and installs an adapter with MAX
 * pages that maps each position to position % count, so autoScroll must be called first. Scroll
 * callbacks feed move, which sets the dot offset and redraws.
 */
package com.android.pinweilin.view.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.pinweilin.R;
import com.android.pinweilin.model.detail.Banner;

import java.util.ArrayList;

public class ViewPagerIndicator extends View
{

	/**
	 * Number of banners, used both as the dot count and as the divisor for page positions.
	 */
	private int count = 0;
	private Paint paint1, paint2;
	/**
	 * Horizontal shift of the highlighted dot from the first dot, in pixels.
	 */
	private float offset;
	private float cx, cy;
	public boolean isVisible = true;
	private ViewPager mViewPager;
	private float radius = 10;
	public FragmentManager mFragmentManager;
	private int mType;
	public boolean mDragging;
	private ArrayList<Banner.Bannerdata> mBannerList;
	private int[] mBannerList3 = new int[5];
	private ArrayList<String> mBannerList2;
	private BannerAdapter bannerAdapter;
	
	/**
	 * Virtual page count that lets the pager seem to scroll endlessly in either direction.
	 */
	private static final int MAX = 100000;
	private int currentItem;

	public ViewPagerIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint1.setColor(getResources().getColor(R.color.white));
		paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setColor(getResources()
				.getColor(R.color.app_title));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

		// Dots sit 4 radii apart; example: width 400, 3 dots and radius 10 give cx 170 and dots at
		// 170, 210 and 250.
		cx = (int) (this.getWidth() / 2 - (count - 1) * 1.5 * radius);
		// Integer division comes first: height 99 gives 19 * 4 = 76.
		cy = this.getHeight() / 5 * 4;

		for (int i = 0; i < count; i++)
		{
			canvas.drawCircle(cx + 4 * radius * i, cy, radius, paint1);
		}

		canvas.drawCircle(cx + offset, cy, radius, paint2);
	}

	private void move(int pos, float x)
	{
		if (count > 0)
		{
			// On the last dot the offset stays put, so a swipe from the last page back to the
			// first does not push the highlight past the row; otherwise pos 1, x 0.5 and radius 10
			// give 60.
			if (pos == count - 1)
			{
				offset = (int) (pos * 4 * radius);
			} else
			{
				offset = (int) ((pos + x) * 4 * radius);
			}
			invalidate();
		}
	}

	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}

	public void setNotifyDataSetChanged()
	{
		bannerAdapter.notifyDataSetChanged();
	}
	
	public void setViewPager(ArrayList<Banner.Bannerdata> bannerList)
	{
		mBannerList = bannerList;
		count = bannerList.size();
		initViewPager();
	}

	public void setViewPager3(int[] bannerList)
	{
		mBannerList3 = bannerList;
		count = bannerList.length;
		initViewPager();
	}

	public void setViewPager2(ArrayList<String> bannerList2)
	{
		mBannerList2 = bannerList2;
		count = bannerList2.size();
		initViewPager();
	}

	/**type取值：2 不自动轮播、指示点加大；其余类型每5秒自动轮播。
	 * 页面内容：1 使用 Banner 列表，3 使用字符串列表，0 使用图片资源数组。
	 * */
	public void autoScroll(FragmentManager fragmentManager, ViewPager viewPager, int type)
	{
		mType = type;
		mViewPager = viewPager;
		mFragmentManager = fragmentManager;

		if (mType != 2)
		{
			// 设置自动轮播
			mViewPager.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{

					int index = mViewPager.getCurrentItem(); // 获取当前位置

					// Advances only when no finger is down and the view is marked visible; the
					// runnable reposts itself either way, so the loop keeps running.
					if (!mDragging & isVisible)
					{
						mViewPager.setCurrentItem(index + 1);
					}

					mViewPager.postDelayed(this, 5000);
				}
			}, 5000);

			// 设置viewPager的触摸事件
			mViewPager.setOnTouchListener(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{

					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						mDragging = true;
						break;
					case MotionEvent.ACTION_UP:
						mDragging = false;
						break;
					}
					// Returning false leaves the event to the pager, so swiping still works.
					return false;
				}
			});
		} else
		{
			// Type 2 only enlarges the dots; it sets up no auto-advance and no touch tracking.
			radius = 15;
		}
	}

	private void initViewPager()
	{
		// 增加缓存（防止频繁创建与销毁）
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.addOnPageChangeListener(new PageChangeListener());
		bannerAdapter = new BannerAdapter(mFragmentManager);
		mViewPager.setAdapter(bannerAdapter);
		// 当前页条目设置：须在设置适配器之后（否则会被忽略），取中间处的第一张，以便向前滑动
		mViewPager.setCurrentItem(count == 0 ? 0 : MAX / 2 - MAX / 2 % count);
	}

	private class BannerAdapter extends FragmentPagerAdapter
	{

		private BannerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			// No pages at all without banners, so the modulo below never divides by zero.
			return count == 0 ? 0 : MAX;
		}

		@Override
		public Fragment getItem(int pos)
		{
			Fragment fragment = null;
			// getCount reports no pages while count is zero, so this modulo is safe.
			int index = pos % count;
			// Any other type, or a list that was never set, returns null.
			if (mType == 1)
			{
				if (mBannerList != null)
				{
					fragment = BannerItemFragment.newInstance(
							mBannerList.get(index).getThumb(), mBannerList.size(), mBannerList.get(index).getLink());
				}
			} 
			else if (mType == 3)
			{
				if (mBannerList2 != null)
				{
					fragment = BannerItemFragment.newInstance(
							mBannerList2.get(index), mBannerList2.size(), mBannerList2.get(index));
				}
			} else if (mType == 0)
			{
				if (mBannerList3 != null)
				{
					fragment = BannerItemWelcomeFragment.newInstance(mBannerList3[index]);
				}
			}

			return fragment;
		}
	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		
		@Override
		public void onPageSelected(int position)
		{
			currentItem = position;
		}
		
		@Override
		public void onPageScrolled(int pos, float x, int positionOffsetPixels)
		{
			// Maps the virtual position to a dot index; x is the fraction scrolled toward the next
			// page.
			int index = pos % count;
			move(index, x);
		}
		
		@Override
		public void onPageScrollStateChanged(int state)
		{
			
		}
	}
}
