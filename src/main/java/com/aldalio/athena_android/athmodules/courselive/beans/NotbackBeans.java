/*
 * Holds one item: the title, answer and analysis as raw strings, and an OptionBean with up to six
 * option strings, a to f. No text is parsed here, so each string must be parsed by its reader
 * before its segments can be shown.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** One knowledge point of a module (point JSON file): title, options, answer and analysis, each a JSON text of segments. */
public class NotbackBeans {
    private String title;
    /**
     * Null when the item has no option key, so check it before reading any letter.
     */
    private OptionBean option;
    private String answer;
    private String analysis;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OptionBean getOption() {
        return option;
    }

    public void setOption(OptionBean option) {
        this.option = option;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public static class OptionBean {
        /**
         * Six fixed slots; an item with fewer options leaves the later ones null, so three options
         * fill a, b and c and leave d, e and f null, and callers should skip null slots rather
         * than expect all six.
         */
        private String a;
        private String b;
        private String c;
        private String d;
        private String e;
        private String f;

        public String getA() {
            return a;
        }

        public void setA(String a) {
            this.a = a;
        }

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }
    }
}
