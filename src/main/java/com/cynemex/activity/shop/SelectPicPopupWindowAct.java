/*
 * Runs a dialog-styled picker of seven options and hands one integer code back to the activity
 * that started it for a result. onCreate reads the incoming "name" extra and colors the matching
 * option with the selection color. onClick puts the tapped option's code into a "type" extra, sets
 * RESULT_OK and finishes. The codes run 6, 0, 2, 3, 4, 1, 5 for text1 through text7, and
 * highlighting and results use the same pairing, so passing a returned type back in as "name"
 * highlights the option that produced it.
 */
package com.cynemex.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;

public class SelectPicPopupWindowAct extends Activity implements
        View.OnClickListener {
    private TextView text1, text2, text3, text4, text5, text6, text7;
    /**
     * Code of the last tapped option; it is only set and read inside onClick, just before the
     * activity finishes.
     */
    private int type;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoporder_alert_dialog);

        //获取控件
        text1 = (TextView) this.findViewById(R.id.text1);
        text1.setOnClickListener(this);
        text2 = (TextView) this.findViewById(R.id.text2);
        text2.setOnClickListener(this);
        text3 = (TextView) this.findViewById(R.id.text3);
        text3.setOnClickListener(this);
        text4 = (TextView) this.findViewById(R.id.text4);
        text4.setOnClickListener(this);
        text5 = (TextView) this.findViewById(R.id.text5);
        text5.setOnClickListener(this);
        text6 = (TextView) this.findViewById(R.id.text6);
        text6.setOnClickListener(this);

        text7= findViewById(R.id.text7);
        text7.setOnClickListener(this);

        //判断按钮
        if (getIntent().getExtras().getInt("name", 6) == 6) {
            text1.setTextColor(getResources().getColor(R.color.selecttextcolor));
        }  else if (getIntent().getExtras().getInt("name", 6) == 0) {
            text2.setTextColor(getResources().getColor(R.color.selecttextcolor));
        } else if (getIntent().getExtras().getInt("name", 0) == 2) {
            text3.setTextColor(getResources().getColor(R.color.selecttextcolor));
        } else if (getIntent().getExtras().getInt("name", 0) == 3) {
            text4.setTextColor(getResources().getColor(R.color.selecttextcolor));
        } else if (getIntent().getExtras().getInt("name", 0) == 4) {
            text5.setTextColor(getResources().getColor(R.color.selecttextcolor));
        } else if (getIntent().getExtras().getInt("name", 0) == 1) {
            text6.setTextColor(getResources().getColor(R.color.selecttextcolor));
        }else if (getIntent().getExtras().getInt("name", 0) == 5) {
            text7.setTextColor(getResources().getColor(R.color.selecttextcolor));
        }

    }

    //窗口触摸事件（点击窗口外结束窗口）
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the dialog's views do not consume finishes the activity without calling
        // setResult, so the caller receives RESULT_CANCELED and no "type" extra.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        //回传值，结束窗口
        switch (v.getId()) {
            // Each case builds a fresh result intent, so nothing from an earlier tap carries over;
            // ids other than the seven options match no case and leave the activity open.
            case R.id.text1:
                type = 6;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.text2:
                type = 0;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.text3:
                type = 2;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.text4:
                type = 3;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.text5:
                type = 4;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.text6:
                type = 1;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.text7:
                type = 5;
                intent = new Intent();
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }
}
