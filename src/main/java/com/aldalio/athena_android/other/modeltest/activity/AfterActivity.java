/*
 * Screen shown after a test run: it reads the paper's url, question, id, paper type, begin time
 * and total from the launching Intent, and wires a back image and a refresh label to one click
 * handler. The BaseActivity hooks supply the layout, find the two views, read the extras and
 * attach the listeners. A click on back closes the screen. A click on refresh only logs the answer
 * list that QuestionActivity holds statically.
 */
package com.aldalio.athena_android.other.modeltest.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import java.util.ArrayList;

public class AfterActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = AfterActivity.class.getSimpleName();
    private String url;
    private String question;
    private String id;
    private ImageView after_back;
    private TextView after_refresh;
    private String paper_type;
    private SPUtils spUtils;
    private String begin_time;
    /**
     * These three fields alias QuestionActivity's static lists as they are when this activity
     * object is constructed; they are not copies.
     */
    ArrayList<String> keylist = QuestionActivity.keylist;
    ArrayList<String> unlist = QuestionActivity.unlist;
    ArrayList<String> xlist = QuestionActivity.xlist;
    private int total;

    @Override
    public int getViewId() {
        return R.layout.activity_after;
    }

    @Override
    public void initView() {
        after_back = (ImageView) findViewById( R.id.after_back );
        after_refresh = (TextView) findViewById( R.id.after_refresh );
    }

    @Override
    public void initData() {
        spUtils = new SPUtils( this );
        Intent intent = getIntent();
        url = intent.getStringExtra( "url" );
        question = intent.getStringExtra( "question" );
        id = intent.getStringExtra( "id" );
        paper_type = intent.getStringExtra( "paper_type" );
        begin_time = intent.getStringExtra( "begin_time" );
        // An absent "total" extra gives 0, while any absent string extra above is left null.
        total = intent.getIntExtra( "total",0 );

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        after_refresh.setOnClickListener( this );
        after_back.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.after_back:
                finish();
                break;
            case R.id.after_refresh:
                // The list is read at click time, so the log shows whatever QuestionActivity has
                // stored by then.
                ArrayList<String> result = QuestionActivity.answerList;
                Log.e( TAG,result.toString() );

                break;
        }
    }

}
