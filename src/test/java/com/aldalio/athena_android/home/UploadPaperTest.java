package com.aldalio.athena_android.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ExamGetActivity2;
import com.aldalio.athena_android.athmodules.home.activity.MyUploadActivity;
import com.aldalio.athena_android.athmodules.home.activity.PastExamPaperActivity2;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Upload a past paper: its exam type, its PDF (stored through OSS), and it shows in my uploads. */
public class UploadPaperTest extends HomeTestBase {

    /** The upload screen, reached through the upload ad of the home tab. */
    private PastExamPaperActivity2 uploadScreen() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        RecyclerView ads = home.findViewById(R.id.ad_rv);
        idleUntil(() -> count(ads) == 4);
        tap(row(ads, 0));
        return next(home, PastExamPaperActivity2.class);
    }

    /** Opens a setting's picker, takes its first entry and hands it back. */
    private static void pickSetting(PastExamPaperActivity2 upload, int row) {
        click(upload, row);
        ExamGetActivity2 picker = next(upload, ExamGetActivity2.class);
        ListView list = picker.findViewById(R.id.exam_get_listview);
        idleUntil(() -> count(list) > 0);
        clickRow(list, 0);
        shadowOf(upload).receiveResult(new Intent(app(), ExamGetActivity2.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** Hands a picked file back to the screen, as the file chooser does. */
    private static void pick(Activity screen, String name, String content) throws Exception {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void pdfIsStoredAndTheUploadShowsInMyUploads() throws Exception {
        PastExamPaperActivity2 upload = uploadScreen();
        // the exam type, the level and the area, from their pickers
        pickSetting(upload, R.id.exam_type_relatwo);
        pickSetting(upload, R.id.exam_type_relathree);
        pickSetting(upload, R.id.exam_type_relafive);
        assertEquals("教师资格证", text(upload, R.id.exam_type_exam));

        // a file that isn't a PDF is refused; a PDF goes up to OSS
        click(upload, R.id.upload_file_parent);
        pick(upload, "paper.docx", "word");
        assertEquals("请选择正确的pdf文件", toast());
        click(upload, R.id.upload_file_parent);
        pick(upload, "paper.pdf", "%PDF-1.4 paper");
        idleUntilToast("上传成功");

        type(upload, R.id.upload_title, "2023年北京综合素质真题");
        type(upload, R.id.year, "2023");
        click(upload, R.id.upload_service);
        idleUntil(() -> !rows("upload_papers", "user_id", TEACHER).isEmpty());
        JSONObject row = rows("upload_papers", "user_id", TEACHER).get(0);
        assertEquals("2023年北京综合素质真题", row.getString("title"));
        assertEquals("1", row.getString("exam_type"));
        assertEquals("1", row.getString("exam_level"));
        assertEquals("2023", row.getString("exam_year"));
        String url = JSONArray.parseArray(row.getString("paper_url_json")).getJSONObject(0).getString("paper_url");
        assertArrayEquals("%PDF-1.4 paper".getBytes(StandardCharsets.UTF_8), server().db.file(Uri.parse(url).getPath()));

        click(upload, R.id.my_upload);
        MyUploadActivity mine = next(upload, MyUploadActivity.class);
        RecyclerView uploads = mine.findViewById(R.id.my_upload_rv);
        idleUntil(() -> count(uploads) == 1);
        assertEquals("2023年北京综合素质真题", text(row(uploads, 0), R.id.remark));
    }

    /** Hands a picture picked in the gallery back to the screen, as the image picker does. */
    private static void pickPicture(Activity screen, String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("jpeg".getBytes(StandardCharsets.UTF_8));
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", picked));
    }

    @Test
    public void picturesFromTheGalleryAreUploaded() throws Exception {
        PastExamPaperActivity2 upload = uploadScreen();
        settle();
        click(upload, R.id.upload_file_pic_parent);
        pickPicture(upload, "page1.jpg");
        idleUntilToast("上传成功");
    }

    @Test
    public void aPicturePickedWithoutAnUploadTokenIsRefused() throws Exception {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        RecyclerView ads = home.findViewById(R.id.ad_rv);
        idleUntil(() -> count(ads) == 4);
        // the session ended elsewhere: the upload screen gets no upload token
        server().db.one("users", "id", TEACHER).put("token", "signed-in-elsewhere");
        tap(row(ads, 0));
        PastExamPaperActivity2 upload = next(home, PastExamPaperActivity2.class);
        settle();
        click(upload, R.id.upload_file_pic_parent);
        pickPicture(upload, "page1.jpg");
        assertEquals("网络异常", toast());
    }

    @Test
    public void aPickerLeftBeforeItLoadedLeavesTheNextPickerAlone() {
        PastExamPaperActivity2 upload = uploadScreen();
        settle();
        ExamGetActivity2 picker;
        // the stand-in is slow: the exam type picker is left before its list comes, and the level picker opened
        synchronized (server().db) {
            click(upload, R.id.exam_type_relatwo);
            click(next(upload, ExamGetActivity2.class), R.id.exam_get_back);
            click(upload, R.id.exam_type_relathree);
            picker = next(upload, ExamGetActivity2.class);
        }
        settle();
        ListView list = picker.findViewById(R.id.exam_get_listview);
        assertEquals(4, count(list));
    }
}
