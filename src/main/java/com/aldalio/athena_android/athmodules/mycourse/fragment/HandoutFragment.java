/*
 * Lists downloaded handout files from a JSON array handed in through setParams and shows a tapped
 * file in an embedded TBS reader, or in a PDF viewer when the reader's preOpen returns false. A
 * long press asks for confirmation, deletes the local copy and rebuilds the list. Each local file
 * is named as the item's name plus its id plus an extension taken from the item's remote path,
 * inside bDownloader on external storage. Showing a document hides the list and shows the viewer
 * container and back button; the back button, onInvisible and onStop switch the viewer container
 * back to the list.
 */
package com.aldalio.athena_android.athmodules.mycourse.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.adapter.HandoutAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.HandoutBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HandoutFragment extends BaseFragment {
    /**
     * Base folder for downloaded handouts; the delete handler joins file names to it, and the
     * click handler builds the same path again on its own.
     */
    final String pdfname = Environment.getExternalStorageDirectory() + "/bDownloader";
    private ListView listView;

    /**
     * Recreated on each open, so the lifecycle and back handlers only stop the most recent reader.
     */
    private TbsReaderView mTbsReaderView;
    private HandoutAdapter adapter;
    private List<HandoutBeans> list;
    private HandoutBeans handoutBeans;
    private String file_json;
    /**
     * File picked by the last tap; openTbs and openPDFview read it, so it must be set before
     * either runs.
     */
    private File file;
    private AlertDialog dialog;
    private FrameLayout pdf_parent;
    private FrameLayout pdf;
    private PDFView pdfView;
    private TextView back_return;
    private SPUtils spUtils;
    private ViewGroup viewGroup;

    /**
     * Stops the reader and goes back to the list, so the fragment shows the list again when it
     * becomes visible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (pdf_parent != null) pdf_parent.setVisibility(View.GONE);
        if (back_return != null) back_return.setVisibility(View.GONE);
        if (listView != null) listView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (pdf_parent != null) pdf_parent.setVisibility(View.GONE);
        if (listView != null) listView.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_handout;
    }

    @Override
    public void initView(View view) {
        // viewGroup and pdf both hold the R.id.pdf container; TBS reader views are added to it.
        viewGroup = view.findViewById(R.id.pdf);
        listView = view.findViewById(R.id.hand_listview);
        pdf = view.findViewById(R.id.pdf);
        pdf_parent = view.findViewById(R.id.pdf_parent);
        back_return = view.findViewById(R.id.return_back);
        pdfView = view.findViewById(R.id.pdf2View);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // setParams must have stored file_json before this runs, because addDate parses it at
        // once.
        spUtils=new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = new HandoutAdapter(list,getContext(),"new");
        addDate();

    }

    /**
     * Rebuilds the list from file_json alone, not from the disk, so an item whose file was deleted
     * is still listed. If parsing fails, the stack trace is printed and the list stays empty
     * because it was cleared first.
     */
    private void addDate() {
        list.clear();
        try {
            JSONArray array = new JSONArray(file_json);
            for (int i = 0; i < array.length(); i++) {
                // Each array element is turned back into a string and mapped to HandoutBeans with
                // fastjson.
                handoutBeans = JSON.parseObject(array.getJSONObject(i).toString(), HandoutBeans.class);
                list.add(handoutBeans);
            }
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void initListener() {
        back_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(View.VISIBLE);
                pdf_parent.setVisibility(View.GONE);
                back_return.setVisibility(View.GONE);
                if (mTbsReaderView != null) {
                    mTbsReaderView.onStop();
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                String remotePath = list.get(position).getPath();
                // Extension is the text after the last dot, lowercased; for example,
                // "files/Unit1.PDF" gives "pdf". A path with no dot gives the whole path
                // lowercased, which matches no branch below.
                final String end = remotePath.substring(remotePath.lastIndexOf(".") + 1, remotePath.length()).toLowerCase();
                dialog = new AlertDialog.Builder(getActivity()).setMessage("是否确认删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only doc, docx, pdf and xlsx files are deleted; for example, name "Ch1",
                        // id 7 and a pdf path give "Ch17.pdf". Any other extension deletes
                        // nothing, but the list is still rebuilt.
                        if (end.equals("doc")) {
                            PhoneInfo.deleteFile(pdfname, list.get(position).getName() + list.get(position).getId() + ".doc");
                        } else if (end.equals("docx")) {
                            PhoneInfo.deleteFile(pdfname, list.get(position).getName() + list.get(position).getId() + ".docx");
                        } else if (end.equals("pdf")) {
                            PhoneInfo.deleteFile(pdfname, list.get(position).getName() + list.get(position).getId() + ".pdf");
                        } else if (end.equals("xlsx")) {
                            PhoneInfo.deleteFile(pdfname, list.get(position).getName() + list.get(position).getId() + ".xlsx");
                        }
                        addDate();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HandoutFragment.this.dialog.dismiss();
                    }
                }).create();
                dialog.show();
                // Returning true consumes the long press, so the item click listener does not also
                // run.
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = Environment.getExternalStorageDirectory() + "/bDownloader";
                String name = list.get(position).getName()+list.get(position).getId();
                String remotePath = list.get(position).getPath();
                String end = remotePath.substring(remotePath.lastIndexOf(".") + 1, remotePath.length()).toLowerCase();
                // Cleared first, so an unsupported extension leaves file null and nothing opens.
                file = null;
                if (end.equals("doc")) {
                    file = new File(path, name + ".doc");
                } else if (end.equals("docx")) {
                    file = new File(path, name + ".docx");
                } else if (end.equals("pdf")) {
                    file = new File(path, name + ".pdf");
                } else if (end.equals("xlsx")) {
                    file = new File(path, name + ".xlsx");
                }
                // Nothing happens when the handout has not been downloaded yet.
                if (file != null && file.exists()) {
                    Log.e("我是文件", "file" + file.getPath());
                    openTbs();
                }
            }
        });
    }

    private void openTbs() {
        pdf_parent.setVisibility(View.VISIBLE);
        back_return.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // A new reader is built and added to the container on every open; the callback only logs
        // the action code.
        mTbsReaderView = new TbsReaderView(getContext(), new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
                Log.d("lm", "onCallBackAction: " + integer);
            }
        });
        viewGroup.addView(mTbsReaderView);
        String filepath = file.getPath();
        int count = filepath.lastIndexOf(".");
        // The extension of the local file is the type passed to preOpen, for example "docx".
        String minetyp = filepath.substring(count + 1);
        // If preOpen returns false, the file goes to the PDF viewer instead.
        boolean result = mTbsReaderView.preOpen(minetyp, false);
        if (result) {
            viewGroup.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("filePath", file.getPath());
            // Temporary reader files go under a folder keyed by the stored user id.
            bundle.putString("tempPath", "/sdcard/aldalio/download/" + spUtils.getUserID() + "/pdf/");
            mTbsReaderView.openFile(bundle);
        } else {
            pdfView.setVisibility(View.VISIBLE);
            openPDFview();
        }
    }

    private void openPDFview() {
        // The fallback only handles paths that contain ".pdf"; a doc, docx or xlsx that reaches
        // this point only shows an error toast.
        if (!file.getPath().contains(".pdf")) {
            ToastUtils.showToast(getContext(), "打开pdf文件错误");
            return;
        }
        // Loads the file with vertical scrolling, starting at page 0, with 10 spacing between
        // pages; the error and page-change callbacks are empty.
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .spacing(10)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .load();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        file_json = params.getString("file_json");
    }
}
