/*
 * Shows a list's items in two pager tabs, not-back (page 0) and backed (page 1), each with its own
 * seek bar and an "n/m" counter for stepping through its pages. initData hands both fragments the
 * same intent parameters and then calls backNum. backNum posts a signed request to
 * Obtain.getOLKpointIdsUserdid and stores the size of the returned array in length. Only on
 * success does it call point, which fetches every item from url, stores their count in total, and
 * redraws the tab labels, seek bar ranges and counters. Most state is static so that these static
 * callbacks can reach the views, and it outlives the activity, which is why onDestroy resets
 * isFirst.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.fragment.BackedFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.NotbackFragment;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewpager;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "PointActivity";
    private MyViewpager point_viewpager;
    /**
     * Static so the static point and backNum callbacks can write the tab labels and counters; they
     * refer to the views of whichever instance last ran initView.
     */
    public static TextView point_not_back, point_backed, point_num, point_backed_num;
    private NotbackFragment notbackFragment;
    private BackedFragment backedFragment;
    private List<Fragment> list;
    private OptionAdapter optionAdapter;
    private RelativeLayout batch_down_back;
    /**
     * Read by point as a JSON array of all items, and also passed to both fragments.
     */
    public static String url;
    /**
     * List id, sent as list_id in backNum's signed request and passed to both fragments.
     */
    public static String id;
    /**
     * point_seekbar pages the backed fragment and point_notback_seekbar pages the not-back one;
     * each bar's progress is a zero-based page index.
     */
    public static IndicatorSeekBar point_seekbar, point_notback_seekbar;
    /**
     * Size of the data array from backNum; it keeps its previous value if that request fails or
     * returns a status other than "0".
     */
    public static int length;
    /**
     * Item count from point; the not-back count is always derived as total minus length.
     */
    public static int total;
    public static SPUtils spUtils;
    /**
     * True until point has first set up the not-back bar; because it is static, onDestroy puts it
     * back for the next launch.
     */
    public static boolean isFirst = true;
    public static String kpoint_count;

    @Override
    public int getViewId() {
        return R.layout.activity_point;
    }

    @Override
    public void initView() {
        point_viewpager = (MyViewpager) findViewById(R.id.point_viewpager);
        point_not_back = (TextView) findViewById(R.id.point_not_back);
        point_backed = (TextView) findViewById(R.id.point_backed);
        batch_down_back = (RelativeLayout) findViewById(R.id.batch_down_back);
        point_seekbar = (IndicatorSeekBar) findViewById(R.id.point_seekbar);
        point_notback_seekbar = (IndicatorSeekBar) findViewById(R.id.point_notback_seekbar);
        point_num = (TextView) findViewById(R.id.point_num);
        point_backed_num = (TextView) findViewById(R.id.point_backed_num);

    }

    @Override
    public void initData() {
        // Must be created before backNum runs, since backNum reads the user id and token from it.
        spUtils = new SPUtils(PointActivity.this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String col_id = intent.getStringExtra("col_id");
        String cols_id = intent.getStringExtra("cols_id");
        String moudle_id = intent.getStringExtra("moudle_id");
        String courseId = intent.getStringExtra("courseId");
        id = intent.getStringExtra("id");
        kpoint_count = intent.getStringExtra("kpoint_count");
        point_viewpager.setCurrentItem(0);
        // Each fragment gets its own Bundle with identical keys, so both tabs are driven by the
        // same url and ids.
        notbackFragment = new NotbackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("col_id", col_id);
        bundle.putString("cols_id", cols_id);
        bundle.putString("moudle_id", moudle_id);
        bundle.putString("id", id);
        bundle.putString("courseId", courseId);
        Log.e("打印参数", "=" + url);
        Log.e("打印参数", "col_id" + col_id);
        Log.e("打印参数", "cols_id" + cols_id);
        Log.e("打印参数", "moudle_id" + moudle_id);
        Log.e("打印参数", "id" + id);
        Log.e("打印参数", "courseId" + courseId);
        notbackFragment.setParams(bundle);

        backedFragment = new BackedFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", url);
        bundle1.putString("col_id", col_id);
        bundle1.putString("cols_id", cols_id);
        bundle1.putString("moudle_id", moudle_id);
        bundle1.putString("id", id);
        bundle1.putString("courseId", courseId);
        backedFragment.setParams(bundle1);
        list = new ArrayList<>();
        list.add(notbackFragment);
        list.add(backedFragment);
        // The list order fixes page 0 as NotbackFragment and page 1 as BackedFragment, matching
        // the setCurrentItem calls in onClick.
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), list);
        point_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
        // Starts the count chain: backNum sets length and then calls point, which sets total;
        // labels and counters stay unset until both replies arrive.
        backNum();


        // Initial listener for the not-back bar; tapping the not-back tab in onClick replaces it.
        point_notback_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The range is recomputed on every move because total and length may change after
                // a refresh. With 10 items and 3 backed, notNums is 7 and max is 6; 0 or 1 items
                // give max 0.
                int notNums = total - length;
                int position = seekParams.progress + 1;
                if(notNums == 0 || notNums == 1) {
                    point_notback_seekbar.setMax(0);
                } else {
                    point_notback_seekbar.setMax(notNums - 1);
                }

                // Progress 3 shows 4/7, while progress 0 is pinned at 0 and shown as 0/7.
                if (seekParams.progress > 0) {
                    point_num.setText(position + "/" + notNums);
                } else {
                    point_notback_seekbar.setProgress(0);
                    point_num.setText("0" + "/" + notNums);
                }


                // Moves the fragment's own pager to the same zero-based index, so
                // NotbackFragment.notback_viewpager must already be assigned when the bar is
                // dragged.
                NotbackFragment.notback_viewpager.setCurrentItem(seekParams.progress);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // On release, snap the seek bar back to the page actually shown
        point_notback_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    point_notback_seekbar.setProgress(NotbackFragment.notback_viewpager.getCurrentItem());
                }
                // Returning false leaves the event unconsumed, so the seek bar still handles the
                // drag itself.
                return false;
            }
        });

        // The same release snapping for the backed bar, read from BackedFragment.back_viewpager.
        point_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    point_seekbar.setProgress(BackedFragment.back_viewpager.getCurrentItem());
                }
                return false;
            }
        });

    }


    /**
     * Needs length from backNum first, since every label it writes subtracts length from total.
     * The reply handler reads both fragments' static pagers, so those must exist by the time it
     * runs.
     */
    public static void point() {

        // Sent with an empty parameter map, so the request depends on url alone.
        TreeMap<String, String> treeMap = new TreeMap<>();


        HttpFactroy.getUrlType(2).doGetJson(url, treeMap, new NewUrlCallback() {
            @Override
            public void success(String result) {

                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // A 10-element array gives total 10. A reply that is not a JSON array is only
                    // logged and leaves every view untouched.
                    total = jsonArray.length();


                    int position = NotbackFragment.notback_viewpager.getCurrentItem() + 1;

                    int position1 = BackedFragment.back_viewpager.getCurrentItem() + 1;
                    int no_pos = NotbackFragment.notback_viewpager.getCurrentItem();
                    // With length 0, the not-back tab holds every item. On first run the counter
                    // reads no_pos/total (0/10 on page 0) and the bar spans 0 to total-1.
                    if (length == 0) {
                        point_not_back.setText("未背(" + total + ")");
                        point_backed.setText("已背(" + length + ")");
                        if (isFirst) {
                            point_num.setText(no_pos + "/" + total);
                            point_notback_seekbar.setMax(total - 1);
                            point_notback_seekbar.setProgress(0);
                            isFirst = false;
                        }

                    } else {
                        // Not-back count: total 10 and length 3 give size 7 and the label 未背(7).
                        int size = total - length;
                        point_not_back.setText("未背(" + size + ")");
                        point_backed.setText("已背(" + length + ")");
                        if (isFirst) {
                            Log.e(TAG, "---和--" + size);
                            // First-run cases: size 0 gives a zero-range bar and 0/0. A current
                            // page past the end (index 7 with size 7, so position 8) keeps the bar
                            // on that page with max size and shows 7/7. Otherwise the bar restarts
                            // at 0 with max size-1.
                            if (size == 0) {
                                point_notback_seekbar.setMax(size);
                                point_num.setText("0" + "/" + size);
                                point_notback_seekbar.setProgress(0);
                            } else if (position > size) {

                                if (size == 0) {
                                    point_notback_seekbar.setMax(size);
                                    point_notback_seekbar.setProgress(0);

                                    point_num.setText("0" + "/" + size);
                                } else {
                                    point_notback_seekbar.setMax(size);
                                    point_notback_seekbar.setProgress(no_pos);
                                    point_num.setText(no_pos + "/" + size);

                                }
                            } else {
                                point_notback_seekbar.setMax(size - 1);
                                point_notback_seekbar.setProgress(0);
                                point_num.setText(position + "/" + size);
                            }
                            isFirst = false;
                        } else {
                            // Later refreshes keep the user's place: the bar follows the current
                            // not-back page and both counters are rewritten. For example, index 2
                            // shows 3/7, and backed index 0 with length 3 shows 1/3.
                            point_notback_seekbar.setMax(size == 0 ? 0 : size - 1);
                            point_notback_seekbar.setProgress(NotbackFragment.notback_viewpager.getCurrentItem());
                            point_num.setText((size == 0 ? 0 : position) + "/" + size);

                            point_backed_num.setText(position1 + "/" + length);
                        }
                    }


                } catch (JSONException e) {
                    Log.e(TAG, "-----" + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int errCode, String errString) {
            }
        });
    }


    /**
     * Sends user_id, token and list_id with a signature over exactly those three keys. On status
     * "0" it stores the data array length and chains to point; any other status, a parse failure
     * or an error callback ends the chain there.
     */
    public static void backNum() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id"}, treeMap);
        Obtain.getOLKpointIdsUserdid(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        JSONArray data1 = jsonObject.getJSONArray("data");
                        length = data1.length();
                        point();


                    }

                } catch (JSONException E) {
                    Log.e(TAG, "------" + E.toString());
                    E.printStackTrace();
                }


            }

            @Override
            public void error(int errCode, String errString) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        // Both tab labels and the back button route to onClick below.
        point_not_back.setOnClickListener(this);
        point_backed.setOnClickListener(this);
        batch_down_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to page 0: it shows the not-back bar and counter, hides the backed ones and
            // swaps the two tab colors.
            case R.id.point_not_back:
                point_backed_num.setVisibility(View.GONE);
                point_num.setVisibility(View.VISIBLE);
                point_viewpager.setCurrentItem(0);
                point_not_back.setTextColor(getResources().getColor(R.color.point_not_back));
                point_backed.setTextColor(getResources().getColor(R.color.point_back));
                point_seekbar.setVisibility(View.GONE);
                point_notback_seekbar.setVisibility(View.VISIBLE);
                // Same range rule as the initial listener: 7 items give max 6, and 0 or 1 give max
                // 0.
                int notNums = total - length;
                if(notNums == 0 || notNums == 1) {
                    point_notback_seekbar.setMax(0);
                } else {
                    point_notback_seekbar.setMax(notNums - 1);
                }
                Log.e(TAG, notNums + "----222---");

                // Restores the bar and counter to the fragment's current page, so index 2 shows
                // 3/7; when nothing is left the counter reads 0/0.
                int position = NotbackFragment.notback_viewpager.getCurrentItem() + 1;
                int no_pos = NotbackFragment.notback_viewpager.getCurrentItem();

                point_notback_seekbar.setProgress(no_pos);
                if (notNums > 0) {
                    point_num.setText(position + "/" + notNums);
                } else {
                    point_num.setText("0" + "/" + notNums);
                }


                // Replaces the listener set in initData. This one captures notNums as of this
                // click, so the counter uses that count until the tab is tapped again.
                point_notback_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {
                        int position = seekParams.progress + 1;
                        Log.e(TAG, "----222---" + seekParams.progress);
                        if (seekParams.progress > 0) {
                            point_num.setText(position + "/" + notNums);

                        } else {
                            point_notback_seekbar.setProgress(0);
                            point_num.setText("0" + "/" + notNums);
                        }


                        NotbackFragment.notback_viewpager.setCurrentItem(seekParams.progress);

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                    }
                });

                break;
            case R.id.point_backed:
                // Mirror of the not-back case for page 1, using length alone as the item count: 3
                // backed items give max 2, and index 1 shows 2/3.
                point_backed_num.setVisibility(View.VISIBLE);
                point_num.setVisibility(View.GONE);
                point_viewpager.setCurrentItem(1);
                point_backed.setTextColor(getResources().getColor(R.color.point_not_back));
                point_not_back.setTextColor(getResources().getColor(R.color.point_back));
                point_seekbar.setVisibility(View.VISIBLE);
                point_notback_seekbar.setVisibility(View.GONE);
                if(length == 0 || length == 1) {
                    point_seekbar.setMax(0);
                } else {
                    point_seekbar.setMax(length - 1);
                }

                int position1 = BackedFragment.back_viewpager.getCurrentItem();
                int position2 = BackedFragment.back_viewpager.getCurrentItem() + 1;

                point_seekbar.setProgress(position1);
                if (length == 0) {
                    point_backed_num.setText("0" + "/" + length);
                } else {
                    point_backed_num.setText(position2 + "/" + length);
                }


                // Dragging here moves BackedFragment's pager, and progress 0 is shown as 0/length.
                point_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {
                        int position = seekParams.progress + 1;
                        if (seekParams.progress > 0) {
                            point_backed_num.setText(position + "/" + length);
                        } else {
                            point_seekbar.setProgress(0);
                            point_backed_num.setText("0" + "/" + length);
                        }


                        BackedFragment.back_viewpager.setCurrentItem(seekParams.progress);

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                    }
                });
                break;

            case R.id.batch_down_back:
                finish();
                break;


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFirst is static, so without this reset a later launch would skip point's first-run bar
        // setup.
        isFirst = true;
    }
}
