/*
 * Displays one question of type "2" or "13" read-only, with its correct options pre-checked,
 * inside the collection detail pager. setParams must run first: it copies the question number,
 * option texts, answer, type, analysis, image urls and the raw question JSON list from the bundle
 * into fields. initData then finds the JSON entry whose orders matches this question, builds title
 * text and image views from its title array, fills and disables the option boxes, and wires up
 * full-screen image dialogs. loadData ticks the boxes named in answer. When the fragment is
 * destroyed with a list_id set, and this question is the pager's current one, its number is sent
 * to the server as viewing progress.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionDetailActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JudgMultFragment extends BaseFragment {

    private String TAG = "JudgmentFragment";
    private TextView collection_detail_resolve;
    /**
     * All of these are filled by setParams. iteme, itemf and the four image urls may be null,
     * which hides option E or F or skips loading that image.
     */
    private String orders, itema, itemb, itemc, itemd, iteme, itemf, answer, type, analysis, pages, itemaimg, itembimg, itemcimg, itemdimg,id,list_id;
    private String titles, trim, trim2, trim3, trim4;
    private TextView option_orders, item_a,  item_b, item_c,tv_test, item_d;
    private CheckBox option_a, option_b, option_c, option_d, option_e, option_f;
    private ImageView analyze_item_a, analyze_item_b, analyze_item_c, analyze_item_d;
    private LinearLayout nosuport_title, nosuport_img;
    /**
     * Raw JSON strings, one per question; initData searches them for the entry whose orders field
     * equals this fragment's orders.
     */
    ArrayList<String> value;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.judgmult_fragment;
    }

    @Override
    public void initView(View view) {
        nosuport_title = view.findViewById(R.id.nosuport_title);
        nosuport_img = view.findViewById(R.id.nosuport_img);
        tv_test =  view.findViewById(R.id.tv_test);
        option_orders =  view.findViewById(R.id.option_orders);
        item_a =  view.findViewById(R.id.item_a);
        item_b =  view.findViewById(R.id.item_b);
        item_c =  view.findViewById(R.id.item_c);
        item_d =  view.findViewById(R.id.item_d);
        option_a =  view.findViewById(R.id.check_A);
        option_b =  view.findViewById(R.id.check_B);
        option_c =  view.findViewById(R.id.check_C);
        option_d =  view.findViewById(R.id.check_D);
        option_e =  view.findViewById(R.id.check_E);
        option_f =  view.findViewById(R.id.check_F);
        analyze_item_a =  view.findViewById(R.id.analyze_item_a);
        analyze_item_b =  view.findViewById(R.id.analyze_item_b);
        analyze_item_c =  view.findViewById(R.id.analyze_item_c);
        analyze_item_d = view.findViewById(R.id.analyze_item_d);
        collection_detail_resolve =  view.findViewById(R.id.collection_detail_resolve);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // initData relies on setParams having run: value, orders and type are used without null
        // checks, and a null value or orders throws here or in the loop.
        collection_detail_resolve.setText(analysis);
        List<String> img = new ArrayList<>();
        List<String> title = new ArrayList<>();
        // The try sits inside the loop, so an entry that fails to parse or has no orders key is
        // skipped and the next entry is still checked.
        for (int i = 0; i < value.size(); i++) {
            try {
                JSONObject toJson = new JSONObject(value.get(i));
                String orders_ = toJson.getString("orders");
                if (orders.equals(orders_)) {
                    // Each title element may carry text (content), an image (src) or both. The two
                    // checks run independently, so one element can add both a text view and an
                    // image view.
                    JSONArray array = toJson.getJSONArray("title");
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject toJsons = (JSONObject) array.get(j);
                        if (toJsons.has("content")) {//文字标题 赋值
                            String string = toJsons.toString();
                            TitleBeans toConverType = JSON.parseObject(string, TitleBeans.class);
                            title.add(toConverType.getContent());
                            //动态创建
                            final TextView textView = new TextView(getContext());
                            // For type "13" or "2" the text gets the number and the matching type
                            // label; for any other type the view is added with no text.
                            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            textView.setTextColor(getResources().getColor(R.color.bg_cache_night));
                            textView.setTextSize(16);
                            // Choosing the last item when there is more than one, and item 0
                            // otherwise, always picks the text just added. For example, with
                            // orders "5", the titles "Find x" then "given y" produce two views,
                            // "5. (label)Find x" and "5. (label)given y".
                            if (title.size() > 1) {
                                if(type.equals("13")){//不定项选择题
                                    textView.setText(orders+". " + "(不定性选择题)" + title.get(title.size()-1));
                                }else if(type.equals("2")){//多项选择题
                                    textView.setText(orders+". "+ "(多选题)" + title.get(title.size()-1));
                                }
                            } else{
                                if(type.equals("13")){//不定项选择题
                                    textView.setText(orders+". "+ "(不定性选择题)" + title.get(0));
                                }else if(type.equals("2")){//多项选择题
                                    textView.setText(orders+". "+ "(多选题)" + title.get(0));
                                }
                            }
                            nosuport_title.addView(textView);

                        }
                        if (toJsons.has("src")) {//图片 赋值
                            String string = toJsons.toString();
                            ImgBeans parse = JSON.parseObject(string, ImgBeans.class);
                            img.add(parse.getSrc());

                            final ImageView titleImage = new ImageView(getContext());
                            titleImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            // The same last-or-first choice always loads the url just added. If no
                            // text title has been seen yet, tv_test shows just the number and type
                            // label, so the question still has a heading above its images.
                            if (img.size() > 1) {//图片大于1
                                if (title.size() == 0) {//等于0
                                    tv_test.setVisibility(View.VISIBLE);
                                    if(type.equals("13")){//不定项选择题
                                        tv_test.setText(orders+". "+ "(不定性选择题)");
                                    }else if(type.equals("2")){//多项选择题
                                        tv_test.setText(orders+". "+ "(多选题)");
                                    }
                                    Glide.with(getContext()).load(img.get(img.size() - 1)).into(titleImage);
                                } else {//大于0
                                    Glide.with(getContext()).load(img.get(img.size() - 1)).into(titleImage);
                                }
                            } else {//图片小于等于1
                                if (title.size() == 0) {//等于0
                                    tv_test.setVisibility(View.VISIBLE);
                                    if(type.equals("13")){//不定项选择题
                                        tv_test.setText(orders+". "+ "(不定性选择题)");
                                    }else if(type.equals("2")){//多项选择题
                                        tv_test.setText(orders+". "+ "(多选题)");
                                    }
                                    Glide.with(getContext()).load(img.get(0)).into(titleImage);
                                } else {//大于0
                                    Glide.with(getContext()).load(img.get(0)).into(titleImage);
                                }
                            }

                            nosuport_img.addView(titleImage);
                            //点击查看大图
                            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                            // Each title image gets its own dialog with a PhotoView preloaded with
                            // that image; tapping the small image opens it, and tapping the
                            // PhotoView closes it.
                            final PhotoView imageView1 = inflate.findViewById(R.id.big_imgs);
                            final Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
                            if (img.size() > 1) {
                                Glide.with(getContext()).load(img.get(img.size() - 1)).into(imageView1);
                            } else {
                                Glide.with(getContext()).load(img.get(0)).into(imageView1);
                            }

                            titleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The black background and full-screen size are applied on
                                    // every show of the dialog.
                                    dialog.show();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //设置题目名称

        option_a.setText(itema);
        // Options A to D are set every time, even when their text is null; only E and F are hidden
        // when missing.
        option_b.setText(itemb);
        option_c.setText(itemc);
        option_d.setText(itemd);

        // trim to trim4 take the current, trimmed text of item_a to item_d as they come from the
        // layout.
        trim = item_a.getText().toString().trim();
        trim2 = item_b.getText().toString().trim();
        trim3 = item_c.getText().toString().trim();
        trim4 = item_d.getText().toString().trim();

        // The disabled boxes cannot be toggled by the user, so the checks that loadData sets show
        // only the answer key.
        option_a.setEnabled(false);
        option_b.setEnabled(false);
        option_c.setEnabled(false);
        option_d.setEnabled(false);

        if (iteme != null) {
            option_e.setText(iteme);
        } else {
            option_e.setVisibility(View.GONE);
        }
        if (itemf != null) {
            option_f.setText(itemf);
        } else {
            option_f.setVisibility(View.GONE);
        }

        //解析的图片选项A,B,C,D的赋值
        if (itemaimg != null) {
            // An analysis image loads only when a url was supplied; with a null url the ImageView
            // keeps its layout content and its click opens the viewer with nothing new loaded.
            Glide.with(getContext()).load(itemaimg).into(analyze_item_a);
        }
        if (itembimg != null) {
            Glide.with(getContext()).load(itembimg).into(analyze_item_b);
        }
        if (itemcimg != null) {
            Glide.with(getContext()).load(itemcimg).into(analyze_item_c);
        }
        if (itemdimg != null) {
            Glide.with(getContext()).load(itemdimg).into(analyze_item_d);
        }

        //点击查看大图
        final View inflate;
        // One dialog and one PhotoView are shared by the four analysis images. Each click loads
        // its own url into the PhotoView before showing it, so the viewer always shows the image
        // tapped last.
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView imageView1 = inflate.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
        analyze_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itemaimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

        analyze_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itembimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itemcimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itemdimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Tapping the enlarged image closes the shared dialog.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Ticks each box whose letter appears anywhere in answer. For example, "ACD" ticks A, C and D
     * and leaves B, E and F unticked. Lowercase letters match nothing, and a null answer throws.
     */
    @Override
    public void loadData() {
        if (answer.contains("A")) {//多选
            option_a.setChecked(true);
        }
        if (answer.contains("B")) {
            option_b.setChecked(true);
        }
        if (answer.contains("C")) {
            option_c.setChecked(true);
        }
        if (answer.contains("D")) {
            option_d.setChecked(true);
        }
        if (answer.contains("E")) {
            option_e.setChecked(true);
        }
        if (answer.contains("F")) {
            option_f.setChecked(true);
        }
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);

        // Each value is read by key from the bundle; a missing key leaves its field null.
        titles = bundle.getString("title");
        orders = bundle.getString("orders");
        itema = bundle.getString("itema");
        itemb = bundle.getString("itemb");
        itemc = bundle.getString("itemc");
        itemd = bundle.getString("itemd");
        iteme = bundle.getString("iteme");
        itemf = bundle.getString("itemf");
        answer = bundle.getString("answer");
        analysis = bundle.getString("analysis");
        type = bundle.getString("type");//题目类型
        // value must be a string ArrayList stored under the key value, because initData iterates
        // it directly.
        value = bundle.getStringArrayList("value");

        itemaimg = bundle.getString("itemaimg");
        itembimg = bundle.getString("itembimg");
        itemcimg = bundle.getString("itemcimg");
        itemdimg = bundle.getString("itemdimg");

        id = bundle.getString("id");
        pages = bundle.getString("pages");
        list_id=bundle.getString("list_id");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is saved only when list_id was supplied, as the fragment is destroyed.
        if (list_id!=null) {
            // The current question number comes from the pager: pages times 10 plus the one-based
            // current item. For example, pages "2" with item index 3 gives 24. pages must hold an
            // integer string, or parseInt throws.
            int currentOrders = Integer.parseInt(pages) * 10 + (CollectionDetailActivity.collection_detail_viewpage.getCurrentItem() + 1);
            // Only the fragment whose orders equals that number sends progress; fragments for any
            // other question send nothing.
            if (orders.equals(String.valueOf(currentOrders))) {//当前位置与题号相等时保存进度
                setViewProgress(String.valueOf(currentOrders), id);
            }
        }
    }

    /**
     * Reports viewing progress with module type "5", list_id, the page and the question number.
     */
    private void setViewProgress(String currentOrders, final String id) {
        TreeMap<String,String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("module_type","5");
        map.put("module_id",list_id);
        map.put("page_num",pages);
        map.put("order_num",currentOrders);
        // These six keys are signed; the id passed to the request is not part of the signature.
        String[] params = new String[]{"user_id","token","module_type","module_id","page_num","order_num"};
        String sign= PhoneInfo.getSign(params,map);
        Obtain.setViewProgress(spUtils.getUserID(),spUtils.getUserToken(),"5",list_id,pages,currentOrders,sign,id, new NewUrlCallback() {

            @Override
            public void success(String result) {
                // A successful call only logs the id pair, and errors are ignored.
                Log.e(TAG,id+"--------"+list_id);
            }

            @Override
            public void error(int status, String error) {

            }
        });
    }


}
