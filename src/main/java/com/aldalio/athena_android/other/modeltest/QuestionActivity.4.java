package com.aldalio.athena_android.other.modeltest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.other.modeltest.beans.QuestionBeans;
import com.aldalio.athena_android.other.modeltest.fragment.MeasureFragment;
import com.aldalio.athena_android.other.modeltest.fragment.MultipleFragment;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;
import com.aldalio.athena_android.other.modeltest.fragment.OptionFragment;
import com.aldalio.athena_android.other.modeltest.fragment.UncertaintyFragment;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one fragment per question. Each builder method below packs a question's fields into a
 * Bundle under fixed string keys and appends the fragment to list, so the fragments must read back
 * those same keys.
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Builders only append, so fragment order is the order the builders are called in. The field
     * is never assigned here and must be created before any builder runs.
     */
    private List<Fragment> list;


    private String practice_id;
    private String paid;


    private String redo;


    /**
     * Holds only the most recently built OptionFragment; each call to option() replaces it.
     */
    private OptionFragment optionFragment;


    private String question;
    private RelativeLayout question_collections;
    private RelativeLayout question_more_rela;
    private CheckBox question_collection;
    private RelativeLayout question_canvas;
    private RelativeLayout my_course_prompt;
    private RelativeLayout question_answers;
    int startime;
    private RelativeLayout question_back;
    public static CheckedTextView question_time;


    /**
     * Every fragment built by nosuport, option, multiple and measure receives this same list
     * object under "value". uncertaintytest passes its own arrays argument instead.
     */
    final ArrayList<String> values = new ArrayList<String>();


    /**
     * Builds the fallback fragment. Unlike the other builders it sends no id, paper_id,
     * practice_id or redo.
     */
    private void nosuport(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {
        NoSuportFragment myfragment = new NoSuportFragment();
        Bundle bundle = new Bundle();
        // Precondition: when the text title list is non-empty, the image title list must have at
        // least one entry too, because index 0 is read from both without a further check. The same
        // rule holds for every title and item block below.
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }
        // Concatenating with "" turns the order value into a String for the Bundle.
        bundle.putString("orders", questionbeans.getOrders() + "");
        bundle.putString("answer", questionbeans.getAnswer());
        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("index", "1");
        // A question value of "5" reaches the fragment as "1". Every other value, including "3",
        // passes through unchanged. All builders except uncertainty repeat this mapping.
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", values);
        myfragment.setParams(bundle);
        list.add(myfragment);
    }


    /**
     * Passes the whole item bean as a Serializable, so the fragment gets every field, not only the
     * ones copied out here.
     */
    private void uncertaintytest(QuestionListItemBeans questionbeans, ArrayList arrays) {
        UncertaintyFragment myfragment = new UncertaintyFragment();
        Bundle bundle = new Bundle();

        bundle.putString("index", "1");
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        bundle.putSerializable("questionlist", questionbeans);
        bundle.putStringArrayList("value", arrays);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        // startime is sent only when question is "3". Otherwise the fragment gets no "startime"
        // key at all.
        if (question.equals("3")) {
            bundle.putString("startime", String.valueOf(startime));
        }
        // "redo" is put only when set, so a missing key means no redo value, not an empty string.
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        myfragment.setParams(bundle);
        list.add(myfragment);
    }


    private void option(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {
        optionFragment = new OptionFragment();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        // Joins only entries whose type is "txt", in list order and with no separator. For
        // example, entries of type txt "1", img, txt "2" give "12". If no entry is "txt", the
        // result is "". The image source and bean always come from entry 0 of the matching image
        // list, whatever the text entries' types.
        if (questionbeans.getItem_a().size() != 0) {
            ArrayList<String> textsA = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_a().size(); i++) {
                if (questionbeans.getItem_a().get(i).getType().equals("txt")) {
                    textsA.add(questionbeans.getItem_a().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsA.size(); i++) {
                aa1 = aa1 + textsA.get(i);
            }
            bundle.putString("itema", aa1);
            bundle.putString("itemaimg", questionImgbeans.getItem_a().get(0).getSrc());
            // The cast assumes the element type is Serializable. If it is not, this throws
            // ClassCastException.
            bundle.putSerializable("imgaBean", (Serializable) questionImgbeans.getItem_a().get(0));
        }
        if (questionbeans.getItem_b().size() != 0) {
            ArrayList<String> textsB = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_b().size(); i++) {
                if (questionbeans.getItem_b().get(i).getType().equals("txt")) {
                    textsB.add(questionbeans.getItem_b().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsB.size(); i++) {
                aa1 = aa1 + textsB.get(i);
            }
            bundle.putString("itemb", aa1);
            bundle.putString("itembimg", questionImgbeans.getItem_b().get(0).getSrc());
            bundle.putSerializable("imgbBean", (Serializable) questionImgbeans.getItem_b().get(0));
        }
        if (questionbeans.getItem_c().size() != 0) {
            ArrayList<String> textsC = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_c().size(); i++) {
                if (questionbeans.getItem_c().get(i).getType().equals("txt")) {
                    textsC.add(questionbeans.getItem_c().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsC.size(); i++) {
                aa1 = aa1 + textsC.get(i);
            }
            bundle.putString("itemc", aa1);
            bundle.putString("itemcimg", questionImgbeans.getItem_c().get(0).getSrc());
            bundle.putSerializable("imgcBean", (Serializable) questionImgbeans.getItem_c().get(0));
        }
        if (questionbeans.getItem_d().size() != 0) {
            ArrayList<String> textsD = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_d().size(); i++) {
                if (questionbeans.getItem_d().get(i).getType().equals("txt")) {
                    textsD.add(questionbeans.getItem_d().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsD.size(); i++) {
                aa1 = aa1 + textsD.get(i);
            }
            bundle.putString("itemd", aa1);
            bundle.putString("itemdimg", questionImgbeans.getItem_d().get(0).getSrc());
            bundle.putSerializable("imgdBean", (Serializable) questionImgbeans.getItem_d().get(0));
        }
        if (questionbeans.getItem_e().size() != 0) {
            ArrayList<String> textsE = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_e().size(); i++) {
                if (questionbeans.getItem_e().get(i).getType().equals("txt")) {
                    textsE.add(questionbeans.getItem_e().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsE.size(); i++) {
                aa1 = aa1 + textsE.get(i);
            }
            bundle.putString("iteme", aa1);
            bundle.putString("itemeimg", questionImgbeans.getItem_e().get(0).getSrc());
            bundle.putSerializable("imgeBean", (Serializable) questionImgbeans.getItem_e().get(0));
        }
        if (questionbeans.getItem_f().size() != 0) {
            ArrayList<String> textsF = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_f().size(); i++) {
                if (questionbeans.getItem_f().get(i).getType().equals("txt")) {
                    textsF.add(questionbeans.getItem_f().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsF.size(); i++) {
                aa1 = aa1 + textsF.get(i);
            }
            bundle.putString("itemf", aa1);
            bundle.putString("itemfimg", questionImgbeans.getItem_f().get(0).getSrc());
            bundle.putSerializable("imgfBean", (Serializable) questionImgbeans.getItem_f().get(0));
        }
        // The answer is stored even when empty. measure() instead leaves the key out when the
        // answer is "".
        bundle.putString("answer", questionbeans.getAnswer());
        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }

        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("id", questionbeans.getId());
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", values);
        optionFragment.setParams(bundle);
        list.add(optionFragment);
    }


    /**
     * Same Bundle layout as option(), without the imgXBean extras and with "index" set to "1".
     */
    private void multiple(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {
        MultipleFragment myfragment = new MultipleFragment();
        questionbeans.getItem_a().size();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }

        bundle.putString("orders", questionbeans.getOrders() + "");
        if (questionbeans.getItem_a().size() != 0) {
            ArrayList<String> textsA = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_a().size(); i++) {
                if (questionbeans.getItem_a().get(i).getType().equals("txt")) {
                    textsA.add(questionbeans.getItem_a().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsA.size(); i++) {
                aa1 = aa1 + textsA.get(i);
            }
            bundle.putString("itema", aa1);
            bundle.putString("itemaimg", questionImgbeans.getItem_a().get(0).getSrc());
        }
        if (questionbeans.getItem_b().size() != 0) {
            ArrayList<String> textsB = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_b().size(); i++) {
                if (questionbeans.getItem_b().get(i).getType().equals("txt")) {
                    textsB.add(questionbeans.getItem_b().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsB.size(); i++) {
                aa1 = aa1 + textsB.get(i);
            }
            bundle.putString("itemb", aa1);
            bundle.putString("itembimg", questionImgbeans.getItem_b().get(0).getSrc());
        }
        if (questionbeans.getItem_c().size() != 0) {
            ArrayList<String> textsC = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_c().size(); i++) {
                if (questionbeans.getItem_c().get(i).getType().equals("txt")) {
                    textsC.add(questionbeans.getItem_c().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsC.size(); i++) {
                aa1 = aa1 + textsC.get(i);
            }
            bundle.putString("itemc", aa1);
            bundle.putString("itemcimg", questionImgbeans.getItem_c().get(0).getSrc());
        }
        if (questionbeans.getItem_d().size() != 0) {
            ArrayList<String> textsD = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_d().size(); i++) {
                if (questionbeans.getItem_d().get(i).getType().equals("txt")) {
                    textsD.add(questionbeans.getItem_d().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsD.size(); i++) {
                aa1 = aa1 + textsD.get(i);
            }
            bundle.putString("itemd", aa1);
            bundle.putString("itemdimg", questionImgbeans.getItem_d().get(0).getSrc());
        }
        // The answer and analysis go in between items d and e here. Bundle keys are unordered, so
        // this placement has no effect on what the fragment reads.
        bundle.putString("answer", questionbeans.getAnswer());
        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }
        if (questionbeans.getItem_e().size() != 0) {
            ArrayList<String> textsE = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_e().size(); i++) {
                if (questionbeans.getItem_e().get(i).getType().equals("txt")) {
                    textsE.add(questionbeans.getItem_e().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsE.size(); i++) {
                aa1 = aa1 + textsE.get(i);
            }
            bundle.putString("iteme", aa1);
            bundle.putString("itemeimg", questionImgbeans.getItem_e().get(0).getSrc());
        }
        if (questionbeans.getItem_f().size() != 0) {
            ArrayList<String> textsF = new ArrayList<String>();
            for (int i = 0; i < questionbeans.getItem_f().size(); i++) {
                if (questionbeans.getItem_f().get(i).getType().equals("txt")) {
                    textsF.add(questionbeans.getItem_f().get(i).getContent());
                }
            }
            String aa1 = "";
            for (int i = 0; i < textsF.size(); i++) {
                aa1 = aa1 + textsF.get(i);
            }
            bundle.putString("itemf", aa1);
            bundle.putString("itemfimg", questionImgbeans.getItem_f().get(0).getSrc());
        }

        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("id", questionbeans.getId());
        bundle.putString("index", "1");
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", values);
        myfragment.setParams(bundle);
        list.add(myfragment);
    }


    /**
     * Reads only items a and b, and only entry 0 of each, with no "txt" type filter.
     */
    private void measure(QuestionListBeans questionbeans, QuestionImgBeans questionImgbeans) {

        MeasureFragment myfragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        if (questionbeans.getTitle().size() != 0) {
            bundle.putString("title", questionbeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgbeans.getTitle().get(0).getSrc());
        }
        if (questionbeans.getItem_a().size() != 0) {
            bundle.putString("itema", questionbeans.getItem_a().get(0).getContent());
            bundle.putString("itemaimg", questionImgbeans.getItem_a().get(0).getSrc());
        }
        if (questionbeans.getItem_b().size() != 0) {
            bundle.putString("itemb", questionbeans.getItem_b().get(0).getContent());
            bundle.putString("itembimg", questionImgbeans.getItem_b().get(0).getSrc());
        }
        bundle.putString("orders", questionbeans.getOrders() + "");
        // getAnswer() must not return null here. Calling equals on a null answer would throw
        // NullPointerException.
        if (!questionbeans.getAnswer().equals("")) {
            bundle.putString("answer", questionbeans.getAnswer());
        }

        if (questionbeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionbeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", questionbeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionbeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionbeans.getType());
        bundle.putString("id", questionbeans.getId());
        bundle.putString("index", "1");
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        bundle.putStringArrayList("value", values);
        myfragment.setParams(bundle);
        list.add(myfragment);

    }


    /**
     * Builds from the i-th entry of getQuestion_list(). i must be a valid index, and that entry's
     * title list must be non-empty, since entry 0 is read without a check.
     */
    private void uncertainty(QuestionBeans questionbeans, int i) {
        UncertaintyFragment myfragment = new UncertaintyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", questionbeans.getQuestion_list().get(i)
                .getTitle().get(0).getContent());
        bundle.putString("orders", questionbeans.getQuestion_list().get(i)
                .getOrders());

        // The item list is sent as its toString() text, with its size in a separate int. The
        // fragment cannot rebuild the items from this text unless it parses that format.
        bundle.putString("item_list", questionbeans.getQuestion_list().get(i)
                .getItem_list().toString());
        bundle.putInt("item_listsize", questionbeans.getQuestion_list().get(i)
                .getItem_list().size());

        myfragment.setParams(bundle);
        list.add(myfragment);

    }

    /**
     * Most views route taps to this activity's onClick, so adding a view here also means handling
     * it there.
     */
    @Override
    public void initListener() {
        question_time.setOnClickListener(this);
        question_answers.setOnClickListener(this);
        question_canvas.setOnClickListener(this);
        question_collection.setOnClickListener(this);
        question_back.setOnClickListener(this);
        question_more_rela.setOnClickListener(this);
        question_collections.setOnClickListener(this);

        // The prompt has its own listener and only hides itself. It stays gone until something
        // makes it visible again.
        my_course_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_course_prompt.setVisibility(View.GONE);
            }
        });
    }

}
