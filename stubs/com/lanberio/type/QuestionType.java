// Stand-in for the live-class SDK's vote kinds (com.lanberio.type.QuestionType): vote "qt" -> the type handed to
// voteStart. No room starts votes here, so none are known.
package com.lanberio.type;

import java.util.HashMap;

public class QuestionType {
    public static final HashMap<Integer, Integer> questionMap = new HashMap<>();
}
