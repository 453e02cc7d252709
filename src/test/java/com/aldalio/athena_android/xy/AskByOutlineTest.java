/*
 * Walks a student from a college page through the outline list and the teacher list into the
 * question editor. There it attaches a gallery photo and a PDF by feeding results back to the
 * intents the editor started, then submits. Afterwards it checks the backend: one xy_posts row
 * addressed to MANAGER with the chosen outline, both uploads stored with their bytes, and one
 * notice for the teacher. The helper file writes the local files, and stored reads back what the
 * backend keeps at an upload's URL.
 */
package com.aldalio.athena_android.xy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.AskQuestionDetatil;
import com.aldalio.athena_android.athmodules.xy.activity.CgCollegeInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.PutQuestionActivity;
import com.aldalio.athena_android.athmodules.xy.activity.ToTeacherAskQuestionActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeBeans;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask a teacher of the chosen outline, with a photo and a PDF. */
public class AskByOutlineTest extends XyTestBase {

    @Test
    public void aQuestionWithAPhotoAndAPdfGoesToATeacherOfTheChosenOutline() throws Exception {
        logIn(STUDENT);
        CollegeBeans.DataBean.ZoneListBean zone = new CollegeBeans.DataBean.ZoneListBean();
        zone.setId("1");
        zone.setZone_name("公务员笔试学院");
        zone.setAdd_question_mode("1");
        zone.setAdd_topic_mode("2");
        CgCollegeInfoActivity college = open(CgCollegeInfoActivity.class, "zone_id", "1", "zone_bean", zone);
        tap(college.findViewById(R.id.college_info_question_rela));
        PutQuestionActivity outlines = next(college, PutQuestionActivity.class);
        RecyclerView roots = outlines.findViewById(R.id.put_question_rv);
        // The first level holds two outlines; the first row's title is tapped, and that is outline
        // 11, as checked at the end.
        idleUntil(() -> roots.getAdapter().getItemCount() == 2);
        tap(row(outlines, roots, 0).findViewById(R.id.outline_item_title));

        ToTeacherAskQuestionActivity teachers = next(outlines, ToTeacherAskQuestionActivity.class);
        RecyclerView list = teachers.findViewById(R.id.to_teacher_ask_rv);
        // 言语理解 has one teacher
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The teacher in this single row is the MANAGER account, which is why the post is later
        // looked up with ask_user_id MANAGER.
        assertTrue(texts(row(teachers, list, 0)).contains("王老师"));
        tap(row(teachers, list, 0));

        AskQuestionDetatil editor = next(teachers, AskQuestionDetatil.class);
        settle();
        assertEquals("向王老师提问", ((TextView) editor.findViewById(R.id.title_bar_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.punch_content)).setText("病句题里的成分残缺怎么快速判断？");

        // a photo from the gallery and a PDF from the files go up to the store
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage permissions granted just before, the photo tap goes on to the album popup.
        tap(editor.findViewById(R.id.punch_in_photo));
        tap(popup().findViewById(R.id.punch_popu_album));
        // nextIntent takes the intent the editor started, and receiveResult hands it back as if
        // the picker had returned the paths under selectItems.
        Intent gallery = nextIntent(editor);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file("病句.jpg", "jpeg bytes").getPath());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        idleUntilToast("上传成功");
        // The toasts are reset so the second wait for the same text is not met by the first
        // upload's toast.
        ShadowToast.reset();
        tap(editor.findViewById(R.id.upload_pdf));
        Intent chooser = nextIntent(editor);
        // The PDF comes back as a file Uri in the result data, not as a list of paths.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("病句笔记.pdf", "%PDF-1.4"))));
        idleUntilToast("上传成功");

        tap(editor.findViewById(R.id.ask_position));
        // Submitting closes the editor; the toast is read only after it finishes.
        idleUntil(editor::isFinishing);
        assertEquals("提问已转发老师，请您耐心等待回复", toast());
        List<JSONObject> asked = rows("xy_posts", "user_id", STUDENT, "type", "2", "ask_user_id", MANAGER);
        assertEquals(1, asked.size());
        assertEquals("11", asked.get(0).getString("outline_id"));
        // post_file_json keeps images under img_list and other files under file_list, each with a
        // file_url.
        JSONObject media = JSON.parseObject(asked.get(0).getString("post_file_json"));
        String image = media.getJSONArray("img_list").getJSONObject(0).getString("file_url");
        String pdf = media.getJSONArray("file_list").getJSONObject(0).getString("file_url");
        // The stored address ends in the original file name.
        assertEquals("病句笔记.pdf", Uri.parse(pdf).getLastPathSegment());
        assertEquals("%PDF-1.4", new String(stored(pdf), StandardCharsets.UTF_8));
        assertEquals("jpeg bytes", new String(stored(image), StandardCharsets.UTF_8));
        assertEquals(1, rows("xy_notices", "user_id", MANAGER, "module_type", "updateingAboutMe").size());
    }

    /**
     * Writes the content as UTF-8 into the app's cache directory, replacing any file with that
     * name.
     */
    private static File file(String name, String content) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The object the store keeps at an uploaded file's address. */
    private static byte[] stored(String url) throws Exception {
        // Only the URL's path is used as the key into the backend's files.
        return server().db.file(Uri.parse(url).getPath());
    }
}
