/*
 * Shows a countdown of days, hours, minutes and seconds using an inflated layout where each text
 * view holds one digit, except the day view, which holds the whole day count. setTime splits a
 * count of seconds into those digits and writes them. start then runs a Timer that posts a message
 * to the handler every second, and the handler calls countDown to decrement the shown digits with
 * borrowing. Text size, colour and background come from the SnapUpCountDownTimerView styled
 * attributes. countDown reads the digits back from the text views, so setTime must fill them
 * before start.
 */
package com.android.pinweilin.view.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pinweilin.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class CountDownTimerView extends LinearLayout {

	private Context context;
	/**
	 * Non-null only while ticking; start and stop use it as the running flag.
	 */
	private Timer timer;
	
	//四个时间控件的十位(天没有十与个两种级别)和个位(天为整个数字)
	private int days_decade;
	/**
	 * Set only by setTime; countDown works on the text shown rather than on these fields.
	 */
	private int hour_decade,hour_unit;
	private int min_decade,min_unit;
	private int sec_decade,sec_unit;
	
	private final View day_ll;
	private final TextView day_tv;// 天
	
	private final TextView hour_tv_decade,hour_tv_unit;// 时
	private final TextView min_tv_decade,min_tv_unit;// 分
	private final TextView sec_tv_decade,sec_tv_unit;// 秒
	
	private final TextView day_colon;

	/**
	 * A Handler made with no looper argument binds to the thread that builds the view, so
	 * countDown runs there and not on the Timer thread that sends the messages.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			countDown();
		}
	};
	
	/***
	 * 从总秒数 mss 中取出天(0)、时(1)、分(2)、秒(3)。
	 * **/
	public int formatDuring(long mss, int type) {
        // Example: mss 90061 gives day 1, hour 3661 / 3600 = 1, minute 61 / 60 = 1 and second 1;
        // any other type yields 0.
        return (int)(
            type == 0 ? mss / 86400L :
            type == 1 ? (mss % 86400L) / 3600L :
            type == 2 ? (mss % 3600L) / 60L :
            type == 3 ? (mss % 60L) / 1L : 0);
    }

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = inflater.inflate(R.layout.view_countdowntimer, this);
	    
	    day_ll = view.findViewById(R.id.day_ll);
	    day_tv = (TextView) view.findViewById(R.id.day_tv);
	    
	    View hour_ll = view.findViewById(R.id.hour_ll);
	    hour_tv_decade =  (TextView) view.findViewById(R.id.hour_tv_decade);
	    hour_tv_unit =  (TextView) view.findViewById(R.id.hour_tv_unit);
	    
	    View min_ll = view.findViewById(R.id.min_ll);
	    min_tv_decade = (TextView) view.findViewById(R.id.min_tv_decade);
	    min_tv_unit = (TextView) view.findViewById(R.id.min_tv_unit);
	    
	    View sec_ll = view.findViewById(R.id.sec_ll);
	    sec_tv_decade = (TextView) view.findViewById(R.id.sec_tv_decade);
	    sec_tv_unit = (TextView) view.findViewById(R.id.sec_tv_unit);
		
		// When an attribute is unset, text size falls back to 12 and the background to the white
		// colour resource.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
		int size = array.getInteger(R.styleable.SnapUpCountDownTimerView_cdt_size, 12);
		int color = array.getColor(R.styleable.SnapUpCountDownTimerView_cdt_textColor, Color.parseColor("#333333"));
		int bg =  array.getResourceId(R.styleable.SnapUpCountDownTimerView_cdt_viewBg, R.color.white);
		
		// The one-argument setTextSize reads the value as scaled pixels.
		day_tv.setTextSize(size);
		day_tv.setTextColor(color);
		day_ll.setBackgroundResource(bg);
		
		hour_tv_decade.setTextSize(size);
		hour_tv_decade.setTextColor(color);
		hour_tv_unit.setTextSize(size);
		hour_tv_unit.setTextColor(color);
		hour_ll.setBackgroundResource(bg);
		
		min_tv_decade.setTextSize(size);
		min_tv_decade.setTextColor(color);
		min_tv_unit.setTextSize(size);
		min_tv_unit.setTextColor(color);
		min_ll.setBackgroundResource(bg);

		sec_tv_decade.setTextSize(size);
		sec_tv_decade.setTextColor(color);
		sec_tv_unit.setTextSize(size);
		sec_tv_unit.setTextColor(color);
		sec_ll.setBackgroundResource(bg);
		
		((TextView) view.findViewById(R.id.hour_colon)).setTextSize(size);
		((TextView) view.findViewById(R.id.min_colon)).setTextSize(size);
		day_colon = ((TextView) view.findViewById(R.id.day_colon));
		// The day colon is drawn 3 units smaller than the rest of the text.
		day_colon.setTextSize(size - 3);
	}

	public void start() {
		// Calls made while the timer is already running are ignored.
		if(null == timer) {
			timer = new Timer();
			// With a delay of 0 the first second is taken off at once, then one more every 1000
			// ms.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}
	
	public void stop() {
		if(null != timer) {
			// A cancelled Timer cannot be scheduled again, so it is dropped and start builds a new
			// one.
			timer.cancel();
			timer = null;
		}
	}
	
	public void setTime(int time) {
		
		int day = formatDuring(time, 0);
		int hour = formatDuring(time, 1);//时间变量化，时
		int min = formatDuring(time, 2);//时间变量化，分
		int sec = formatDuring(time, 3);//时间变量化，秒
		
		//极端数据判断
		if(hour <= 24 && min <= 60 && sec <= 60 && hour >= 0 && min >= 0 && sec >= 0) {
			days_decade = day;
			
			// Example: hour 17 gives tens 1 and unit 7.
			hour_decade = hour / 10;
			hour_unit = hour - hour_decade * 10;
			
			min_decade = min / 10;
			min_unit = min - min_decade * 10;
			
			sec_decade = sec / 10;
			sec_unit = sec - sec_decade * 10;
			
			// With no days left the day box and its colon are hidden; days under 10 get a leading
			// zero, so 5 shows as 05.
			if(day <= 0) {
				day_ll.setVisibility(View.GONE);
				day_colon.setVisibility(View.GONE);
			} else if(day < 10 && day > 0) {
				day_tv.setText("0"+days_decade);
			} else {
				day_tv.setText(""+days_decade);
			}
			hour_tv_decade.setText(""+hour_decade);
			hour_tv_unit.setText(""+hour_unit);
			min_tv_decade.setText(""+min_decade);
			min_tv_unit.setText(""+min_unit);
			sec_tv_decade.setText(""+sec_decade);
			sec_tv_unit.setText(""+sec_unit);
			
		} else {
			throw new RuntimeException("时间格式错误,请检查你的代码");
		}
	}
	
	private void countDown() {
		// Each level decrements one digit and only goes on to the next when that digit wrapped: at
		// 00:01:00 the seconds unit goes from 0 to 9, the seconds tens from 0 to 5, and the
		// minutes unit from 1 to 0 with no borrow, giving 00:00:59.
		if(isCarry4Decade(sec_tv_unit, 9)) {
			if(isCarry4Decade(sec_tv_decade, 5)) {
				if(isCarry4Decade(min_tv_unit, 9)) {
					if(isCarry4Decade(min_tv_decade, 5)) {
						// Borrowing into the hour unit resets it to 9 under a non-zero tens digit,
						// else to 3 and the tens to 2, so 00:00:00 with days left rolls to 23:59:59.
						if(isCarry4Decade(hour_tv_unit, "0".equals(hour_tv_decade.getText().toString()) ? 3 : 9)) {
							if(isCarry4Decade(hour_tv_decade, 2)) {
								// A borrow from a day count already at 0 means the countdown is
								// over, so the timer stops and every digit is reset to zero.
								if(isCarry4Decade(day_tv, 0)) {
									stop();
									setTime(0);
								}
							}
						}
					}
				}
			}
		}
	}
	
	// 数字减一，小于0时回到 decade 并返回 true（需要向高位借位）
	private boolean isCarry4Decade(TextView tv, int decade) {
		
		// Integer.valueOf throws NumberFormatException on text that is not an integer, so the view
		// must already hold digits.
		int number = Integer.valueOf(tv.getText().toString());
		--number;
		// Example: text 0 with decade 5 becomes 5 and returns true; text 3 becomes 2 and returns
		// false.
		if(number < 0) {
			number = decade;
			tv.setText(""+number);
			return true;
		} else {
			tv.setText(""+number);
			return false;
		}
	}
}
