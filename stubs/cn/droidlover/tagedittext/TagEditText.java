// Stand-in for TagEditText (cn.droidlover.tagedittext), which no registry serves: an EditText whose text may hold
// tags, each written between a start and an end mark (set by tag(start, end); "#" and " " until then); the tags
// are drawn in the tag colour, and getTagList() gives the words between the marks.
package cn.droidlover.tagedittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class TagEditText extends EditText {
    private String tagStart = "#";
    private String tagEnd = " ";
    private int tagColor = Color.BLUE;

    public TagEditText(Context context) {
        this(context, null);
    }

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                colourTags(s);
            }
        });
    }

    /** Sets the marks a tag is written between. */
    public void tag(String start, String end) {
        tagStart = start;
        tagEnd = end;
        colourTags(getText());
    }

    public void tagColor(int color) {
        tagColor = color;
        colourTags(getText());
    }

    /** Adds text at the end and puts the cursor after it. */
    public void appendText(String text) {
        append(text);
        setSelection(length());
    }

    /** The tags in the text, in order, without their marks. */
    public List<String> getTagList() {
        List<String> tags = new ArrayList<>();
        for (int[] range : tagRanges(getText().toString())) {
            tags.add(getText().toString().substring(range[0] + tagStart.length(), range[1]));
        }
        return tags;
    }

    /** { start of the start mark, start of the end mark } of each tag. */
    private List<int[]> tagRanges(String text) {
        List<int[]> ranges = new ArrayList<>();
        if (tagStart == null || tagStart.isEmpty() || tagEnd == null || tagEnd.isEmpty()) return ranges;
        int from = 0;
        while (true) {
            int start = text.indexOf(tagStart, from);
            if (start < 0) break;
            int end = text.indexOf(tagEnd, start + tagStart.length());
            if (end < 0) break;
            if (end > start + tagStart.length()) ranges.add(new int[]{start, end});
            from = end + tagEnd.length();
        }
        return ranges;
    }

    private void colourTags(Editable text) {
        if (text == null) return;
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        for (int[] range : tagRanges(text.toString())) {
            text.setSpan(new ForegroundColorSpan(tagColor), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
